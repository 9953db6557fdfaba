/*
 * A static helper, never instantiated, that leaves the current screen by handing over to the
 * activity's back handling.
 */
package app.settings;

import android.app.Activity;

/**
 * The "settings" title of the routines list: it leads back to the screen the list was opened from
 * (Settings, or Home for the on-demand list), as the reward and child screens' titles do.
 */
public final class SettingsLauncher {
    private SettingsLauncher() {
    }

    public static void open(Activity activity) {
        // The destination is whatever back handling leads to, not a fixed screen.
        activity.onBackPressed();
    }
}
