package app.service;

/**
 * A pair of providers a view model is built from (animation.AnimationFactory).
 * RoutinesSettingsFactory keeps it, and its reader takes both providers from it.
 */
public abstract class ProviderPair {
    public final p8.c_2 firstProvider;
    public final p8.c_2 secondProvider;

    protected ProviderPair(p8.c_2 firstProvider, p8.c_2 secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }
}
