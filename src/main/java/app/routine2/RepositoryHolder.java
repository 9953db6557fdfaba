package app.routine2;

import app.data.Repository;

/**
 * Keeps the given repository as passed; nothing checks it for null.
 */
public final class RepositoryHolder {
    public final Repository repository;
    public RepositoryHolder(Repository repository1) {
        repository = repository1;
    }
}
