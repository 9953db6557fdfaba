/*
 * Keeps both providers in final public fields, in the order the subclass passes them. get is left
 * to subclasses, as this class is abstract.
 */
package app.data;

import javax.inject.Provider;

/**
 * A factory that builds its value from two providers (di.BindingFactory). The view-model holders
 * keep it, and their readers take both providers from it.
 */
public abstract class TwoProviderFactory implements Provider {
    public final Provider firstProvider;
    public final Provider secondProvider;

    protected TwoProviderFactory(Provider firstProvider, Provider secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }
}
