package t6;

/**
 * Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (not served) under its shrunk
 * name. It reports nothing; it keeps the collection setting the app chooses.
 */
public final class b_2 {
    /** null until the app sets it; then whether crash reports would be collected. */
    public volatile Boolean collectionEnabled;

    /** setCrashlyticsCollectionEnabled(enabled) */
    public void a(boolean enabled) {
        this.collectionEnabled = enabled;
    }
}
