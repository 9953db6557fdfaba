/*
 * Hands both repository providers to ProviderPair in the order received, routines first and
 * on-demand second.
 */
package animation;

import javax.inject.Provider;

/**
 * The two providers the on-demand routines view model is built from: the routine repository and
 * the on-demand routines repository.
 */
public final class OnDemandRoutinesProviders extends app.service.ProviderPair {
    // kind is not read.
    public OnDemandRoutinesProviders(int kind, Provider routineRepositoryProvider, Provider onDemandRepositoryProvider) {
        super(routineRepositoryProvider, onDemandRepositoryProvider);
    }
}
