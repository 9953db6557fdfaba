package app.routine2;

import app.data.Service;

/**
 * Keeps the given service as passed; nothing checks it for null.
 */
public final class ServiceHolder3 {
    public final Service service;
    public ServiceHolder3(Service service1) {
        service = service1;
    }
}
