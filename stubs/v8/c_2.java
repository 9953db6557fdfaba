package v8;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/** kotlin.coroutines.Continuation under its shrunk name. */
public interface c_2<T> extends v8.Continuation<T> {

    /** The coroutine's own continuation seen under this name; resuming it resumes the original. */
    @SuppressWarnings("unchecked")
    static <T> c_2<T> of(Continuation<? super T> continuation) {
        if (continuation instanceof c_2) {
            return (c_2<T>) continuation;
        }
        return new c_2<T>() {
            @Override
            public CoroutineContext getContext() {
                return continuation.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                ((Continuation<Object>) continuation).resumeWith(result);
            }
        };
    }
}
