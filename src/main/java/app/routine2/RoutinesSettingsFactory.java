package app.routine2;

import app.service.ProviderPair;

/**
 * Keeps the given factory as passed; nothing checks it for null.
 */
public final class RoutinesSettingsFactory {
    /**
     * Holds a ProviderPair, unlike the other wrappers, which hold OneProviderFactory or
     * TwoProviderFactory.
     */
    public final ProviderPair factory;
    public RoutinesSettingsFactory(ProviderPair factory) {
        this.factory = factory;
    }
}
