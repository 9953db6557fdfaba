package v8;

import kotlin.coroutines.CoroutineContext;

/** kotlin.coroutines.Continuation, partly renamed copy in the wrong package. */
public interface Continuation<T> extends kotlin.coroutines.Continuation<T> {

    /** The coroutine's own continuation seen under this name; resuming it resumes the original. */
    @SuppressWarnings("unchecked")
    static <T> Continuation<T> of(kotlin.coroutines.Continuation<? super T> continuation) {
        if (continuation instanceof Continuation) {
            return (Continuation<T>) continuation;
        }
        return new Continuation<T>() {
            @Override
            public CoroutineContext getContext() {
                return continuation.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                ((kotlin.coroutines.Continuation<Object>) continuation).resumeWith(result);
            }
        };
    }
}
