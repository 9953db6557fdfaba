package m6;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for com.google.firebase.FirebaseApp (not served) under its shrunk name. The real default
 * app is set up by Firebase's init provider at process start, with the components its registrars
 * list; this one is set up on first use with the one component the app looks up, Crashlytics.
 */
public final class g_2 {
    private static g_2 instance;

    /** The app's components by type (FirebaseApp's component runtime). */
    public final Components d = new Components();

    private g_2() {
        d.components.put(t6.b_2.class, new t6.b_2());
    }

    /** getInstance(): the default app. */
    public static synchronized g_2 b() {
        if (instance == null) {
            instance = new g_2();
        }
        return instance;
    }

    /** checkNotDeleted(): this app is never deleted. */
    public void a() {
    }

    public static final class Components {
        private final Map<Class<?>, Object> components = new ConcurrentHashMap<>();

        /** get(type): the registered component of that type, or null. */
        public Object a(Class<?> type) {
            return components.get(type);
        }
    }
}
