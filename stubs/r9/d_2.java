package r9;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/** kotlinx.coroutines.flow.FlowCollector under its shrunk name; b(value, frame) is emit. */
public interface d_2 extends FlowCollector<Object> {
    Object b(Object value, v8.c_2 frame);

    @Override
    default Object emit(Object value, Continuation<? super kotlin.Unit> continuation) {
        return b(value, v8.c_2.of(continuation));
    }
}
