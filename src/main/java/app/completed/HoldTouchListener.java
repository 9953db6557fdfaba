package app.completed;

import android.view.MotionEvent;
import android.view.View;

import app.countdown.StopProgressDialog;

import kotlin.jvm.internal.Ref;

/**
 * Hold-to-stop: pressing shows the dialog and starts the countdown held in timerHolder.element. Lifting,
 * cancelling or hovering out stops it and dismisses the dialog.
 */
public final class HoldTouchListener implements View.OnTouchListener {
    public final StopProgressDialog dialog;
    public final Ref.ObjectRef timerHolder;

    public HoldTouchListener(StopProgressDialog stopProgressDialog, Ref.ObjectRef timerRef) {
        this.dialog = stopProgressDialog;
        this.timerHolder = timerRef;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        Ref.ObjectRef timerRef = this.timerHolder;
        StopProgressDialog stopProgressDialog = this.dialog;
        // getAction() is not masked, so secondary-pointer events match neither branch.
        if (action == MotionEvent.ACTION_DOWN) {
            view.setSelected(true);
            stopProgressDialog.show();
            ((DialogCountdownTimer) timerRef.element).start();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_HOVER_EXIT) {
            // released, cancelled or hover left
            view.setSelected(false);
            ((DialogCountdownTimer) timerRef.element).cancel();
            stopProgressDialog.dismiss();
        }
        // Every event is consumed so this view keeps receiving the gesture until release.
        return true;
    }
}
