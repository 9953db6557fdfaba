/*
 * Drives the breakfast scene with two frame drawables, one for each arm. The right arm plays 26
 * front-hand frames once through, with durations from an accelerate-decelerate curve scaled to
 * about 2000 ms. The left arm walks the girl or boy rear-hand frames forward and back, with
 * durations from frameWeights scaled to about 2500 ms. onSetEnd starts only the right-arm
 * drawable. startSecondPhase puts both in one-shot mode, gives them callbacks that share one
 * counter, and starts the first; stop halts both.
 */
package app.routine.animation2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.velrimex.morningroutines.R;

import anim.BearAnimationController;

import app.purchase.ChildGender;

import app.delay.DelayedAction;

import java.util.concurrent.atomic.AtomicInteger;

import ui.routine.CallbackAnimationDrawable;

import app.alarm.AppUtils;

public final class EatBreakfastAnimation extends BearAnimationController {

    /**
     * Relative durations for the 25 rear-hand positions. Indices 0–12 rise by 0.0275, from 0 to
     * 0.33, and indices 13–24 rise by about 0.0283, from 0 to 0.3117.
     */
    public static final float[] frameWeights;

    static {
        // 25 slots: 13 frames going forward and 12 coming back, because the end frame is not
        // repeated.
        frameWeights = new float[2 * 12 + 1];
        for (int i = 0; i < 13; ++i) {
            final float k = 0.027500002f;
            final float weight = k * i;
            frameWeights[i] = weight;
        }

        for (int i = 0; i < 12; ++i) {
            final float k = 0.02833333f;
            final float weight = k * i;
            frameWeights[i + 12 + 1] = weight;
        }
    }

    /**
     * 26 frames played in array order: the 13 with food in rising order, then the 13 without food
     * in falling order. The food loop reads 26 entries, so this array must hold at least that
     * many.
     */
    public static final int frontHandFrames[] = new int[]{
            R.drawable.eat_your_breakfast_fronthand_01,
            R.drawable.eat_your_breakfast_fronthand_02,
            R.drawable.eat_your_breakfast_fronthand_03,
            R.drawable.eat_your_breakfast_fronthand_04,
            R.drawable.eat_your_breakfast_fronthand_05,
            R.drawable.eat_your_breakfast_fronthand_06,
            R.drawable.eat_your_breakfast_fronthand_07,
            R.drawable.eat_your_breakfast_fronthand_08,
            R.drawable.eat_your_breakfast_fronthand_09,
            R.drawable.eat_your_breakfast_fronthand_10,
            R.drawable.eat_your_breakfast_fronthand_11,
            R.drawable.eat_your_breakfast_fronthand_12,
            R.drawable.eat_your_breakfast_fronthand_13,

            R.drawable.eat_your_breakfast_fronthand_nofood_13,
            R.drawable.eat_your_breakfast_fronthand_nofood_12,
            R.drawable.eat_your_breakfast_fronthand_nofood_11,
            R.drawable.eat_your_breakfast_fronthand_nofood_10,
            R.drawable.eat_your_breakfast_fronthand_nofood_09,
            R.drawable.eat_your_breakfast_fronthand_nofood_08,
            R.drawable.eat_your_breakfast_fronthand_nofood_07,
            R.drawable.eat_your_breakfast_fronthand_nofood_06,
            R.drawable.eat_your_breakfast_fronthand_nofood_05,
            R.drawable.eat_your_breakfast_fronthand_nofood_04,
            R.drawable.eat_your_breakfast_fronthand_nofood_03,
            R.drawable.eat_your_breakfast_fronthand_nofood_02,
            R.drawable.eat_your_breakfast_fronthand_nofood_01,
    };

    public static final int girlRearFrames[] = new int[]{
            R.drawable.eat_your_breakfast_girl_rearhand_01,
            R.drawable.eat_your_breakfast_girl_rearhand_02,
            R.drawable.eat_your_breakfast_girl_rearhand_03,
            R.drawable.eat_your_breakfast_girl_rearhand_04,
            R.drawable.eat_your_breakfast_girl_rearhand_05,
            R.drawable.eat_your_breakfast_girl_rearhand_06,
            R.drawable.eat_your_breakfast_girl_rearhand_07,
            R.drawable.eat_your_breakfast_girl_rearhand_08,
            R.drawable.eat_your_breakfast_girl_rearhand_09,
            R.drawable.eat_your_breakfast_girl_rearhand_10,
            R.drawable.eat_your_breakfast_girl_rearhand_11,
            R.drawable.eat_your_breakfast_girl_rearhand_12,
            R.drawable.eat_your_breakfast_girl_rearhand_13,
    };

