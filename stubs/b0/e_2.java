package b0;

import android.app.Activity;

import androidx.core.app.NavUtils;

/** NavUtils under a second shrunk name. */
public final class e_2 {
    private e_2() {
    }

    /** navigateUpFromSameTask */
    public static void d(Activity activity) {
        NavUtils.navigateUpFromSameTask(activity);
    }
}
