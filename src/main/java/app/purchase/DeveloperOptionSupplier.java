/*
 * Zero-argument action that records a choice about the developer-option dialog in shared
 * preferences: type 0 sets the per-session shown flag, and any other type sets the
 * do-not-show-anymore flag.
 */
package app.purchase;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import com.velrimex.morningroutines.ui.HomeActivity;

import app.alarm.AppUtils;

public final class DeveloperOptionSupplier implements Function0 {
    public final int type;

    public final HomeActivity activity;

    public DeveloperOptionSupplier(final HomeActivity homeActivity, final int type) {
        this.type = type;
        this.activity = homeActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so a read right after sees true. Neither branch ever writes false.
                AppUtils.getPreferences(this.activity)
                        .edit()
                        .putBoolean(
                                "pref_developer_option_dialog_shown_per_session",
                                true)
                        .apply();
                break;
            default:
                AppUtils.getPreferences(this.activity)
                        .edit()
                        .putBoolean(
                                "pref_developer_option_dialog_do_not_show_anymore", true)
                        .apply();
                break;
        }
        return Unit.INSTANCE;
    }
}
