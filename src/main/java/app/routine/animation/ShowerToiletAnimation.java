/*
 * Drives three scenes chosen by variant. Variant 0 builds eased foam and water frame drawables and
 * keeps a hand view and a duck view. Variant 1 keeps two leg views, and any other value keeps
 * front and back hand views. initialize stores the context and views that onSetEnd and
 * startSecondPhase read later, so it must run first. startSecondPhase clears started, starts view
 * animations and posts a DelayedAnimationTask. In variant 0, FrameLoopListener then replays foam
 * and water up to 300 times each, or until stop sets started back to true.
 */
package app.routine.animation;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.velrimex.morningroutines.R;

import java.util.concurrent.atomic.AtomicInteger;

import anim.BearAnimationController;
import delayed.DelayedAnimationTask;
import ui.routine.CallbackAnimationDrawable;

public final class ShowerToiletAnimation extends BearAnimationController {

    /**
     * Six frames played once in order per pass; the count must match foamFrameCount.
     */
    public static final int[] foamFrames = new int[]{
            R.drawable.take_shower_foam_01,
            R.drawable.take_shower_foam_02,
            R.drawable.take_shower_foam_03,
            R.drawable.take_shower_foam_04,
            R.drawable.take_shower_foam_05,
            R.drawable.take_shower_foam_06,
    };

    /**
     * Three frames; the count must match waterFrameCount.
     */
    public static final int[] waterFrames = new int[]{
            R.drawable.take_shower_water_01,
            R.drawable.take_shower_water_02,
            R.drawable.take_shower_water_03,
    };

    /**
     * Set by initialize in every case and read by onSetEnd and startSecondPhase. findViewById
     * returns null for an id missing from the layout, which is why those methods null-check the
     * views.
     */
    public Context context;
    public View frontView;
    public View backView;
    /**
     * In every switch, 0 and 1 have their own case and any other value takes default.
     */
    public final int variant;

    public ShowerToiletAnimation(int variant) {
        super();
        this.variant = variant;
    }

    @Override
    public final void initialize(Context context, View view) {
        switch (this.variant) {
            case 0:
                this.context = context;
                this.frontView = view.findViewById(R.id.animationHandFront);
                this.backView = view.findViewById(R.id.animationDuck);
                AccelerateDecelerateInterpolator foamInterpolator = new AccelerateDecelerateInterpolator();
                int foamFrameCount = 6;
                float[] foamInterpolations = new float[foamFrameCount];
                float totalWaterInterpolation = 0.0f;
                float totalFoamInterpolation = 0.0f;
                for (int i = 0; i < foamFrameCount; i++) {
                    // For i = 0..5 the weights (1 − cos(πi/6))/2 are 0, 0.067, 0.25, 0.5, 0.75 and
                    // 0.933, summing to 2.5.
                    foamInterpolations[i] = foamInterpolator.getInterpolation(((float) i) / 6);
                    totalFoamInterpolation += foamInterpolations[i];
                }
                firstAnimation = new CallbackAnimationDrawable();
                // foam frame durations follow the easing curve, scaled to 2000 ms in total
                float foamScale = 2000.0f / totalFoamInterpolation;
                // With foamScale = 2000 / 2.5 = 800, the frames last 0, 53, 200, 400, 600 and 746
                // ms. The int casts leave 1999 ms in all.
                for (int i = 0; i < foamFrameCount; i++) {
                    Drawable frame = context.getResources().getDrawable(foamFrames[i]);
                    int duration = (int) (foamInterpolations[getFirstAnimation().getNumberOfFrames()] * foamScale);
                    getFirstAnimation().addFrame(frame, duration);
                }
                view.findViewById(R.id.animationFoam).setBackground(getFirstAnimation());
                AccelerateDecelerateInterpolator waterInterpolator = new AccelerateDecelerateInterpolator();
                int waterFrameCount = 3;
                float[] waterInterpolations = new float[waterFrameCount];
                for (int i = 0; i < waterFrameCount; i++) {
                    // For i = 0..2 the water weights are 0, 0.25 and 0.75, summing to 1.
                    waterInterpolations[i] = waterInterpolator.getInterpolation(((float) i) / 3);
                    totalWaterInterpolation += waterInterpolations[i];
                }
                this.secondAnimation = new CallbackAnimationDrawable();
                // water frame durations follow the easing curve, scaled to 3000 ms in total
                float waterScale = 3000.0f / totalWaterInterpolation;
                // waterScale is 3000, so the three frames last 0, 750 and 2250 ms.
                for (int i = 0; i < waterFrameCount; i++) {
                    Drawable frame = context.getResources().getDrawable(waterFrames[i]);
                    int duration = (int) (waterInterpolations[getSecondAnimation().getNumberOfFrames()] * waterScale);
                    getSecondAnimation().addFrame(frame, duration);
                }
                view.findViewById(R.id.animationWater).setBackground(getSecondAnimation());
                setupViews(context, view, false);
                return;
            case 1:
                this.context = context;
                this.frontView = view.findViewById(R.id.animationToiletLeg1);
                this.backView = view.findViewById(R.id.animationToiletLeg2);
                // This case builds no drawables; its scene uses only view animations on the two
                // legs.
                setupViews(context, view, true);
                return;
            default:
                this.context = context;
                this.frontView = view.findViewById(R.id.animationHandFront);
                this.backView = view.findViewById(R.id.animationHandBack);
                setupViews(context, view, false);
                return;
        }
    }

