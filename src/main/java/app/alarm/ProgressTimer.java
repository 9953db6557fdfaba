/*
 * Countdown used in two ways, chosen by the constructor. kind records the choice, and target holds
 * a Function0 or a TimerState that each callback casts back. The TimerState form ticks every 200
 * ms and writes elapsed time into the state. It moves the progress bar, renders the time left as
 * plural hour, minute and second text, and switches to the warning drawable near the end. On
 * finish it fills the bar, shows the time-elapsed title and hides the minimal-duration text. It
 * then cancels the state's timer and calls the state's finish action. Every TimerState field it
 * reads must be set before start, or the callback throws.
 */
package app.alarm;

import kotlin.jvm.internal.Intrinsics;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velrimex.morningroutines.R;

import kotlin.jvm.functions.Function0;

/**
 * One countdown with two roles. Kind 0 runs 6 s and only reports the finish to a
 * Function0. Kind 1 drives the progress bar and text of a TimerState.
 */
public final class ProgressTimer extends CountDownTimer {
    public final int kind;
    public final Object target;

    private final void ignoreTick(long millisUntilFinished) {
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        switch (this.kind) {
            case 0:
                ((Function0) this.target).invoke();
                break;
            default:
                TimerState timerState = (TimerState) this.target;
                // Sets progress to max because onFinish does not pass through a final tick at
                // zero, which would otherwise leave the bar short.
                timerState.getProgressBar().setProgress(timerState.getProgressBar().getMax());
                TextView textView = timerState.timerTextView;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("timerTextView");
                    throw null;
                }
                textView.setText(R.string.title_time_elapsed);
                View view = timerState.minimalDurationTextView;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("minimalDurationTextView");
                    throw null;
                }
                view.setVisibility(View.GONE);
                CountDownTimer countDownTimer = timerState.timer;
                if (countDownTimer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("timer");
                    throw null;
                }
                countDownTimer.cancel();
                Function0 onFinishAction = timerState.onFinishAction;
                if (onFinishAction != null) {
                    onFinishAction.invoke();
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("onFinishAction");
                    throw null;
                }
        }
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        switch (this.kind) {
            case 0:
                ignoreTick(millisUntilFinished);
                break;
            default:
                TimerState timerState = (TimerState) this.target;
                // Progress is counted in milliseconds, so the bar is full only when its max equals
                // totalDuration. Example: a total of 120000 ms with 45000 ms left gives progress
                // 75000.
                timerState.elapsed = timerState.totalDuration - millisUntilFinished;
                timerState.getProgressBar().setProgress((int) timerState.elapsed);
                TextView textView = timerState.timerTextView;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("timerTextView");
                    throw null;
                }
                Resources resources = timerState.context.getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
                long millisPerSecond = 1000;
                // Time left is floored to whole seconds. Example: 3725400 ms left gives 3725 s,
                // which is 62 whole minutes, so the text shows 1 hour, 2 minutes and 5 seconds.
                long secondsLeft = millisUntilFinished / millisPerSecond;
                int totalMinutes = ((int) secondsLeft) / 60;
                int hours = totalMinutes / 60;
                int minutes = totalMinutes % 60;
                int seconds = ((int) secondsLeft) % 60;
                String hoursText = hours > 0 ? resources.getQuantityString(R.plurals.plurals_hour, hours, Integer.valueOf(hours)) + " " : "";
                // A larger unit forces the smaller ones to show even at zero, so 3605 s shows
                // hours, 0 minutes and 5 seconds. With under one second left the text is empty.
                String minutesText = (minutes > 0 || hours > 0) ? resources.getQuantityString(R.plurals.plurals_minute, minutes, Integer.valueOf(minutes)) + " " : "";
                String secondsText = (seconds > 0 || minutes > 0 || hours > 0) ? resources.getQuantityString(R.plurals.plurals_second, seconds, Integer.valueOf(seconds)) : "";
                textView.setText(hoursText + minutesText + secondsText);
                Drawable progressDrawable = timerState.getProgressBar().getProgressDrawable();
                Drawable warningDrawable = timerState.warningProgressDrawable;
                if (warningDrawable == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("warningProgressDrawable");
                    throw null;
                }
                // Switch to the warning look for the last 30 or 60 seconds
                if (progressDrawable != warningDrawable && secondsLeft <= (timerState.totalDuration / millisPerSecond <= 60 ? 30 : 60)) {
                    ProgressBar progressBar = timerState.getProgressBar();
                    Drawable warning = timerState.warningProgressDrawable;
                    if (warning != null) {
                        progressBar.setProgressDrawable(warning);
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("warningProgressDrawable");
                        throw null;
                    }
                }
                break;
        }
    }

    public ProgressTimer(TimerState timerState, long millisInFuture) {
        // Ticks every 200 ms, so the seconds text and the bar refresh several times per displayed
        // second.
        super(millisInFuture, 200L);
        this.kind = 1;
        this.target = timerState;
    }

    public ProgressTimer(Function0 onFinish) {
        super(6000L, 1000L);
        this.kind = 0;
        this.target = onFinish;
    }
}
