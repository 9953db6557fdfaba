package z5;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/** Material Snackbar under its shrunk name: holds the real Snackbar and hands each call on. */
public final class k_2 {
    /** Snackbar's button-style attribute array; a caller kept R8's read of it. */
    public static final int[] B = {com.google.android.material.R.attr.snackbarButtonStyle};

    private final Snackbar snackbar;

    private k_2(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    /**
     * make(view, text, duration) without the duration R8 dropped as a constant. One call site
     * carries a Settings action the user must have time to reach, so the shared duration is
     * LENGTH_LONG.
     */
    public static k_2 g(View view, CharSequence text) {
        return new k_2(Snackbar.make(view, text, Snackbar.LENGTH_LONG));
    }

    /** show() */
    public void h() {
        snackbar.show();
    }

    /** setAction: an empty text hides the action; a click runs listener, then dismisses. */
    public k_2 setAction(CharSequence text, View.OnClickListener listener) {
        snackbar.setAction(text, listener);
        return this;
    }
}
