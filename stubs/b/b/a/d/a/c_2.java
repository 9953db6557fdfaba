/*
 * Refuses every licence check without contacting any server.
 */
package b.b.a.d.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google Play Licensing's LicenseChecker (com.google.android.vending.licensing, not
 * served) under its shrunk name. There is no licence server: every check is refused with
 * NOT_LICENSED, delivered later on the main thread as the real checker delivers its answer.
 */
public final class c_2 {
    /** Policy.NOT_LICENSED */
    public static final int NOT_LICENSED = 561;

    private final Context context;
    private final k policy;
    private final String publicKey;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public c_2(Context context, k policy, String encodedPublicKey) {
        this.context = context;
        this.policy = policy;
        this.publicKey = encodedPublicKey;
    }

    /** checkAccess(callback): always answers dontAllow(NOT_LICENSED). */
    public void f(d_2 callback) {
        // Never reads the policy, context or key, all of which the real checker uses.
        handler.post(() -> callback.i(NOT_LICENSED));
    }
}
