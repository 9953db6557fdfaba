package com.google.firebase.crashlytics;

import com.google.firebase.FirebaseApp;

/**
 * Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (not served). It reports
 * nothing; it keeps the collection setting the app chooses.
 */
public final class FirebaseCrashlytics {
    /** null until the app sets it; then whether crash reports would be collected. */
    public volatile Boolean collectionEnabled;

    /** The default app's Crashlytics component; a missing one fails with an exception that names it. */
    public static FirebaseCrashlytics getInstance() {
        FirebaseCrashlytics crashlytics = FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
        if (crashlytics == null) {
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }
        return crashlytics;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        // The flag is only stored here, while the real method persists the setting and switches
        // report collection.
        this.collectionEnabled = enabled;
    }
}
