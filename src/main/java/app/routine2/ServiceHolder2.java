package app.routine2;

import app.data.Service;

/**
 * Keeps the given service as passed; nothing checks it for null.
 */
public final class ServiceHolder2 {
    public final Service service;
    public ServiceHolder2(Service service1) {
        service = service1;
    }
}
