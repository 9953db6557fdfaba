package androidx.core.app;

import android.app.Activity;

/** NavUtils under its shrunk name. */
public final class f_2 {
    private f_2() {
    }

    /** navigateUpFromSameTask */
    public static void e(Activity activity) {
        NavUtils.navigateUpFromSameTask(activity);
    }
}
