package app.routine2;

import app.data.Repository;

/**
 * Keeps the given repository as passed; nothing checks it for null.
 */
public final class MainFlowFactory {
    public final Repository repository;
    public MainFlowFactory(Repository repository1) {
        repository = repository1;
    }
}
