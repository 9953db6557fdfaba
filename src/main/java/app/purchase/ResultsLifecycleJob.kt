package app.purchase

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrimex.morningroutines.ui.ResultsActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * The coroutine ActivityFlowStarter launches for the results screen, once per view-model flow
 * (mode 0 certificates, 1 status). The completion argument is the launcher's and is not kept.
 */
class ResultsLifecycleJob(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<Any?>,
    completion: Continuation<Any?>?,
    private val activity: ResultsActivity,
    private val mode: Int
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(coroutineScope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { run() }.startCoroutineUninterceptedOrReturn(continuation)

    suspend fun run() {
        // ResultsLaunchJob is created inside the block, so nothing starts until the screen is
        // started; it stops collecting while the screen is stopped.
        lifecycleOwner.lifecycle.repeatOnLifecycle(
            Lifecycle.State.STARTED
        ) {
            ResultsLaunchJob(flow, activity, mode).run()
        }
    }
}
