package app.events;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.x7_2;

/** The R8 helper s1.a_2 under a readable name: each call is handed on to it. */
public final class BundleEvents {
    private BundleEvents() {
    }

    public static Bundle bundleOf(String key1, String value1, String key2, String value2) {
        return s1.a_2.n(key1, value1, key2, value2);
    }

    public static void logEvent(x7_2 client, String origin, String name, Bundle params, boolean fromApp) {
        s1.a_2.A(client, origin, name, params, fromApp);
    }
}
