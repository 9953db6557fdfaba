/*
 * Holds the state for the routine's fading visuals. This is two static alpha animations shared by
 * every instance (fade in from 0 to 1, fade out from 1 to 0), the star and next-routine image
 * views, a bear animation state and a pause flag. The Handler is bound to the looper of the thread
 * that builds the controller, and the image views stay null until assigned.
 */
package app.alarm;

import android.content.Context;
import android.os.Handler;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import anim.BearAnimationState;

public final class FadeController {
    public static final AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
    public static final AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
    public boolean isPaused;
    public ImageView firstStar;
    public ImageView secondStar;
    public ImageView thirdStar;
    public ImageView imgNextRoutine;
    public ImageView imgNextRoutineArrow;
    public final Context context;
    public final BearAnimationState bearState = new BearAnimationState();
    public final Handler handler = new Handler();

    public FadeController(Context context) {
        this.context = context;
    }

    // The flow starts a new routine with the pause flag cleared.
    public final void setPaused(boolean paused) {
        this.isPaused = paused;
    }
}
