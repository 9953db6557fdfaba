package app.routine2;

import app.service.Service;

/**
 * Keeps the given service as passed; nothing checks it for null.
 */
public final class ServiceHolder5 {
    public final Service service;
    public ServiceHolder5(Service service1) {
        service = service1;
    }
}
