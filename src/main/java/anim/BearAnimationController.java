/*
 * Runs a bear character's animations and leaves the reaction to each finished set to subclasses.
 * setupViews wires a main AnimatorSet for the eye views, an optional second set for bed eye views,
 * and an arm view animation. startAnimations runs them and cancelAnimations stops them. Each set
 * reports its end through AnimatorEndListener to the abstract onSetEnd. The sets get their
 * animators only after layout, through DeferredLayoutListener, so a start before the first layout
 * pass finds a set with no animators.
 */
package anim;

import kotlin.jvm.internal.Intrinsics;
import android.animation.AnimatorSet;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.velrimex.morningroutines.R;

import ui.routine.CallbackAnimationDrawable;

import app.delay.DelayedAction;

public abstract class BearAnimationController {
    public Animation armAnimation;
    public View armView;
    public AnimatorSet bedAnimatorSet;
    public CallbackAnimationDrawable firstAnimation;
    public CallbackAnimationDrawable secondAnimation;
    public boolean started;
    /** Posts the bed set's delayed start; cancelAnimations drops a start still pending. */
    public Handler bedHandler;
    /**
     * Created with the controller so listeners can attach to it before layout;
     * DeferredLayoutListener fills it later.
     */
    public final AnimatorSet animatorSet = new AnimatorSet();

    /**
     * Returns firstAnimation, or throws UninitializedPropertyAccessException naming the field
     * while it is still null.
     */
    public final CallbackAnimationDrawable getFirstAnimation() {
        CallbackAnimationDrawable animation = this.firstAnimation;

        if (animation == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firstAnimation");
            throw null;
        }

        return animation;
    }

    /**
     * Same contract as getFirstAnimation, for secondAnimation.
     */
    public final CallbackAnimationDrawable getSecondAnimation() {
        CallbackAnimationDrawable animation = this.secondAnimation;

        if (animation == null) {
            Intrinsics.throwUninitializedPropertyAccessException("secondAnimation");
            throw null;
        }

        return animation;
    }

    /**
     * Call once per content view, since each call adds another end listener. leftHand picks the
     * left-hand arm animation, otherwise the right.
     */
    public final void setupViews(Context context, View contentView, boolean leftHand) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(contentView, "contentView");

        // A layout without eyes_open or eyes_closed fails this check and throws, so both views are
        // required.
        View eyesOpen = contentView.findViewById(R.id.eyes_open);
        Intrinsics.checkNotNullExpressionValue(eyesOpen, "findViewById(...)");
        View eyesClosed = contentView.findViewById(R.id.eyes_closed);
        Intrinsics.checkNotNullExpressionValue(eyesClosed, "findViewById(...)");

        // The listener waits for layout so both views have real top positions, then removes itself
        // and adds the movement animators to animatorSet.
        eyesOpen.getViewTreeObserver().addOnGlobalLayoutListener(new DeferredLayoutListener(eyesOpen, eyesClosed, this.animatorSet, 0));
        this.animatorSet.addListener(new AnimatorEndListener(this));

        // The bed views are optional; only layouts with eyes_open_bed get a second set, and then
        // eyes_closed_bed must exist too or the check below throws.
        if (contentView.findViewById(R.id.eyes_open_bed) != null) {
            AnimatorSet bedSet = new AnimatorSet();

            this.bedAnimatorSet = bedSet;

            View bedEyesOpen = contentView.findViewById(R.id.eyes_open_bed);
            Intrinsics.checkNotNullExpressionValue(bedEyesOpen, "findViewById(...)");
            View bedEyesClosed = contentView.findViewById(R.id.eyes_closed_bed);
            Intrinsics.checkNotNullExpressionValue(bedEyesClosed, "findViewById(...)");

            bedEyesOpen.getViewTreeObserver().addOnGlobalLayoutListener(new DeferredLayoutListener(bedEyesOpen, bedEyesClosed, this.bedAnimatorSet, 0));

            bedSet.addListener(new AnimatorEndListener(this));
        }

        // May be null when the layout has no animatedBearArm; startAnimations then skips the arm.
        this.armView = contentView.findViewById(R.id.animatedBearArm);

        this.armAnimation = AnimationUtils.loadAnimation(context, leftHand ? R.anim.anim_bear_hand_left : R.anim.anim_bear_hand_right);
    }

    public final void startAnimations() {
        View armView = this.armView;

        if (armView != null) {
            armView.startAnimation(this.armAnimation);
        }

        this.animatorSet.start();

        AnimatorSet bedSet = this.bedAnimatorSet;

        if (bedSet != null) {
            // new Handler() binds to the calling thread's Looper, so the first start must run on a
            // thread that has one, normally the main thread.
            if (this.bedHandler == null) {
                this.bedHandler = new Handler();
            }
            // The bed start is posted to run 2000 ms after the main set starts, so the two sets
            // are staggered.
            this.bedHandler.postDelayed(new DelayedAction(10, bedSet), 2000L);
        }
    }

    public final void cancelAnimations() {
        // Cancelling a running set also ends it, so onSetEnd can be called from here through
        // AnimatorEndListener.
        this.animatorSet.cancel();

        AnimatorSet bedSet = this.bedAnimatorSet;

        if (bedSet != null) {
            bedSet.cancel();
        }

        if (this.bedHandler != null) {
            this.bedHandler.removeCallbacksAndMessages(null);
        }

        Animation animation = this.armAnimation;

        if (animation != null) {
            animation.cancel();
        }
    }

    public abstract void initialize(Context context, View view);

    /**
     * Invoked once per ended set, so with a bed set present it can run twice per start.
     */
    public abstract void onSetEnd();

    public abstract void startSecondPhase();

    public abstract void stop();
}
