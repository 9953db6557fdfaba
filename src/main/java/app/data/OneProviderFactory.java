package app.data;

/**
 * A factory that builds its value from one provider (di.ProvisionFactory). The view-model
 * holders keep it, and their readers take the provider from it.
 */
public abstract class OneProviderFactory implements p8.c_2 {
    public final p8.c_2 provider;

    protected OneProviderFactory(p8.c_2 provider) {
        this.provider = provider;
    }
}