    public static final int boyRearFrames[] = new int[]{
            R.drawable.eat_your_breakfast_boy_rearhand_01,
            R.drawable.eat_your_breakfast_boy_rearhand_02,
            R.drawable.eat_your_breakfast_boy_rearhand_03,
            R.drawable.eat_your_breakfast_boy_rearhand_04,
            R.drawable.eat_your_breakfast_boy_rearhand_05,
            R.drawable.eat_your_breakfast_boy_rearhand_06,
            R.drawable.eat_your_breakfast_boy_rearhand_07,
            R.drawable.eat_your_breakfast_boy_rearhand_08,
            R.drawable.eat_your_breakfast_boy_rearhand_09,
            R.drawable.eat_your_breakfast_boy_rearhand_10,
            R.drawable.eat_your_breakfast_boy_rearhand_11,
            R.drawable.eat_your_breakfast_boy_rearhand_12,
            R.drawable.eat_your_breakfast_boy_rearhand_13,
    };

    @Override
    public final void initialize(Context context, View rootView) {
        // Equals the length of frontHandFrames, and also sets the step of the curve sampling
        // below.
        int foodFrameCount = 26;
        final float[] foodWeights = new float[foodFrameCount];
        float sum = 0;
        AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
        for (int frame = 0; frame < foodFrameCount; ++frame) {
            // The float cast keeps the division from truncating every t to 0. t goes from 0 to
            // 25/26 and never reaches 1.
            final float t = ((float) (frame)) / foodFrameCount;
            // The accelerate-decelerate curve is cos((t + 1)π) / 2 + 0.5. It gives 0 at frame 0,
            // 0.5 at frame 13 and about 0.996 at frame 25, so durations grow across the sequence.
            float interpolation = interpolator.getInterpolation(t);
            sum += interpolation;
            foodWeights[frame] = interpolation;
        }
        firstAnimation = new CallbackAnimationDrawable();

        // The cosine terms cancel in pairs, so sum = 13 − 0.5 = 12.5. That makes 2000 / 12.5 = 160
        // ms per unit: frame 13 gets 80 ms and frame 25 about 159 ms.
        final float foodMsPerWeight = 2000 / sum;

        for (int frame = 0; frame < foodFrameCount; ++frame) {
            final Drawable frameDrawable = context.getResources().getDrawable(frontHandFrames[frame]);
            // The frame count equals the loop variable here, because every drawable is added
            // without a check.
            final int frameDuration = (int) (foodWeights[getFirstAnimation().getNumberOfFrames()] * foodMsPerWeight);

            getFirstAnimation().addFrame(frameDrawable, frameDuration);
        }
        View rightArm = rootView.findViewById(R.id.animationEatBreakfastRightArm);
        rightArm.setBackground(getFirstAnimation());

        // The second drawable is independent of the first: it has its own frame list and its own
        // timing.
        secondAnimation = new CallbackAnimationDrawable();

        // The total is about 0.0275 × 78 + 0.0283 × 66 = 2.145 + 1.87 = 4.015.
        float totalWeight = 0f;
        for (int i = 0; i < frameWeights.length; ++i) {
            totalWeight += frameWeights[i];
        }

        final ChildGender selectedGender = ChildGender.valueOf(AppUtils.getSelectedTheme(context));
        final int[] animationFrames = selectedGender == ChildGender.GIRL ? girlRearFrames : boyRearFrames;
        final int rearFrameCount = animationFrames.length;
        // 2500 / 4.015 gives about 623 ms per unit. Index 12 gets 0.33 × 623 ≈ 205 ms and index 24
        // gets 0.3117 × 623 ≈ 194 ms.
        final float msPerWeight = 2500 / totalWeight;
        // Frames play forward through the set, then back again
        for (int i = 0, frameIndex = 0; i < frameWeights.length; ++i) {
            final Drawable frame = context.getResources().getDrawable(animationFrames[frameIndex]);
            final int frameDuration = (int) (frameWeights[getSecondAnimation().getNumberOfFrames()] * msPerWeight);

            getSecondAnimation().addFrame(frame, frameDuration);

            // Once the 13th frame is added, the index turns back, giving 0…12 and then 11…0.
            if (getSecondAnimation().getNumberOfFrames() < rearFrameCount) {
                frameIndex++;
            } else {
                frameIndex--;
            }
        }

        View leftArm = rootView.findViewById(R.id.animationEatBreakfastLeftArm);
        leftArm.setBackground(getSecondAnimation());

        setupViews(context, rootView, false);
    }

    @Override
    public final void onSetEnd() {
        // Only the right-arm drawable is started here. The left-arm drawable stays idle until
        // something else starts it.
        getFirstAnimation().start();
    }

    @Override
    public final void startSecondPhase() {
        started = false;
        getFirstAnimation().setOneShot(true);
        // Both drawables become one-shot, so each start plays its frames once.
        getSecondAnimation().setOneShot(true);
        final DelayedAction action = new DelayedAction(16, this);
        // The same AtomicInteger instance is handed to both callbacks, so both work on one shared
        // value.
        final AtomicInteger counter = new AtomicInteger(0);
        getFirstAnimation().callback = new AnimationPhaseCallback(29, this, counter);
        getSecondAnimation().callback = new AnimationPhaseCallback(this, counter, action, 17);
        // Only the first drawable is started directly.
        getFirstAnimation().start();
    }

    @Override
    public final void stop() {
        started = true;

        getFirstAnimation().stop();
        // Both drawables are stopped, not just the one this class starts.
        getSecondAnimation().stop();
        cancelAnimations();
    }

}
