/*
 * Mutable holder shared between its owner and ProgressTimer, carrying the views, warning drawable,
 * durations, timer and finish action that the countdown drives. Every view, timer and action field
 * starts null and is filled in by the owner. ProgressTimer's callbacks throw an
 * uninitialized-property exception when a field they read is still null.
 */
package app.alarm;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.widget.ProgressBar;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;

public final class TimerState {
    public CountDownTimer timer;
    public Function0 onFinishAction;
    public long totalDuration;
    public long elapsed;
    public ProgressBar progressBar;
    public TextView timerTextView;
    public TextView minimalDurationTextView;
    public Drawable warningProgressDrawable;
    public TextView labelTextView;
    public final Context context;

    public TimerState(Context context) {
        this.context = context;
    }

    public final ProgressBar getProgressBar() {
        ProgressBar progressBar = this.progressBar;
        if (progressBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            throw null;
        }
        return progressBar;
    }
}
