package r9;

import kotlin.coroutines.Continuation;

/**
 * kotlinx.coroutines.flow.FlowCollector, partly renamed copy in the wrong package; its emit takes
 * the continuation under the copy's name v8.Continuation.
 */
public interface FlowCollector extends kotlinx.coroutines.flow.FlowCollector<Object> {
    Object emit(Object value, v8.Continuation<? super kotlin.Unit> continuation);

    @Override
    default Object emit(Object value, Continuation<? super kotlin.Unit> continuation) {
        v8.Continuation<kotlin.Unit> named = v8.c_2.of(continuation);
        return emit(value, named);
    }
}