    @Override
    public final void onSetEnd() {
        switch (this.variant) {
            case 0:
                // Only the hand view animates here. The foam and water drawables are not started
                // until startSecondPhase.
                Animation showerAnim = AnimationUtils.loadAnimation(this.context, R.anim.anim_take_shower_hand);
                View showerHand = this.frontView;
                if (showerHand != null) {
                    showerHand.startAnimation(showerAnim);
                }
                return;
            case 1:
                // Nothing starts for this case until startSecondPhase.
                return;
            default:
                // One Animation instance goes to both views. Each view is null-checked on its own,
                // so either can animate without the other.
                Animation clothesAnim = AnimationUtils.loadAnimation(this.context, R.anim.anim_tomorrow_clothes_hand);
                View frontHand = this.frontView;
                if (frontHand != null) {
                    frontHand.startAnimation(clothesAnim);
                    View backHand = this.backView;
                    if (backHand != null) {
                        backHand.startAnimation(clothesAnim);
                        return;
                    }
                    return;
                }
                View backHandAlone = this.backView;
                if (backHandAlone != null) {
                    backHandAlone.startAnimation(clothesAnim);
                    return;
                }
                return;
        }
    }

    @Override
    public final void startSecondPhase() {
        switch (this.variant) {
            case 0:
                started = false;
                // The hand animation is loaded and started again; startAnimation replaces whatever
                // animation the view was running.
                Animation showerAnim = AnimationUtils.loadAnimation(this.context, R.anim.anim_take_shower_hand);
                View showerHand = this.frontView;
                if (showerHand != null) {
                    showerHand.startAnimation(showerAnim);
                }
                // With a single value, translationX animates from its current value to 20. In
                // REVERSE mode the duck slides out and back, 3000 ms per pass, 301 passes in all.
                ObjectAnimator duckAnim = ObjectAnimator.ofFloat(this.backView, "translationX", new float[]{20.0f});
                duckAnim.setDuration(3000L);
                duckAnim.setRepeatCount(300);
                duckAnim.setRepeatMode(ValueAnimator.REVERSE);
                duckAnim.start();
                // Both drawables keep looping here instead of going one-shot.
                getFirstAnimation().setOneShot(false);
                getSecondAnimation().setOneShot(false);
                Handler showerHandler = new Handler();
                // The task is posted for 8000 ms later, while the duck and the drawables keep
                // running.
                DelayedAnimationTask showerTask = new DelayedAnimationTask(10, this, showerHandler);
                new Handler().postDelayed(showerTask, 8000L);
                AtomicInteger foamLoops = new AtomicInteger(0);
                // Each listener holds its own counter, so foam and water each reach their
                // 300-finish stop independently.
                getFirstAnimation().callback = new FrameLoopListener(this, foamLoops, 0);
                getFirstAnimation().start();
                AtomicInteger waterLoops = new AtomicInteger(0);
                getSecondAnimation().callback = new FrameLoopListener(this, waterLoops, 1);
                getSecondAnimation().start();
                return;
            case 1:
                started = false;
                // One Animation instance drives both legs, and each leg is null-checked
                // separately.
                Animation legAnim = AnimationUtils.loadAnimation(this.context, R.anim.anim_toilet_leg);
                View toiletFront = this.frontView;
                if (toiletFront != null) {
                    toiletFront.startAnimation(legAnim);
                }
                View toiletBack = this.backView;
                if (toiletBack != null) {
                    toiletBack.startAnimation(legAnim);
                }
                Handler toiletHandler = new Handler();
                // Posted 5000 ms after the leg animations begin.
                DelayedAnimationTask toiletRunnable = new DelayedAnimationTask(9, this, toiletHandler);
                Handler postHandler = new Handler();
                postHandler.postDelayed(toiletRunnable, 5000L);
                return;
            default:
                started = false;
                Handler clothesHandler = new Handler();
                // No view animation starts in this case; the phase only posts the task, which runs
                // 1000 ms later.
                DelayedAnimationTask clothesTask = new DelayedAnimationTask(10, this, clothesHandler);
                Handler clothesPostHandler = new Handler();
                clothesPostHandler.postDelayed(clothesTask, 1000L);
                return;
        }
    }

    @Override
    public final void stop() {
        switch (this.variant) {
            case 0:
                // Every case only sets started and calls cancelAnimations, and no drawable is
                // stopped directly. In case 0, the started flag is what makes FrameLoopListener
                // stop replaying.
                started = true;
                cancelAnimations();
                return;
            case 1:
                started = true;
                cancelAnimations();
                return;
            default:
                started = true;
                cancelAnimations();
                return;
        }
    }
}
