/*
 * requestPermissions is the check-then-ask step, and showPermissionDenied is the follow-up once
 * the activity learns of a refusal. Both act on the activity given at construction. The snackbar
 * and the settings screen come from the app.alarm PermissionHelper.
 */
package com.velrimex.morningroutines.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.velrimex.morningroutines.R;

/**
 * Runtime permissions of the older image screens. A refused request is answered through the
 * activity's onRequestPermissionsResult with the request code given here.
 */
public class PermissionHelper {
    private final Activity activity;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * True when every permission is held. Otherwise all of them are requested and false is
     * returned.
     */
    public boolean requestPermissions(int requestCode, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // The first missing permission stops the loop and asks for the whole array, held
                // ones included, so the answer covers all of them at once. With an empty array the
                // loop never runs and true is returned.
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return false;
            }
        }
        return true;
    }

    /** A snackbar on the view whose action opens the app's system settings. */
    public void showPermissionDenied(View view) {
        app.alarm.PermissionHelper.showSnackbarWithAction(view, R.string.msg_permissions_denied, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click only opens the settings screen. Any grant made there is seen on the
                // next requestPermissions check, not reported back here.
                app.alarm.PermissionHelper.openAppSettings(activity);
            }
        });
    }
}
