package z5;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/** Material Snackbar under its shrunk name: holds the real Snackbar and hands each call on. */
public final class k_2 {
    private final Snackbar snackbar;

    private k_2(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    /**
     * make(view, text, duration) without the duration R8 dropped as a constant (every caller
     * passed the same one). One of those callers, the permission snackbar, carries a Settings
     * action the user must have time to reach, so the shared duration is LENGTH_LONG.
     */
    public static k_2 g(View view, CharSequence text) {
        return new k_2(Snackbar.make(view, text, Snackbar.LENGTH_LONG));
    }

    /** show() */
    public void h() {
        snackbar.show();
    }
}
