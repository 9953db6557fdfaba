package app.data;

import javax.inject.Provider;

/**
 * A factory that builds its value from one provider (di.ProvisionFactory). The view-model
 * holders keep it, and their readers take the provider from it.
 */
public abstract class Service implements Provider {
    public final Provider provider;

    protected Service(Provider provider) {
        this.provider = provider;
    }
}
