package animation;

/**
 * The two providers the on-demand routines view model is built from: the routine repository and
 * the on-demand routines repository.
 */
public final class AnimationFactory extends app.service.ProviderPair {
    // The first argument is the merged-class kind.
    public AnimationFactory(int kind, p8.c_2 routineRepositoryProvider, p8.c_2 onDemandRepositoryProvider) {
        super(routineRepositoryProvider, onDemandRepositoryProvider);
    }
}
