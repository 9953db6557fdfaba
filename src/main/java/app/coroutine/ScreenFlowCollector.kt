/*
 * Runs as a coroutine body built from a scope and a continuation. invoke starts run under the
 * given continuation and returns early if run suspends. run collects the flow each time the owner
 * reaches STARTED and cancels collection when it drops below.
 */
package app.coroutine

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.purchase.SettingsUpdateHandler
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * The coroutine ActivityFlowStarter launches to show a view model's flow on its screen while the
 * screen is started. The index picks the collector: 3 the reward settings (SettingsUpdateHandler
 * mode 0), 4 the routines settings (mode 1), 5 the routine flow (mode 2). The completion argument
 * is the launcher's and is not kept.
 */
class ScreenFlowCollector(
    private val owner: LifecycleOwner,
    private val flow: Flow<Any?>,
    completion: Continuation<Any?>?,
    private val screen: Any,
    private val index: Int
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(coroutineScope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { run() }.startCoroutineUninterceptedOrReturn(continuation)

    suspend fun run() {
        owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // index - 3 turns the launcher's index into the handler's mode, so 3 becomes 0 and 5
            // becomes 2. A new handler is made on every restart of collection.
            flow.collect(SettingsUpdateHandler(index - 3, screen))
        }
    }
}
