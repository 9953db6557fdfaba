@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import android.util.Log
import app.purchase.SettingsUpdateHandler
import app.roomdb.schema.Certificate
import app.roomdb.schema.ConfigQueries
import app.roomdb.schema.DaoWriteTask
import app.routine.CertificatesRepository
import app.routine2.CertificateListViewModel
import app.util.CommonUtils
import com.velrimex.morningroutines.dev.DevSettingsActivity
import com.velrimex.morningroutines.ui.SettingsActivity
import com.velrimex.morningroutines.ui.flow.MainFlowActivity
import com.google.android.gms.internal.measurement.d0_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope
import p9.n_2
import y1.t_2

/**
 * One coroutine class serves several bodies; switchIndex picks the body and decides which type
 * receiver is cast to.
 */
class FlowCoroutine(
    @JvmField val receiver: Any,
    completion: Continuation<Any?>?,
    @JvmField val switchIndex: Int
): SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    /**
     * Resume point of the state machine: 0 starts the body, and any value a branch does not handle
     * throws.
     */
    @JvmField var label = 0

    /**
     * Each invocation runs on a new instance, so one launch never sees another's label.
     */
    override fun invoke(coroutineScope: CoroutineScope,
                        continuation: Continuation<Any?>): Any? =
        (create(coroutineScope, continuation) as FlowCoroutine).invokeSuspend(Result.success(Unit))

    /**
     * Only receiver and switchIndex are copied; label starts again at 0.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?,
                        completion: Continuation<*>): Continuation<Unit> = FlowCoroutine(receiver, completion as Continuation<Any?>, switchIndex)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val unitVal = Unit
        val status = COROUTINE_SUSPENDED
        // Each switchIndex is a separate coroutine body sharing this class.
        when(switchIndex) {
            0 -> {
                return when(label) {
                    0 -> {
                        result.throwOnFailure()
                        // The label is advanced before the call, so a call that suspends resumes
                        // into case 1 instead of starting again.
                        label = 1
                        (receiver as n_2).W(this)
                    }
                    1 -> {
                        result.throwOnFailure()
                        result.getOrNull()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            1 -> {
                return when(label) {
                    0 -> {
                        result.throwOnFailure()
                        val repo = (receiver as SettingsActivity).routinesRepositoryNew
                        label = 1
                        // COROUTINE_SUSPENDED means the repository will resume this coroutine
                        // later; any other result means seeding finished now.
                        if(repo.seedDefaults(this) == status)
                            status else unitVal
                    }
                    1 -> {
                        result.throwOnFailure()
                        unitVal
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            2 -> {
                return when(label) {
                    0 -> {
                        result.throwOnFailure()
                        val repo = (receiver as MainFlowActivity).certificatesRepository
                        label = 1
                        val context = repo.context
                        val kidsName = CommonUtils.getCurrentKidsName(context)
                        val reward = CommonUtils.getCurrentReward(context)
                        val kidsPhotoName = CommonUtils.getCurrentKidsPhotoName(context)
                        Log.d(CertificatesRepository.TAG,
                            "createNewCertificate paid=" + repo.purchaseRepository.isPremium() + " currentKidsName=" + kidsName + " currentReward=" +
                                reward + " currentKidsPhotoName=" + kidsPhotoName)
                        val dao = repo.database.certificateDao()
                        // The timestamp is wall-clock milliseconds since the epoch, taken when the
                        // certificate is built.
                        val certificate = Certificate(0, kidsName, reward, kidsPhotoName, System.currentTimeMillis())
                        // A suspended write returns the marker and finishes in label 1; otherwise
                        // the body is done and returns Unit.
                        if(t_2.z(this, dao.database, false, true, DaoWriteTask(0, dao, certificate)) == status)
                            status else unitVal
                    }
                    1 -> {
                        result.throwOnFailure()
                        unitVal
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            4 -> {
                val viewModel = (receiver as CertificateListViewModel)
                when(label) {
                    0 -> {
                        result.throwOnFailure()
                        val repo = viewModel.certificatesRepository
                        label = 1
                        val lastObject = t_2.z(
                            this, repo.database.certificateDao().database,
                            true, false, ConfigQueries(0))
                        if(lastObject == status) return status
                        // The query finished without suspending, so its result is handled at once
                        // rather than through label 1.
                        return handleLast(lastObject as Certificate?, viewModel)
                    }
                    1 -> {
                        result.throwOnFailure()
                        return handleLast(result.getOrNull() as Certificate?, viewModel)
                    }
                    // Labels 2 and 3 are set only by handleLast; resuming there only rethrows a
                    // failure and then returns Unit.
                    2, 3 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unitVal
            }
            else -> {
                val activity = (receiver as DevSettingsActivity)
                return when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val flow = activity.viewModel.flow
                        label = 1
                        flow.p.r(SettingsUpdateHandler(5, activity), this)
                        // This branch always reports suspension here, whatever the call returns,
                        // so it never completes from label 0.
                        status
                    }
                    1 -> {
                        result.throwOnFailure()
                        // A resume at label 1 never yields a value; it always ends in this
                        // exception.
                        throw d0_2(6)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
        }

    }

    // Publishes the last stored certificate, or a status message when there is none.
    private fun handleLast(lastCertificate: Certificate?,
                           viewModel: CertificateListViewModel): Any? {
        if (lastCertificate != null) {
            // The label must be set before the suspending emit so a later resume lands in the 2/3
            // case.
            label = 2
            viewModel.certificatesFlow.b(lastCertificate, this)
        } else {
            label = 3
            viewModel.certificateStatusFlow.b("No last certificate found.", this)
        }
        return Unit
    }

}
