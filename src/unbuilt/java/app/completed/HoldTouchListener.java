package app.completed;

import android.view.MotionEvent;
import android.view.View;

import app.countdown.StopProgressDialog;

import g9.r_2;

/**
 * Hold-to-stop: pressing shows the dialog and starts the countdown held in timerHolder.p. Lifting,
 * cancelling or hovering out stops it and dismisses the dialog.
 */
public final class HoldTouchListener implements View.OnTouchListener {
    public final StopProgressDialog dialog;
    public final r_2 timerHolder;

    public HoldTouchListener(StopProgressDialog stopProgressDialog, r_2 timerRef) {
        this.dialog = stopProgressDialog;
        this.timerHolder = timerRef;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        r_2 timerRef = this.timerHolder;
        StopProgressDialog stopProgressDialog = this.dialog;
        // 0 is ACTION_DOWN. getAction() is not masked, so secondary-pointer events match neither
        // branch.
        if (action == 0) {
            view.setSelected(true);
            stopProgressDialog.show();
            ((DialogCountdownTimer) timerRef.p).start();
        } else if (action == 1 || action == 3 || action == 10) {
            // released, cancelled or hover left
            view.setSelected(false);
            ((DialogCountdownTimer) timerRef.p).cancel();
            stopProgressDialog.dismiss();
        }
        // Every event is consumed so this view keeps receiving the gesture until release.
        return true;
    }
}
