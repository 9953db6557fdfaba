package app.alarm;

/**
 * Wraps a value together with whether it has already been handled.
 */
public final class ValueHolder {


    /**
     * The value never changes after construction. Only handled can change, and it starts false.
     */
    public ValueHolder(Object value) {
        super();
        this.value = value;
    }

    public final Object value;

    public boolean handled;
}
