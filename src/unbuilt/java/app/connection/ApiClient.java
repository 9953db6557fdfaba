/*
 * Declares a service client: an availability check, connect with a callback, disconnect, and
 * queries for required features, scopes, descriptor, minimum APK version and account or sign-in
 * needs.
 */
package app.connection;

import com.google.android.gms.common.Feature;

import java.util.Set;

public interface ApiClient {
    void checkAvailability();

    void connect(i4.d_2 callback);

    void disconnect();

    void disconnectWithReason(String reason);

    Feature[] getRequiredFeatures();

    void getRemoteService(i4.g_2 accessor, Set scopes);

    Set getScopes();

    String getServiceDescriptor();

    boolean isConnected();

    int getMinApkVersion();

    boolean requiresAccount();

    boolean requiresSignIn();

    void setAccountAccessor(w7.c_2 accessor);
}
