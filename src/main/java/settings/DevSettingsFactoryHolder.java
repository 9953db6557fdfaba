/*
 * Wraps a ProvisionFactory so the developer settings screen can reach the provider its view model
 * is built from.
 */
package settings;

import di.ProvisionFactory;

/**
 * Holder of the developer-settings view model's factory; its reader takes the repository
 * provider from `factory`.
 */
public final class DevSettingsFactoryHolder {
    public final ProvisionFactory factory;

    public DevSettingsFactoryHolder(ProvisionFactory factory) {
        this.factory = factory;
    }
}
