/*
 * Builds the bear's dressing-up animation as one frame drawable and attaches it to the dress view
 * when that view exists. initialize chooses the girl or boy frame set from the selected theme and
 * plays it from the last frame back to the first and then forward again. Each frame's duration
 * comes from frameWeights, scaled so the whole pass takes about 2500 ms. onSetEnd starts the
 * drawable, startSecondPhase restarts it in one-shot mode with a phase callback, and stop halts
 * it; all three rely on initialize having created the drawable.
 */
package app.routine.animation2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import tasks.LoopStopTask;

import com.velrimex.morningroutines.R;

import anim.BearAnimationController;

import app.purchase.ChildGender;

import java.util.concurrent.atomic.AtomicInteger;

import ui.routine.CallbackAnimationDrawable;

import app.alarm.AppUtils;

public final class DressUpAnimation extends BearAnimationController {

    /**
     * Relative durations for the 25 played positions. Indices 0–12 rise by 0.0275, from 0 to 0.33,
     * and indices 13–24 rise by about 0.0309, from 0 to 0.34.
     */
    public static final float[] frameWeights;

    static {
        // 2 * 12 + 1 = 25: 13 frames on the first pass and 12 on the second, because the turning
        // frame is shown once.
        frameWeights = new float[2 * 12 + 1];
        for (int i = 0; i < 13; ++i) {
            final float k = 0.027500002f;
            final float weight = k * i;
            frameWeights[i] = weight;
        }

        // Offset by 13 so these values follow the first loop's entries without overwriting them.
        for (int i = 0; i < 12; ++i) {
            final float k = 0.03090909f;
            final float weight = k * i;
            frameWeights[i + 12 + 1] = weight;
        }
    }

    /**
     * Thirteen frames. The walk in initialize starts at the last entry and turns once it has added
     * this many frames.
     */
    public static final int girlHandFrames[] = new int[]{
            R.drawable.dress_up_girl_hand_01,
            R.drawable.dress_up_girl_hand_02,
            R.drawable.dress_up_girl_hand_03,
            R.drawable.dress_up_girl_hand_04,
            R.drawable.dress_up_girl_hand_05,
            R.drawable.dress_up_girl_hand_06,
            R.drawable.dress_up_girl_hand_07,
            R.drawable.dress_up_girl_hand_08,
            R.drawable.dress_up_girl_hand_09,
            R.drawable.dress_up_girl_hand_10,
            R.drawable.dress_up_girl_hand_11,
            R.drawable.dress_up_girl_hand_12,
            R.drawable.dress_up_girl_hand_13
    };

    public static final int boyHandFrames[] = new int[]{
            R.drawable.dress_up_boy_hand_01,
            R.drawable.dress_up_boy_hand_02,
            R.drawable.dress_up_boy_hand_03,
            R.drawable.dress_up_boy_hand_04,
            R.drawable.dress_up_boy_hand_05,
            R.drawable.dress_up_boy_hand_06,
            R.drawable.dress_up_boy_hand_07,
            R.drawable.dress_up_boy_hand_08,
            R.drawable.dress_up_boy_hand_09,
            R.drawable.dress_up_boy_hand_10,
            R.drawable.dress_up_boy_hand_11,
            R.drawable.dress_up_boy_hand_12,
            R.drawable.dress_up_boy_hand_13
    };

    @Override
    public final void initialize(final Context context, View root) {
        // The total is about 0.0275 × 78 + 0.0309 × 66 = 2.145 + 2.04 = 4.185.
        float totalWeight = 0f;
        for (int i = 0; i < frameWeights.length; ++i) {
            totalWeight += frameWeights[i];
        }

        firstAnimation = new CallbackAnimationDrawable();

        // Enum valueOf throws on a theme name that is not a ChildGender constant, and any gender
        // other than GIRL gets the boy frames.
        final int[] animationFrames = ChildGender.valueOf(AppUtils.getSelectedTheme(context)) == ChildGender.GIRL ?
                girlHandFrames : boyHandFrames;
        final int frameCount = animationFrames.length;
        // 2500 / 4.185 gives about 597 ms per unit. Index 12 then lasts 0.33 × 597 ≈ 197 ms and
        // index 24 lasts 0.34 × 597 ≈ 203 ms.
        final float msPerWeight = 2500 / totalWeight;
        // Frames play backward through the set, then forward again
        for (int i = 0, frameIndex = animationFrames.length - 1; i < frameWeights.length; ++i) {
            final Drawable frame = context.getResources().getDrawable(animationFrames[frameIndex]);
            // Each frame's weight is chosen by its position in the played sequence, which is the
            // number of frames added so far.
            final int frameDuration = (int) (frameWeights[getFirstAnimation().getNumberOfFrames()] * msPerWeight);

            getFirstAnimation().addFrame(frame, frameDuration);

            // After the 13th add, at index 0, the count reaches 13 and the index starts climbing.
            // The sequence is 12…0 and then 1…12.
            if (getFirstAnimation().getNumberOfFrames() < frameCount) {
                frameIndex--;
            } else {
                frameIndex++;
            }
        }

        View dress = root.findViewById(R.id.animationDressUp);
        // The drawable is attached only when the layout has this view. The drawable is built
        // either way, so the other methods can still start and stop it.
        if (dress != null) {
            dress.setBackground(getFirstAnimation());
        }

        setupViews(context, root, false);
    }

    @Override
    public final void onSetEnd() {
        getFirstAnimation().start();
    }

    @Override
    public final void startSecondPhase() {
        started = false;
        final CallbackAnimationDrawable animation = getFirstAnimation();
        // One-shot mode makes a start play the 25 frames a single time.
        animation.setOneShot(true);
        final LoopStopTask task = new LoopStopTask(8, animation, this);
        // Each call gets a new zeroed counter, shared with the callback alongside the task.
        final AtomicInteger count = new AtomicInteger(0);
        animation.callback = new AnimationPhaseCallback(this, count, task, animation, 7);
        animation.start();
    }

    @Override
    public final void stop() {
        // started is set here and reset to false in startSecondPhase.
        started = true;

        getFirstAnimation().stop();
        cancelAnimations();
    }

}
