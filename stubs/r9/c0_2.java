package r9;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

/** kotlinx.coroutines.flow builders (SharedFlowKt, StateFlowKt) under one shrunk name. */
public final class c0_2 {
    private c0_2() {
    }

    /** MutableSharedFlow() with its defaults: no replay, no extra buffer, SUSPEND on overflow. */
    public static <T> b0_2<T> a() {
        return new b0_2<>(SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND));
    }

    /** MutableStateFlow(value) */
    public static <T> f0_2<T> b(T value) {
        return new f0_2<>(StateFlowKt.MutableStateFlow(value));
    }
}
