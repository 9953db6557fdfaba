/*
 * Compares the answer entered at the parent gate with the activity's expected answer once the
 * posted delay ends. It then finishes the activity with success or cancel.
 */
package app.feedback;

import com.velrimex.morningroutines.ui.ParentGateActivity;

/**
 * Runs after the parent gate has shown its answer colour: a right answer passes the gate, any
 * other answer cancels it.
 */
public final class DelayedFeedbackRunnable implements Runnable {
    public final ParentGateActivity activity;
    public final int enteredResult;
    public final int kind;

    public DelayedFeedbackRunnable(ParentGateActivity activity, int enteredResult, int kind) {
        this.activity = activity;
        this.enteredResult = enteredResult;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // expectedAnswer is read when the runnable runs, not when it is built, so a change made
        // during the delay is what counts.
        if (enteredResult == activity.expectedAnswer) {
            activity.finishWithSuccess();
        } else {
            activity.finishWithCancel();
        }
    }
}
