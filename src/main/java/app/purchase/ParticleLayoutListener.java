/*
 * One-shot global layout listener for a FireworksAnimator: kind selects firstView (0), secondView
 * (1) or, for any other value, thirdView, and that view's tree is the one this listener must be
 * registered on. On the first layout pass it removes itself, adds one to the animator's shared
 * layoutCount and calls start, so start runs once for each watched view.
 */
package app.purchase;

import android.view.ViewTreeObserver;

import app.fireworks.FireworksAnimator;

public final class ParticleLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final int kind;
    public final FireworksAnimator animator;

    public ParticleLayoutListener(FireworksAnimator animator, int kind) {
        this.kind = kind;
        this.animator = animator;
    }

    @Override
    public final void onGlobalLayout() {
        switch (this.kind) {
            case 0: {
                FireworksAnimator animator = this.animator;
                animator.firstView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // addAndGet is atomic, so counts from the three listeners cannot overwrite one
                // another.
                animator.layoutCount.addAndGet(1);
                animator.start();

                return;
            }
            case 1: {
                FireworksAnimator animator = this.animator;
                animator.secondView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                animator.layoutCount.addAndGet(1);
                animator.start();

                return;
            }
            default: {
                FireworksAnimator animator = this.animator;
                animator.thirdView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                animator.layoutCount.addAndGet(1);
                animator.start();

                return;
            }
        }
    }
}
