package v8;

/** kotlin.coroutines.Continuation, partly renamed copy in the wrong package; c_2.of gives a coroutine's own continuation under this name. */
public interface Continuation<T> extends kotlin.coroutines.Continuation<T> {
}
