package app.alarm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.velrimex.morningroutines.R;
import com.google.android.material.snackbar.SnackbarContentLayout;

import app.purchase.BaseActivity;
import app.purchase.CompositeClickListener;

/**
 * Checks runtime permissions and sends the user to system settings.
 */
public final class PermissionHelper {
    public static final String[] CAMERA_PERMISSIONS = {"android.permission.CAMERA"};
    public final Context context;

    public PermissionHelper(Context context) {
        this.context = context;
    }

    /**
     * Opens this app's details screen in system settings, where the user can change its
     * permissions.
     */
    public static void openAppSettings(Activity activity) {
        g9.j_2.e("activity", activity);
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /**
     * Does nothing when view is null. The Settings action is shown only when its title text is
     * non-empty.
     */
    public static void showSnackbarWithAction(View view, int msgResId, View.OnClickListener onClickListener) {
        if (view != null) {
            int[] ids = z5.k_2.B;
            z5.k_2 snackbar = z5.k_2.g(view, view.getResources().getText(msgResId));
            CharSequence actionText = snackbar.h_2.getText(R.string.title_settings);
            final Button actionView = ((SnackbarContentLayout) snackbar.i.getChildAt(0)).getActionView();
            if (!TextUtils.isEmpty(actionText)) {
                snackbar.A = true;
                actionView.setVisibility(0);
                actionView.setText(actionText);
                actionView.setOnClickListener(new CompositeClickListener(3, snackbar, onClickListener));
            } else {
                actionView.setVisibility(8);
                actionView.setOnClickListener(null);
                snackbar.A = false;
            }
            snackbar.h();
        }
    }

    /**
     * Returns true only when every permission checks as 0. Otherwise requests the whole array with
     * request code 2 and returns false; the result arrives later through the activity.
     */
    public final boolean requestPermissionsIfNeeded(BaseActivity baseActivity, String[] strArr) {
        for (String str : strArr) {
            if (y1.t_2.g(this.context, str) != 0) {
                baseActivity.requestPermissions(strArr, 2);
                return false;
            }
        }
        return true;
    }
}
