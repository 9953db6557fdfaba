/*
 * Packs the token, title, current value and time-picker flag into the arguments of a new
 * DurationPickerDialog.
 */
package com.velrimex.morningroutines.ui;

import android.os.Bundle;

import app.countdown.DurationPickerDialog;

/**
 * The duration picker of the older settings screens: the app's DurationPickerDialog with its
 * arguments. The chosen duration goes to the host's DurationCallback with the token.
 */
public final class DurationDialog {
    private DurationDialog() {
    }

    public static DurationPickerDialog newInstance(int token, String title, long currentValue, boolean usedAsTimePicker) {
        // The values go into arguments rather than setters, because the fragment manager restores
        // the arguments Bundle when it recreates the dialog.
        Bundle args = new Bundle();
        args.putInt("token", token);
        args.putString("title", title);
        args.putLong("current_value", currentValue);
        args.putBoolean("used_as_time_picker", usedAsTimePicker);
        DurationPickerDialog dialog = new DurationPickerDialog();
        dialog.setArguments(args);
        return dialog;
    }
}
