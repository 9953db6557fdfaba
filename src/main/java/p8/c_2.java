package p8;

/**
 * A provider: each get() hands out the value it stands for.
 */
public interface c_2<T> {
    T get();
}
