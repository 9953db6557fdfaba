package app.purchase;

import android.view.ViewTreeObserver;

import app.fireworks.FireworksAnimator;

/**
 * One listener per view: kind 0 watches firstView, kind 1 secondView, and any other value
 * thirdView.
 */
public final class ParticleLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final int kind;
    public final FireworksAnimator holder;

    public ParticleLayoutListener(FireworksAnimator animator, int kind) {
        this.kind = kind;
        this.holder = animator;
    }

    @Override
    public final void onGlobalLayout() {
        // Each case removes itself before counting, so its view adds exactly one to layoutCount
        // even though global layout fires again. start() is then called after every view's count.
        switch (this.kind) {
            case 0:
                FireworksAnimator holder = this.holder;
                holder.firstView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                holder.layoutCount.addAndGet(1);
                holder.start();

                return;
            case 1:
                FireworksAnimator holder2 = this.holder;
                holder2.secondView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                holder2.layoutCount.addAndGet(1);
                holder2.start();

                return;
            default:
                FireworksAnimator holder3 = this.holder;
                holder3.thirdView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                holder3.layoutCount.addAndGet(1);
                holder3.start();

                return;
        }
    }
}
