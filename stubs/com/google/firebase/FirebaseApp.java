package com.google.firebase;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for com.google.firebase.FirebaseApp (not served). The real default app is set up by
 * Firebase's init provider at process start, with the components its registrars list; this one is
 * set up on first use with the one component the app looks up, Crashlytics.
 */
public final class FirebaseApp {
    private static FirebaseApp instance;

    /** The app's components by type (FirebaseApp's component runtime). */
    private final Map<Class<?>, Object> components = new ConcurrentHashMap<>();

    private FirebaseApp() {
        components.put(FirebaseCrashlytics.class, new FirebaseCrashlytics());
    }

    /** The default app. */
    public static synchronized FirebaseApp getInstance() {
        // The default app is created here on first call, while the real getInstance() throws
        // IllegalStateException when the default app is uninitialized.
        if (instance == null) {
            instance = new FirebaseApp();
        }
        return instance;
    }

    /** This app is never deleted. */
    private void checkNotDeleted() {
    }

    /** The registered component of that type, or null. */
    public <T> T get(Class<T> type) {
        checkNotDeleted();
        return type.cast(components.get(type));
    }
}
