/*
 * Keeps its single provider in a final public field. get is left to subclasses, since this
 * abstract class implements Provider without defining it.
 */
package app.data;

import javax.inject.Provider;

/**
 * A factory that builds its value from one provider (di.ProvisionFactory). The view-model
 * holders keep it, and their readers take the provider from it.
 */
public abstract class OneProviderFactory implements Provider {
    public final Provider provider;

    protected OneProviderFactory(Provider provider) {
        this.provider = provider;
    }
}
