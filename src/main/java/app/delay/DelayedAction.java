/*
 * Runs one delayed step on a stored target, picked by kind. Each branch casts the target to the
 * type it needs, so the kind and the target's type must match or the cast throws
 * ClassCastException. Kind 9 opens the certificate and kind 10 starts an animator set. Kind 11 and
 * the scene kinds restart frame animations through replay. The scene branches act only while the
 * target's started flag is false; once it is set, a run does nothing.
 */
package app.delay;

import android.animation.AnimatorSet;
import android.graphics.drawable.AnimationDrawable;

import com.velrimex.morningroutines.ui.ResultsActivity;

import anim.BearAnimationController;
import app.routine.animation2.WakeUpAnimation;
import ui.routine.CallbackAnimationDrawable;

/**
 * Runnables posted or run later, chosen by kind. Kind 9 opens the certificate from the results
 * screen, 10 starts the bed-eye blink, 11 plays the clapping bear again, and 13 to 20 play a
 * scene's hand drawables once more after a pass (the kind names the scene: 13 teeth, 14 tidy room,
 * 16 breakfast, 17 pack bag, 18 lunch box, 19 shoes, 20 wake up).
 */
public final class DelayedAction implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 9:
                // The target was reached: the certificate opens with its animation.
                ((ResultsActivity) this.target).startCertificate(true);
                return;
            case 10:
                ((AnimatorSet) this.target).start();
                return;
            case 11:
                replay((CallbackAnimationDrawable) this.target);
                return;
            // Kinds 13 and 19 replay both hand drawables, in the order first then second.
            case 13:
            case 19: {
                BearAnimationController controller = (BearAnimationController) this.target;
                if (!controller.started) {
                    replay(controller.getFirstAnimation());
                    replay(controller.getSecondAnimation());
                }
                return;
            }
            case 20: {
                WakeUpAnimation wakeUp = (WakeUpAnimation) this.target;
                if (!wakeUp.started) {
                    // The caress drawable showed last; the shake drawable takes its place again.
                    if (wakeUp.wakeUpView != null) {
                        wakeUp.wakeUpView.setBackground(wakeUp.getFirstAnimation());
                    }
                    replay(wakeUp.getFirstAnimation());
                }
                return;
            }
            // Every kind not matched above lands here, such as 12, 14 to 18 or any other number.
            // It is cast to BearAnimationController, and only the first drawable is replayed.
            default: {
                BearAnimationController controller = (BearAnimationController) this.target;
                if (!controller.started) {
                    replay(controller.getFirstAnimation());
                }
                return;
            }
        }
    }

    // A one-shot drawable ignores start() while it still counts as running, so it is stopped first.
    private static void replay(AnimationDrawable drawable) {
        drawable.stop();
        drawable.start();
    }
}
