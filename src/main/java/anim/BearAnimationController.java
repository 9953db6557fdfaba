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

/**
 * Base for the bear screen's eye, bed-eye and arm animations. The eye sets only receive their
 * animators on first layout, so a start before that plays an empty set.
 */
public abstract class BearAnimationController {
    public Animation armAnimation;
    public View armView;
    public AnimatorSet bedAnimatorSet;
    public CallbackAnimationDrawable firstAnimation;
    public CallbackAnimationDrawable secondAnimation;
    public boolean started;
    /** Posts the bed set's delayed start; cancelAnimations drops a start still pending. */
    public Handler bedHandler;
    public final AnimatorSet animatorSet = new AnimatorSet();

    /**
     * Fails instead of returning null while firstAnimation is unset; the getter below does the
     * same.
     */
    public final CallbackAnimationDrawable getFirstAnimation() {
        CallbackAnimationDrawable callbackAnimationDrawable = this.firstAnimation;

        if (callbackAnimationDrawable == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firstAnimation");
            throw null;
        }

        return callbackAnimationDrawable;
    }

    public final CallbackAnimationDrawable getSecondAnimation() {
        CallbackAnimationDrawable callbackAnimationDrawable = this.secondAnimation;

        if (callbackAnimationDrawable == null) {
            Intrinsics.throwUninitializedPropertyAccessException("secondAnimation");
            throw null;
        }

        return callbackAnimationDrawable;
    }

    /**
     * Call once per content view, since each call adds another end listener. z picks the left-hand
     * arm animation, otherwise the right.
     */
    public final void setupViews(Context context, View view, boolean z) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(view, "contentView");

        View viewFindViewById = view.findViewById(R.id.eyes_open);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
        View viewFindViewById2 = view.findViewById(R.id.eyes_closed);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById(...)");

        viewFindViewById.getViewTreeObserver().addOnGlobalLayoutListener(new DeferredLayoutListener(viewFindViewById, viewFindViewById2, this.animatorSet, 0));
        this.animatorSet.addListener(new AnimatorEndListener(this));

        // bedAnimatorSet stays null for layouts without bed eyes, so later methods must check it.
        if (view.findViewById(R.id.eyes_open_bed) != null) {
            AnimatorSet animatorSet = new AnimatorSet();

            this.bedAnimatorSet = animatorSet;

            View viewFindViewById3 = view.findViewById(R.id.eyes_open_bed);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "findViewById(...)");
            View viewFindViewById4 = view.findViewById(R.id.eyes_closed_bed);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById4, "findViewById(...)");

            viewFindViewById3.getViewTreeObserver().addOnGlobalLayoutListener(new DeferredLayoutListener(viewFindViewById3, viewFindViewById4, this.bedAnimatorSet, 0));

            // Both sets share this listener type, so onSetEnd runs once for each set that ends.
            animatorSet.addListener(new AnimatorEndListener(this));
        }

        // Null when the layout has no arm view; startAnimations skips it then.
        this.armView = view.findViewById(R.id.animatedBearArm);

        this.armAnimation = AnimationUtils.loadAnimation(context, z ? R.anim.anim_bear_hand_left : R.anim.anim_bear_hand_right);
    }

    public final void startAnimations() {
        View view = this.armView;

        if (view != null) {
            view.startAnimation(this.armAnimation);
        }

        this.animatorSet.start();

        AnimatorSet animatorSet = this.bedAnimatorSet;

        if (animatorSet != null) {
            // new Handler() uses the calling thread's Looper, so call this on a Looper thread. The
            // bed set starts 2000 ms after the main set.
            if (this.bedHandler == null) {
                this.bedHandler = new Handler();
            }
            this.bedHandler.postDelayed(new DelayedAction(10, animatorSet), 2000L);
        }
    }

    /**
     * Each cancelled set fires onAnimationEnd, so onSetEnd still runs for it.
     */
    public final void cancelAnimations() {
        this.animatorSet.cancel();

        AnimatorSet animatorSet = this.bedAnimatorSet;

        if (animatorSet != null) {
            animatorSet.cancel();
        }

        if (this.bedHandler != null) {
            this.bedHandler.removeCallbacksAndMessages(null);
        }

        Animation animation = this.armAnimation;

        // Null only before setupViews has loaded it.
        if (animation != null) {
            animation.cancel();
        }
    }

    public abstract void initialize(Context context, View view);

    public abstract void onSetEnd();

    public abstract void startSecondPhase();

    public abstract void stop2();
}
