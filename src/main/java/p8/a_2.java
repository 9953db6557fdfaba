package p8;

/**
 * Memoizing provider: the wrapped factory is asked once, on the first get(), and that one value is
 * handed out from then on, so the component holds a single instance of it.
 */
public final class a_2<T> implements c_2<T> {
    private static final Object UNSET = new Object();
    private volatile c_2<?> factory;
    private volatile Object instance = UNSET;

    private a_2(c_2<?> factory) {
        this.factory = factory;
    }

    @SuppressWarnings("unchecked")
    public static <T> c_2<T> a(c_2<?> factory) {
        // Wrapping twice would only add a lookup.
        return factory instanceof a_2 ? (c_2<T>) factory : new a_2<T>(factory);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        Object result = instance;
        if (result == UNSET) {
            synchronized (this) {
                result = instance;
                if (result == UNSET) {
                    result = factory.get();
                    instance = result;
                    // The factory is not needed once the value is known.
                    factory = null;
                }
            }
        }
        return (T) result;
    }
}
