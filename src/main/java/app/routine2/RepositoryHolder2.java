package app.routine2;

import app.data.Repository;

/**
 * Keeps the given repository as passed; nothing checks it for null.
 */
public final class RepositoryHolder2 {
    public final Repository repository;
    public RepositoryHolder2(Repository repository1) {
        repository = repository1;
    }
}
