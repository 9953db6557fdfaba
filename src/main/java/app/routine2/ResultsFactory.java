package app.routine2;

import app.data.OneProviderFactory;

/**
 * Keeps the given factory as passed; nothing checks it for null.
 */
public final class ResultsFactory {
    /**
     * Holds a OneProviderFactory in a public final field for callers to reach through this type.
     */
    public final OneProviderFactory factory;
    public ResultsFactory(OneProviderFactory factory) {
        this.factory = factory;
    }
}
