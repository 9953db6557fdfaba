/*
 * Click handler for the settings screen. Type 0 opens a DurationPickerDialog in time-picker mode,
 * seeded with the stored morning reminder time. Any other type opens the app's system settings
 * page.
 */
package app.purchase;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.View;

import com.velrimex.morningroutines.R;
import com.velrimex.morningroutines.ui.SettingsActivity;

import app.alarm.AppUtils;
import app.alarm.PermissionHelper;
import app.countdown.DurationPickerDialog;

public final class SettingsClickListener implements View.OnClickListener {
    public final int type;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity activity = this.activity;
        switch (this.type) {
            case 0:
                final String title = activity.getString(R.string.title_change_reminder_time);
                final long currentValue = AppUtils.getMorningReminderTime(activity);
                final DurationPickerDialog dialog = new DurationPickerDialog();
                // Arguments travel in a Bundle set before show, so the fragment can read them when
                // it is created and again after it is recreated.
                final Bundle bundle = new Bundle();
                bundle.putInt("token", 2021);
                bundle.putString("title", title);
                bundle.putLong("current_value", currentValue);
                bundle.putBoolean("used_as_time_picker", true);
                dialog.setArguments(bundle);
                // The dialog's simple class name serves as the fragment tag in the activity's
                // fragment manager.
                dialog.show(activity.getSupportFragmentManager(), DurationPickerDialog.class.getSimpleName());
                break;
            default:
                final PermissionHelper reminderPermissionHelper = activity.requestPermissionHelper;
                // The helper must be initialized, or the click throws before settings open;
                // openAppSettings itself is static and takes only the activity.
                if (reminderPermissionHelper != null) {
                    PermissionHelper.openAppSettings(activity);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("requestPermissionHelper");
                    throw null;
                }
        }
    }
}
