package app.routine2;

import app.data.TwoProviderFactory;

/**
 * Keeps the given factory as passed; nothing checks it for null.
 */
public final class RoutineStateFactory {
    /**
     * Wraps a TwoProviderFactory. RewardSettingsSupplier reads a factory field of this shape to
     * build RoutineStateViewModel.
     */
    public final TwoProviderFactory factory;
    public RoutineStateFactory(TwoProviderFactory factory) {
        this.factory = factory;
    }
}
