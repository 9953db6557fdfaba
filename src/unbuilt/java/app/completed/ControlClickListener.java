package app.completed;

import kotlin.jvm.internal.Intrinsics;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.view.View;

import com.velrimex.morningroutines.ui.flow.MainFlowActivity;

import app.alarm.AppUtils;
import app.alarm.MusicPlayer;
import app.alarm.ProgressTimer;
import app.alarm.TimerState;

import anim.BearAnimationController;

/**
 * Type 0 only resumes, type 1 toggles pause, and any other value is the skip button.
 */
public final class ControlClickListener implements View.OnClickListener {
    public final int type;
    public final RoutineFragment fragment;

    public ControlClickListener(RoutineFragment routineFragment, int i) {
        this.type = i;
        this.fragment = routineFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // resume a paused routine
                RoutineFragment routineFragment = this.fragment;
                boolean z = routineFragment.paused;
                // The resume button does nothing unless the routine is currently paused.
                if (z) {
                    routineFragment.paused = !z;
                    routineFragment.updatePauseOverlay();
                    BearAnimationController bearAnimationController = routineFragment.controller;
                    if (bearAnimationController != null) {
                        bearAnimationController.startSecondPhase();
                    }
                    TimerState timerState = routineFragment.getRoutineTimer();
                    // A fresh timer runs for the time left, e.g. 60000 total and 45000 elapsed
                    // start a timer for 15000. This is needed because a CountDownTimer cannot be
                    // resumed once cancelled.
                    long j = timerState.totalDuration - timerState.elapsed;
                    ProgressTimer progressTimer = new ProgressTimer(timerState, j);
                    CountDownTimer start = progressTimer.start();
                    Intrinsics.checkNotNullExpressionValue(start, "start(...)");
                    // The started timer is stored so that a later pause can cancel it.
                    timerState.timer = start;
                    MusicPlayer musicPlayer = routineFragment.routineMediaPlayer;
                    if (musicPlayer == null) {
                        // routineMediaPlayer must be initialised before any pause or resume; a
                        // null value throws.
                        Intrinsics.throwUninitializedPropertyAccessException("routineMediaPlayer");
                        throw null;
                    }
                    MediaPlayer mediaPlayer = musicPlayer.player;
                    if (mediaPlayer != null) {
                        mediaPlayer.start();
                    }
                    // The flag is reported after it was flipped, so false goes out here.
                    AppUtils.setRoutinePaused(routineFragment.L(), routineFragment.paused);
                    return;
                }
                return;
            case 1:
                // toggle pause; only pausing stops timer, sound and animation here
                RoutineFragment routineFragment2 = this.fragment;
                boolean z2 = routineFragment2.paused;
                routineFragment2.paused = !z2;
                // z2 holds the old value. When this toggle unpauses, nothing is restarted and the
                // overlay isn't updated; only case 0 restarts the timer, music and animation.
                if (!z2) {
                    BearAnimationController bearAnimationController2 = routineFragment2.controller;
                    if (bearAnimationController2 != null) {
                        bearAnimationController2.pauseAnimation();
                    }
                    TimerState routineTimer = routineFragment2.getRoutineTimer();
                    CountDownTimer countDownTimer = routineTimer.timer;
                    // The timer may not exist yet, so cancelling it is skipped when it is null.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    MusicPlayer musicPlayer2 = routineFragment2.routineMediaPlayer;
                    if (musicPlayer2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("routineMediaPlayer");
                        throw null;
                    }
                    MediaPlayer mediaPlayer2 = musicPlayer2.player;
                    if (mediaPlayer2 != null) {
                        mediaPlayer2.pause();
                    }
                    routineFragment2.updatePauseOverlay();
                }
                AppUtils.setRoutinePaused(routineFragment2.L(), routineFragment2.paused);
                return;
            default:
                RoutineFragment routineFragment3 = this.fragment;
                // Skipping follows the same isSkippable rule as swiping; a refused skip plays
                // showTooQuickAnimation instead.
                if (routineFragment3.isSkippable()) {
                    FlowCallbacks flowCallbacks = routineFragment3.callbacks;
                    if (flowCallbacks != null) {
                        ((MainFlowActivity) flowCallbacks).onRoutineCompleted();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("callbacks");
                        throw null;
                    }
                }
                routineFragment3.showTooQuickAnimation();
                return;
        }
    }
}
