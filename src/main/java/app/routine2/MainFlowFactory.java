package app.routine2;

import app.data.TwoProviderFactory;

/**
 * Keeps the given factory as passed; nothing checks it for null.
 */
public final class MainFlowFactory {
    /**
     * Wraps a TwoProviderFactory whose two providers callers read through the factory field.
     */
    public final TwoProviderFactory factory;
    public MainFlowFactory(TwoProviderFactory factory) {
        this.factory = factory;
    }
}
