/*
 * Takes the result of a permission request and applies it to SettingsActivity. The reminder switch
 * follows the answer, and a refusal also puts a message with a settings action over the screen's
 * content. The target is cast to SettingsActivity whatever kind holds.
 */
package a6;

import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import com.velrimex.morningroutines.R;
import com.velrimex.morningroutines.ui.SettingsActivity;

import app.alarm.PermissionHelper;
import app.purchase.SettingsClickListener;

/**
 * Activity-result callbacks chosen by kind. Kind 6 receives the answer to the settings screen's
 * notification permission request: a grant turns the reminder on; a refusal keeps it off and offers
 * the app's system settings page (SettingsClickListener's other type) in a snackbar.
 */
public final class ActivityResultHandler implements ActivityResultCallback<Object> {
    /**
     * Set by the constructor; onActivityResult does not branch on it.
     */
    public final int kind;
    public final Object target;

    public ActivityResultHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object granted) {
        SettingsActivity activity = (SettingsActivity) this.target;
        // Boolean.TRUE.equals counts a null or non-Boolean result as a refusal, so the reminder is
        // switched off then too.
        if (Boolean.TRUE.equals(granted)) {
            activity.setReminderEnabled(true);
            return;
        }
        activity.setReminderEnabled(false);
        // The activity's content frame anchors the snackbar.
        View root = activity.findViewById(android.R.id.content);
        PermissionHelper.showSnackbarWithAction(root, R.string.msg_permissions_denied, new SettingsClickListener(activity, 1));
    }
}
