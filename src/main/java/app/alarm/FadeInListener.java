/*
 * Animation listener that chains two animations on one view. It makes the view visible as the
 * watched animation starts and, once that animation ends, starts fadeAnimation on the same view;
 * repeats are ignored.
 */
package app.alarm;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public final class FadeInListener implements Animation.AnimationListener {
    public final View view;
    public final AlphaAnimation fadeAnimation;

    public FadeInListener(View view, AlphaAnimation fadeAnimation) {
        this.view = view;
        this.fadeAnimation = fadeAnimation;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        this.view.startAnimation(this.fadeAnimation);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
        // Visibility is set at the start so a view that was GONE shows during the first animation.
        this.view.setVisibility(View.VISIBLE);
    }
}
