package settings;

import di.ProvisionFactory;

/**
 * Holder of the developer-settings view model's factory; its reader takes the repository
 * provider from `factory`.
 */
public final class ErrorReporter {
    public final ProvisionFactory factory;

    public ErrorReporter(ProvisionFactory factory) {
        this.factory = factory;
    }
}
