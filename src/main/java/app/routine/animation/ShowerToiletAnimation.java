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

/**
 * Shower (variant 0), toilet (1) and clothes (any other value) scenes. Only the shower scene
 * builds frame drawables.
 */
public final class ShowerToiletAnimation extends BearAnimationController {

    public static final int[] foamFrames = new int[]{
            R.drawable.take_shower_foam_01,
            R.drawable.take_shower_foam_02,
            R.drawable.take_shower_foam_03,
            R.drawable.take_shower_foam_04,
            R.drawable.take_shower_foam_05,
            R.drawable.take_shower_foam_06,
    };

    public static final int[] waterFrames = new int[]{
            R.drawable.take_shower_water_01,
            R.drawable.take_shower_water_02,
            R.drawable.take_shower_water_03,
    };

    public Context context;
    public View frontView;
    public View backView;
    /**
     * Fixed at construction. 0 and 1 select their scenes, and all other values take the default
     * branch.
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
                AccelerateDecelerateInterpolator interp1 = new AccelerateDecelerateInterpolator();
                int n = 6;
                float[] interpolations = new float[n];
                float totalInterpolation = 0.0f;
                float totalFoamInterpolation = 0.0f;
                for (int i = 0; i < n; i++) {
                    interpolations[i] = interp1.getInterpolation(((float) i) / 6);
                    totalFoamInterpolation += interpolations[i];
                }
                firstAnimation = new CallbackAnimationDrawable();
                // foam frame durations follow the easing curve, scaled to 2000 ms in total
                float foamScale = 2000.0f / totalFoamInterpolation;
                for (int i = 0; i < n; i++) {
                    Drawable frame = context.getResources().getDrawable(foamFrames[i]);
                    int duration = (int) (interpolations[getFirstAnimation().getNumberOfFrames()] * foamScale);
                    getFirstAnimation().addFrame(frame, duration);
                }
                view.findViewById(R.id.animationFoam).setBackground(getFirstAnimation());
                AccelerateDecelerateInterpolator interp2 = new AccelerateDecelerateInterpolator();
                int n2 = 3;
                float[] interpolations2 = new float[n2];
                for (int i2 = 0; i2 < n2; i2++) {
                    // The samples at 0, 1/3 and 2/3 are 0, 0.25 and 0.75, summing to 1.
                    interpolations2[i2] = interp2.getInterpolation(((float) i2) / 3);
                    totalInterpolation += interpolations2[i2];
                }
                this.secondAnimation = new CallbackAnimationDrawable();
                // water frame durations follow the easing curve, scaled to 3000 ms in total
                float scale = 3000.0f / totalInterpolation;
                for (int i3 = 0; i3 < 3; i3++) {
                    Drawable frame = context.getResources().getDrawable(waterFrames[i3]);
                    // With a scale of 3000, the water frames last 0, 750 and 2250 ms, exactly 3000
                    // ms in total.
                    int duration = (int) (interpolations2[getSecondAnimation().getNumberOfFrames()] * scale);
                    getSecondAnimation().addFrame(frame, duration);
                }
                view.findViewById(R.id.animationWater).setBackground(getSecondAnimation());
                setupViews(context, view, false);
                return;
            case 1:
                this.context = context;
                this.frontView = view.findViewById(R.id.animationToiletLeg1);
                this.backView = view.findViewById(R.id.animationToiletLeg2);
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
                Animation anim1 = AnimationUtils.loadAnimation(this.context, R.anim.anim_take_shower_hand);
                // findViewById may have returned null, so each view is checked before it is
                // animated.
                View view = this.frontView;
                if (view != null) {
                    view.startAnimation(anim1);
                }
                return;
            case 1:
                return;
            default:
                // The same Animation instance goes to both hand views. A missing view is skipped
                // without stopping the other.
                Animation anim = AnimationUtils.loadAnimation(this.context, R.anim.anim_tomorrow_clothes_hand);
                View view2 = this.frontView;
                if (view2 != null) {
                    view2.startAnimation(anim);
                    View view3 = this.backView;
                    if (view3 != null) {
                        view3.startAnimation(anim);
                        return;
                    }
                    return;
                }
                View view4 = this.backView;
                if (view4 != null) {
                    view4.startAnimation(anim);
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
                Animation anim = AnimationUtils.loadAnimation(this.context, R.anim.anim_take_shower_hand);
                View view = this.frontView;
                if (view != null) {
                    view.startAnimation(anim);
                }
                // With a single value, translationX animates from its current value to 20. In
                // REVERSE mode the duck slides out and back, 3000 ms per pass, 301 passes in all.
                ObjectAnimator duckAnim = ObjectAnimator.ofFloat(this.backView, "translationX", new float[]{20.0f});
                duckAnim.setDuration(3000L);
                duckAnim.setRepeatCount(300);
                duckAnim.setRepeatMode(ValueAnimator.REVERSE);
                duckAnim.start();
                getFirstAnimation().setOneShot(false);
                getSecondAnimation().setOneShot(false);
                Handler handler1 = new Handler();
                DelayedAnimationTask runnable1 = new DelayedAnimationTask(10, this, handler1);
                Handler handler2 = new Handler();
                // Posted after 8000 ms while the drawables and the duck keep running.
                handler2.postDelayed(runnable1, 8000L);
                // Each drawable gets its own counter, so the 300-pass limit applies to each
                // separately.
                AtomicInteger counter1 = new AtomicInteger(0);
                getFirstAnimation().callback = new FrameLoopListener(this, counter1, 0);
                getFirstAnimation().start();
                AtomicInteger counter2 = new AtomicInteger(0);
                getSecondAnimation().callback = new FrameLoopListener(this, counter2, 1);
                getSecondAnimation().start();
                return;
            case 1:
                started = false;
                // One Animation instance drives both legs.
                Animation anim2 = AnimationUtils.loadAnimation(this.context, R.anim.anim_toilet_leg);
                View toiletFront = this.frontView;
                if (toiletFront != null) {
                    toiletFront.startAnimation(anim2);
                }
                View toiletBack = this.backView;
                if (toiletBack != null) {
                    toiletBack.startAnimation(anim2);
                }
                Handler toiletHandler = new Handler();
                DelayedAnimationTask toiletRunnable = new DelayedAnimationTask(9, this, toiletHandler);
                Handler postHandler = new Handler();
                // The toilet task runs 5000 ms after the leg animation starts.
                postHandler.postDelayed(toiletRunnable, 5000L);
                return;
            default:
                started = false;
                Handler clothesHandler = new Handler();
                DelayedAnimationTask clothesTask = new DelayedAnimationTask(10, this, clothesHandler);
                Handler clothesPostHandler = new Handler();
                // The clothes task runs 1000 ms after this phase starts. The hands were already
                // started in onSetEnd.
                clothesPostHandler.postDelayed(clothesTask, 1000L);
                return;
        }
    }

    @Override
    public final void stop() {
        switch (this.variant) {
            case 0:
                // With started true, FrameLoopListener no longer replays the drawables when a pass
                // ends.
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
