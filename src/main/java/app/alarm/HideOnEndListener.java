/*
 * Animation listener that sets its view to GONE when the watched animation ends. A fade-out then
 * leaves the view out of the layout instead of only transparent; start and repeat do nothing.
 */
package app.alarm;

import android.view.View;
import android.view.animation.Animation;

public final class HideOnEndListener implements Animation.AnimationListener {
    public final View view;

    public HideOnEndListener(View view) {
        this.view = view;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        this.view.setVisibility(View.GONE);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
    }
}
