@file:JvmName("RepeatOnLifecycleH")

package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

/**
 * repeatOnLifecycle under its shrunk name, with the Lifecycle.State argument R8 removed as a
 * constant. Every caller collects a flow into views (texts, lists, snackbars), so the block runs
 * while the screen is at least STARTED, the state such UI collection is tied to.
 */
suspend fun Lifecycle.h(block: suspend CoroutineScope.() -> Unit) =
    repeatOnLifecycle(Lifecycle.State.STARTED, block)
