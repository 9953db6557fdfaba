package a8;

/**
 * Constant provider: hands out the instance it was built with. Readers take it from `instance`.
 */
public final class c_2 implements p8.c_2<Object> {
    public final Object instance;

    // The first argument is the merged-class kind; 1 is the constant provider.
    public c_2(int kind, Object instance) {
        this.instance = instance;
    }

    @Override
    public Object get() {
        return instance;
    }
}
