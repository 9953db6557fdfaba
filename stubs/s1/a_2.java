package s1;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.q7_2;
import com.google.android.gms.internal.measurement.x7_2;

import kotlin.Pair;

/**
 * R8 helper class: library outlines (core-ktx bundleOf, a hash step) and the analytics client's
 * logEvent, which FirebaseAnalytics.logEvent inlines to. BundleEvents, its readable name, hands
 * on to this class.
 */
public final class a_2 {
    private a_2() {
    }

    /** Hands the event to the measurement client, which records it. */
    public static void A(x7_2 client, String origin, String name, Bundle params, boolean fromApp) {
        client.a(new q7_2(client, origin, name, params, fromApp));
    }

    /** One hashCode step: (hash of text + result) * multiplier. */
    public static int m(String text, int result, int multiplier) {
        return (text.hashCode() + result) * multiplier;
    }

    /** bundleOf(key1 to value1, key2 to value2) */
    public static Bundle n(String key1, String value1, String key2, String value2) {
        return androidx.core.os.BundleKt.bundleOf(new Pair(key1, value1), new Pair(key2, value2));
    }
}
