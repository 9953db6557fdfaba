package app.routine2;

import app.service.Service;

/**
 * Keeps the given service as passed; nothing checks it for null.
 */
public final class RoutinesSettingsFactory {
    public final Service service;
    public RoutinesSettingsFactory(Service service1) {
        service = service1;
    }
}
