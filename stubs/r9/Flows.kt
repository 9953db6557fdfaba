@file:OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)

package r9

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/** kotlinx.coroutines.flow.Flow under its shrunk name. */
typealias c_2 = Flow<Any?>

/** kotlinx.coroutines.flow.MutableSharedFlow under its shrunk name; b(value) is emit(value). */
class b0_2<T>(private val flow: MutableSharedFlow<T>) : MutableSharedFlow<T> by flow {
    suspend fun b(value: T) = flow.emit(value)
}

/**
 * kotlinx.coroutines.flow.MutableStateFlow under its shrunk name. R(expect, update) is the
 * internal updateState: compareAndSet, or a plain set when expect is null; b(value, continuation) is emit(value) called with the caller's continuation.
 */
class f0_2<T>(private val flow: MutableStateFlow<T>) : MutableStateFlow<T> by flow {
    fun R(expect: T, update: T): Boolean =
        if (expect == null) {
            // StateFlowImpl.updateState(null, value): no expected value, the plain value setter.
            flow.value = update
            true
        } else flow.compareAndSet(expect, update)

    fun b(value: T, continuation: Continuation<Unit>): Any? =
        suspend { flow.emit(value) }.startCoroutineUninterceptedOrReturn(continuation)
}

/** kotlinx.coroutines.flow.ReadonlyStateFlow under its shrunk name: the read-only view of a state flow. */
class w_2<T>(flow: MutableStateFlow<T>) : StateFlow<T> by flow.asStateFlow()

/** kotlinx.coroutines.flow.ReadonlySharedFlow under its shrunk name: the read-only view of a shared flow. */
class y_2<T>(flow: MutableSharedFlow<T>) : SharedFlow<T> by flow.asSharedFlow()
