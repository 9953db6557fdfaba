/*
 * Drives the hold-to-stop dialog. Each tick writes the remaining whole seconds minus one into the
 * dialog's time-left view. When the countdown runs out it cancels the timer in the shared Ref and
 * dismisses the dialog. It then stops and releases the activity's music player, sets result code
 * 4867 for routine types that require a result, and finishes the activity.
 */
package app.completed;

import kotlin.jvm.internal.Intrinsics;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.velrimex.morningroutines.ui.flow.MainFlowActivity;

import app.alarm.MusicPlayer;

import app.countdown.StopProgressDialog;

import kotlin.jvm.internal.Ref;

import app.model.RoutineType;

import app.util.RoutineTypeUtil;

public final class DialogCountdownTimer extends CountDownTimer {
    public final StopProgressDialog dialog;
    /**
     * Shared with HoldTouchListener, which casts its element to DialogCountdownTimer to start and
     * cancel it.
     */
    public final Ref.ObjectRef timerHolder;
    /**
     * Its callbacks field must be set to a MainFlowActivity before the countdown ends; a null
     * value throws, and any other type fails the cast.
     */
    public final RoutineFragment fragment;

    public DialogCountdownTimer(StopProgressDialog stopProgressDialog, Ref.ObjectRef timerRef, RoutineFragment routineFragment) {
        // Runs for 4200 ms with 1000 ms ticks. onTick shows the whole seconds left minus 1, e.g.
        // 4200 shows 3 and 1200 shows 0.
        super(4200L, 1000L);
        this.dialog = stopProgressDialog;
        this.timerHolder = timerRef;
        this.fragment = routineFragment;
    }

    // holding long enough stops the whole flow
    @Override
    public final void onFinish() {
        // Whatever timer timerHolder.element holds is cancelled before the flow is torn down.
        CountDownTimer countDownTimer = (CountDownTimer) this.timerHolder.element;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        this.dialog.dismiss();
        FlowCallbacks flowCallbacks = this.fragment.callbacks;
        if (flowCallbacks != null) {
            MainFlowActivity mainFlowActivity = (MainFlowActivity) flowCallbacks;
            MusicPlayer musicPlayer = mainFlowActivity.routinesMediaPlayer;
            if (musicPlayer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("routinesMediaPlayer");
                throw null;
            }
            // The player is stopped, reset and released, then nulled so no later call reaches a
            // released MediaPlayer.
            musicPlayer.currentTrackId = 0;
            MediaPlayer mediaPlayer = musicPlayer.player;
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
            }
            musicPlayer.player = null;
            RoutineType routineType = mainFlowActivity.routineType;
            if (routineType == null) {
                Intrinsics.throwUninitializedPropertyAccessException("routineType");
                throw null;
            }
            // Result 4867 is set only when isResultRequired(routineType) is true; finish() runs
            // either way.
            if (RoutineTypeUtil.isResultRequired(routineType)) {
                mainFlowActivity.setResult(4867);
            }
            mainFlowActivity.finish();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("callbacks");
        throw null;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        int secondsLeft = ((int) (millisUntilFinished / 1000)) - 1;
        StopProgressDialog stopProgressDialog = this.dialog;
        // Below 1000 ms left the value is -1 (800 gives 0 - 1) and nothing is written, so the view
        // keeps showing 0.
        if (secondsLeft >= 0) {
            TextView textView = stopProgressDialog.mTimeLeftView;
            if (textView != null) {
                textView.setText(String.valueOf(secondsLeft));
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mTimeLeftView");
                throw null;
            }
        }
    }
}
