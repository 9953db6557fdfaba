/*
 * Starts a view animation when run. For kind 4 it also reposts itself on the helper's handler, so
 * the arm waves at a fixed interval. Every kind other than 4, not just 0 and 1, restores full
 * alpha before starting and needs a non-null view.
 */
package app.purchase;

import android.view.View;
import android.view.animation.Animation;

import app.alarm.FadeController;

/**
 * Starts a view animation later (posted) or now. Kinds 0 and 1 show a view that was made
 * transparent while it waited for its appear animation. Kind 4 is the bear's waving arm on the
 * page after a step: it waves now and again every few seconds while that page is shown (the
 * helper's flag is set when the page pauses).
 */
public final class AnimationStarter implements Runnable {
    /** Pause between two waves of the bear's arm. */
    public static final long WAVE_INTERVAL = 4000L;

    public final View view;
    public final Animation animation;
    public final FadeController helper;
    public final int kind;
    /**
     * Only kind 4 sets this, on its first run.
     */
    public boolean waved;

    public AnimationStarter(View view, Animation animation, int kind) {
        // This form leaves helper null, so it only fits kinds other than 4, which never read
        // helper.
        this(view, animation, null, kind);
    }

    public AnimationStarter(View view, Animation animation, FadeController helper, int kind) {
        this.view = view;
        this.animation = animation;
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 4) {
            // The first wave always plays; the later ones only while the page has not paused.
            if (this.waved && this.helper.isPaused) {
                return;
            }
            this.waved = true;
            if (this.view != null) {
                this.view.startAnimation(this.animation);
            }
            // The repost comes after the pause check, so one pause ends the chain: the next run
            // returns without posting again. With WAVE_INTERVAL at 4000, waves start at 0, 4 and 8
            // seconds, and so on.
            this.helper.handler.postDelayed(this, WAVE_INTERVAL);
            return;
        }
        this.view.setAlpha(1.0f);
        this.view.startAnimation(this.animation);
    }
}
