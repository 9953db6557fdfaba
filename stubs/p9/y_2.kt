package p9

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** kotlinx.coroutines builders (BuildersKt, CoroutineScopeKt) under one shrunk name. */
object y_2 {
    /** CoroutineScope(context) */
    @JvmStatic
    fun b(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    /**
     * launch$default without its start argument (R8 dropped it, always DEFAULT). Bit 1 of mask
     * means context takes its default, the empty context.
     */
    @JvmStatic
    fun n(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope.launch(if (mask and 1 != 0) EmptyCoroutineContext else context!!, CoroutineStart.DEFAULT, block)

    /** The same launch for a block written as a plain Function2 (a SuspendLambda subclass). */
    @JvmStatic
    @JvmName("nFunction")
    @Suppress("UNCHECKED_CAST")
    fun n(scope: CoroutineScope, context: CoroutineContext?, block: Function2<*, *, *>, mask: Int): Job =
        n(scope, context, block as suspend CoroutineScope.() -> Unit, mask)
}
