/*
 * open can record a certificate through the content resolver and then starts ResultsActivity with
 * a flag marking a finished challenge. The insert is issued before the screen is started. Without
 * premium, only the screen is opened.
 */
package com.velrimex.morningroutines.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;

import com.velrimex.morningroutines.provider.ActivityContract;
import com.velrimex.morningroutines.ui.ResultsActivity;

/**
 * Opens the results once the stars of the older routine screens reach the target. A purchase
 * also earns a certificate, kept in the older certificates table.
 */
public class ResultsNavigator {
    private final Activity activity;

    public ResultsNavigator(Activity activity) {
        this.activity = activity;
    }

    public void open(boolean premium) {
        if (premium) {
            ContentValues values = new ContentValues();
            // The certificate row holds only its creation time in epoch milliseconds, and the URI
            // returned by the insert is not kept.
            values.put("certificate_date", System.currentTimeMillis());
            activity.getContentResolver().insert(ActivityContract.CertificateContract.CONTENT_URI, values);
        }
        Intent intent = new Intent(activity, ResultsActivity.class);
        // SINGLE_TOP reuses a ResultsActivity already on top, which then gets this intent through
        // onNewIntent instead of a new instance being made.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("extra_finished_challenge", true);
        activity.startActivity(intent);
    }
}
