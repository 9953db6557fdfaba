package app.routine2;

import app.data.Repository;

/**
 * Keeps the given repository as passed; nothing checks it for null.
 */
public final class RoutineStateFactory {
    public final Repository repository;
    public RoutineStateFactory(Repository repository1) {
        repository = repository1;
    }
}
