package animation;

import javax.inject.Provider;

/**
 * The two providers the on-demand routines view model is built from: the routine repository and
 * the on-demand routines repository.
 */
public final class AnimationFactory extends app.service.Service {
    // The first argument is the merged-class kind.
    public AnimationFactory(int kind, Provider routineRepositoryProvider, Provider onDemandRepositoryProvider) {
        super(routineRepositoryProvider, onDemandRepositoryProvider);
    }
}
