package a6;

import android.app.Activity;
import android.view.View;

import app.alarm.PermissionHelper;

/**
 * Click handlers chosen by kind. Kinds 3 and 5 open the app's system settings; kind 9 leaves the
 * developer settings. Each screen adds
 * its kind here as it enters the build; the full set is in src/unbuilt/java/a6/ClickAction.java.
 */
public final class ClickAction implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 3 and 5: the Settings action of the child-image screens' permission snackbar.
        if (kind == 3 || kind == 5) {
            PermissionHelper.openAppSettings((Activity) target);
            return;
        }
        // Kind 9: the developer settings' back button.
        if (kind == 9) {
            ((Activity) target).onBackPressed();
            return;
        }
        throw new IllegalArgumentException("Unknown kind: " + kind);
    }
}
