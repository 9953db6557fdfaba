package app.routine2;

import app.data.Service;

/**
 * Keeps the given service as passed; nothing checks it for null.
 */
public final class RoutineDetailFactory {
    public final Service service;
    public RoutineDetailFactory(Service service1) {
        service = service1;
    }
}
