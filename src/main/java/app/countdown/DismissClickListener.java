/*
 * Click handler for DeleteImageDialog: kind 0 commits pending image changes through the dialog's
 * callbacks and then dismisses, and any other kind only dismisses.
 */
package app.countdown;

import android.view.View;

import com.velrimex.morningroutines.ui.RoutineDetailSettingsActivity;

public final class DismissClickListener implements View.OnClickListener {
    public final int kind;
    public final DeleteImageDialog dialog;

    public DismissClickListener(DeleteImageDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                final ImageDeleteCallback callbacks = dialog.callbacks;
                // Null callbacks skip the commit but the dialog still closes; a non-null value has
                // to be a RoutineDetailSettingsActivity for the cast to succeed.
                if (callbacks != null) {
                    ((RoutineDetailSettingsActivity) callbacks).commitImageChanges();
                }
                dialog.dismiss();
                return;

            default:
                dialog.dismiss();
        }
    }
}
