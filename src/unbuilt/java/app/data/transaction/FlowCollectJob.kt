package app.data.transaction

import p9.y_2
import y1.s_2
import kotlin.coroutines.CoroutineContext

/**
 * Holds the arguments for one ExecuteTransactionContinuation; every run() call builds a fresh
 * continuation from them.
 */
class FlowCollectJob(
    private val context: CoroutineContext,
    private val flow: s_2,
    private val enabled: Boolean,
    private val forceRefresh: Boolean,
    private val action: Function1<Any?, Any?>
) {
    // Runs the block on the given context and hands back its result.
    suspend fun run(): Any? {
        return y_2.v(
            context,
            ExecuteTransactionContinuation(
                flow,
                enabled,
                forceRefresh,
                action,
                1
            )
        )
    }
}
