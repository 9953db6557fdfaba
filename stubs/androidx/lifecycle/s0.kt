package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

/**
 * Lifecycle/ViewModel coroutine helpers under one shrunk name (R8 merged LifecycleOwnerKt,
 * ViewModelKt, RepeatOnLifecycleKt). e: lifecycleScope, g: viewModelScope, h: repeatOnLifecycle.
 */
object s0 {
    @JvmStatic
    fun e(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

    @JvmStatic
    fun g(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    /** repeatOnLifecycle with the State that R8 dropped: STARTED (see [h]). */
    @JvmStatic
    suspend fun h(lifecycle: Lifecycle, block: suspend CoroutineScope.() -> Unit) = lifecycle.h(block)
}

/** LifecycleOwner under its shrunk name. */
typealias v_2 = LifecycleOwner

/** ViewModel under its shrunk name. */
typealias x0_2 = ViewModel
