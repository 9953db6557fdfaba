package app.data;

/**
 * A factory that builds its value from two providers (di.BindingFactory). The view-model holders
 * keep it, and their readers take both providers from it.
 */
public abstract class TwoProviderFactory implements p8.c_2 {
    public final p8.c_2 firstProvider;
    public final p8.c_2 secondProvider;

    protected TwoProviderFactory(p8.c_2 firstProvider, p8.c_2 secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }
}
