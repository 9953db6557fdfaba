/*
 * Loops particle bursts on three views with staggered starts. start goes ahead only when running
 * is set and layoutCount has reached three. Each view then waits 0, 400 or 800 ms, and every
 * finished burst starts the next one on the same view with no delay.
 */
package app.fireworks;

import android.app.Activity;

import app.alarm.SoundManager;
import app.purchase.ParticleLayoutListener;

import com.velrimex.morningroutines.R;
import com.velrimex.morningroutines.util.fireworks.ParticleView;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Fireworks of a newly earned certificate on three emitters. The bursts begin once all three
 * views have been laid out and repeat while running is set; the activity sets it in onResume and
 * clears it in onPause.
 */
public final class FireworksAnimator {
    /**
     * One burst length, which also sets the stagger between the three views.
     */
    private static final long BURST_MS = 1200L;

    public final Activity activity;
    public final AtomicBoolean running = new AtomicBoolean(false);
    public final AtomicInteger layoutCount = new AtomicInteger(0);
    public final ParticleView firstView;
    public final ParticleView secondView;
    public final ParticleView thirdView;

    public FireworksAnimator(Activity activity, ParticleView firstView, ParticleView secondView, ParticleView thirdView) {
        this.activity = activity;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        firstView.getViewTreeObserver().addOnGlobalLayoutListener(new ParticleLayoutListener(this, 0));
        secondView.getViewTreeObserver().addOnGlobalLayoutListener(new ParticleLayoutListener(this, 1));
        thirdView.getViewTreeObserver().addOnGlobalLayoutListener(new ParticleLayoutListener(this, 2));
    }

    // Called after each emitter's first layout and on every resume; fires only when both hold.
    public void start() {
        if (!running.get() || layoutCount.get() < 3) {
            return;
        }
        // The sound plays once per start call, not once per burst.
        SoundManager.playSound(activity, R.raw.fireworks, false);
        fire(firstView, 0L);
        fire(secondView, BURST_MS / 3);
        // With BURST_MS at 1200, BURST_MS / 3 is 400 ms and 2 * BURST_MS / 3 is 800 ms.
        // Multiplying before dividing keeps the second value exact.
        fire(thirdView, 2 * BURST_MS / 3);
    }

    private void fire(ParticleView view, long delay) {
        view.postDelayed(() -> {
            // running is checked again when the post fires. Clearing it in onPause therefore ends
            // each view's loop at its next turn, and the next start begins all three again.
            if (running.get()) {
                // The callback given to burst calls fire again with no delay; this is what makes
                // the bursts repeat.
                view.burst(BURST_MS, () -> fire(view, 0L));
            }
        }, delay);
    }
}
