package p9;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CompletableDeferred;

/** kotlinx.coroutines.CompletableDeferred under its shrunk name; W(continuation) is await(). */
public interface n_2<T> extends CompletableDeferred<T> {
    default Object W(Continuation<? super T> continuation) {
        return await(continuation);
    }
}
