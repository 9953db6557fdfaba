/*
 * Keeps the Context and the SharedPreferences that AppUtils.getPreferences returns for it, fetched
 * once in the constructor.
 */
package app.alarm;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preference file, the one every AppUtils helper reads and writes.
 */
public final class PreferenceStore {
    public final Context context;
    public final SharedPreferences preferences;

    public PreferenceStore(Context context) {
        this.context = context;
        this.preferences = AppUtils.getPreferences(context);
    }
}
