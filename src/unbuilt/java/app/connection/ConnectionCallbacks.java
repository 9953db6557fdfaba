/*
 * Receives notice when a connection is made or suspended, the latter with an int cause.
 */
package app.connection;

public interface ConnectionCallbacks {
    void onConnected();

    void onConnectionSuspended(int cause);
}
