package app.coroutine

import android.util.Log
import androidx.room.util.performSuspending
import app.dev.DevSettingsViewModel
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
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * One coroutine class serves several bodies; switchIndex picks the body and decides which type
 * receiver is cast to: 1 the settings' factory reset, 2 the certificate at a routine's end, 4 the
 * last certificate, 6 the developer settings' rows. The completion argument is the launcher's and
 * is not kept.
 */
class FlowCoroutine(
    @JvmField val receiver: Any,
    completion: Continuation<Any?>?,
    @JvmField val switchIndex: Int
): suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Each switchIndex is a separate coroutine body sharing this class.
        when(switchIndex) {
            1 -> {
                val repo = (receiver as SettingsActivity).routinesRepository
                repo.seedDefaults()
            }
            2 -> {
                val repo = (receiver as MainFlowActivity).certificatesRepository
                val context = repo.context
                val kidsName = CommonUtils.getCurrentKidsName(context)
                val reward = CommonUtils.getCurrentReward(context)
                val kidsPhotoName = CommonUtils.getCurrentKidsPhotoName(context)
                Log.d(CertificatesRepository.TAG,
                    "createNewCertificate paid=" + repo.purchaseRepository.isPurchased() + " currentKidsName=" + kidsName + " currentReward=" +
                        reward + " currentKidsPhotoName=" + kidsPhotoName)
                val dao = repo.database.certificateDao()
                // The timestamp is wall-clock milliseconds since the epoch, taken when the
                // certificate is built.
                val certificate = Certificate(0, kidsName, reward, kidsPhotoName, System.currentTimeMillis())
                performSuspending(dao.database, false, true) { DaoWriteTask(0, dao, certificate).invoke(it) }
            }
            4 -> {
                val viewModel = (receiver as CertificateListViewModel)
                val repo = viewModel.certificatesRepository
                val lastObject = performSuspending(repo.database.certificateDao().database, true, false) { ConfigQueries(0).invoke(it) }
                handleLast(lastObject as Certificate?, viewModel)
            }
            else -> {
                val activity = (receiver as DevSettingsActivity)
                val flow = (activity.viewModel.value as DevSettingsViewModel).state
                // A state flow's collect never returns.
                flow.collect(SettingsUpdateHandler(5, activity))
            }
        }
    }

    // Publishes the last stored certificate, or a status message when there is none.
    private suspend fun handleLast(lastCertificate: Certificate?,
                           viewModel: CertificateListViewModel) {
        if (lastCertificate != null) {
            viewModel.certificatesFlow.emit(lastCertificate)
        } else {
            viewModel.certificateStatusFlow.emit("No last certificate found.")
        }
    }

}
