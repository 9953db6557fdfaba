/*
 * If an implementation overrides neither method, get() and invoke() call each other until the
 * stack overflows.
 */
package functions;

import kotlin.jvm.functions.Function0;

/**
 * A Function0 whose value is also read through get(). An implementation overrides one of the two;
 * the other hands on to it.
 */
public interface ResultSupplier<R> extends Function0<R> {
    default R get() {
        return invoke();
    }

    @Override
    default R invoke() {
        return get();
    }
}
