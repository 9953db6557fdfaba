/*
 * Carries a SuspendingDatabase inside a coroutine context as a single element under a key chosen
 * by the caller, so code running in that context can look it up by that key.
 */
package app.coroutine;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ConnectionContextElement implements CoroutineContext.Element {
    public final CoroutineContext.Key key;
    public final SuspendingDatabase connectionWrapper;

    public ConnectionContextElement(CoroutineContext.Key key, SuspendingDatabase connectionWrapper) {
        this.key = key;
        this.connectionWrapper = connectionWrapper;
    }

    /**
     * Applies the operation exactly once, with this element, as a one-element context does.
     */
    @Override
    public final Object fold(Object obj, Function2 operation) {
        return operation.invoke(obj, this);
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return o4.a_2.q(this, key);
    }

    @Override
    public final CoroutineContext.Key getKey() {
        return this.key;
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return o4.a_2.A(this, key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return o4.a_2.J(this, context);
    }
}
