/*
 * An abstract base that only stores two javax.inject providers passed up by subclasses through the
 * protected constructor. The providers are raw types, so readers call get() on each one and cast
 * the result themselves.
 */
package app.service;

import javax.inject.Provider;

/**
 * A pair of providers a view model is built from (animation.OnDemandRoutinesProviders).
 * RoutinesSettingsFactory keeps it, and its reader takes both providers from it.
 */
public abstract class ProviderPair {
    public final Provider firstProvider;
    public final Provider secondProvider;

    protected ProviderPair(Provider firstProvider, Provider secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }
}
