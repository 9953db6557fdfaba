/*
 * Forwards the end of an Animator to its BearAnimationController by calling onSetEnd, while start,
 * repeat and cancel only check their argument for null. A cancelled set still reaches onSetEnd,
 * because Android calls onAnimationEnd after onAnimationCancel.
 */
package anim;

import kotlin.jvm.internal.Intrinsics;
import android.animation.Animator;

public final class AnimatorEndListener implements Animator.AnimatorListener {
    public final BearAnimationController controller;

    public AnimatorEndListener(BearAnimationController controller) {
        this.controller = controller;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        this.controller.onSetEnd();
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }
}
