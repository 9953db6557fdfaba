package app.routine2;

import app.data.OneProviderFactory;

/**
 * Keeps the given factory as passed; nothing checks it for null.
 */
public final class RoutineDetailFactory {
    /**
     * Wraps one OneProviderFactory, which callers read through the public final factory field.
     */
    public final OneProviderFactory factory;
    public RoutineDetailFactory(OneProviderFactory factory) {
        this.factory = factory;
    }
}
