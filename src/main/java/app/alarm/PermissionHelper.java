/*
 * Helpers for runtime permissions and the app's system settings page. requestPermissionsIfNeeded
 * checks each permission against the stored context and, at the first one missing, asks the
 * activity for the full array. The answer arrives later through the activity's permission callback
 * with request code 2. openAppSettings opens this app's details screen in system settings.
 * showSnackbarWithAction shows a long snackbar whose Settings action runs the caller's listener.
 */
package app.alarm;

import android.Manifest;
import android.content.pm.PackageManager;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.velrimex.morningroutines.R;
import com.google.android.material.snackbar.Snackbar;

import app.purchase.BaseActivity;

public final class PermissionHelper {
    public static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};
    public final Context context;

    public PermissionHelper(Context context) {
        this.context = context;
    }

    public static void openAppSettings(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package URI carrying this app's package name selects this app's page rather than a
        // settings list.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    public static void showSnackbarWithAction(View view, int msgResId, View.OnClickListener onClickListener) {
        // With a null view the snackbar is skipped and nothing happens.
        if (view != null) {
            Snackbar snackbar = Snackbar.make(view, view.getResources().getText(msgResId), Snackbar.LENGTH_LONG);
            // The action runs the listener, then dismisses the snackbar.
            snackbar.setAction(R.string.title_settings, onClickListener);
            snackbar.show();
        }
    }

    /**
     * Returns true only when every permission is granted. Otherwise requests the whole array with
     * request code 2 and returns false; the result arrives later through the activity.
     */
    public final boolean requestPermissionsIfNeeded(BaseActivity baseActivity, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this.context, permission) != PackageManager.PERMISSION_GRANTED) {
                baseActivity.requestPermissions(permissions, 2);
                return false;
            }
        }
        return true;
    }
}
