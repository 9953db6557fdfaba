package anim;

import android.animation.Animator;

import g9.j_2;

/**
 * Forwards the end of an AnimatorSet to the controller; the other callbacks do nothing.
 */
public final class AnimatorEndListener implements Animator.AnimatorListener {
    public final BearAnimationController controller;

    public AnimatorEndListener(BearAnimationController bearAnimationController) {
        this.controller = bearAnimationController;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        j_2.e("animation", animator);
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        j_2.e("animation", animator);
        // Android also calls onAnimationEnd after onAnimationCancel, so a cancel reaches the
        // controller here too.
        this.controller.onSetEnd();
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
        j_2.e("animation", animator);
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        j_2.e("animation", animator);
    }
}
