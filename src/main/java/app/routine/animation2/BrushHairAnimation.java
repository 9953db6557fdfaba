/*
 * Builds the bear's hair-brushing hand animation as one frame drawable and attaches it to the hand
 * view. initialize picks the girl or boy frames from the selected theme, then walks them forward
 * and back with per-frame durations taken from frameWeights and scaled to about 1800 ms in total.
 * onSetEnd starts the drawable, startSecondPhase restarts it in one-shot mode with a phase
 * callback, and stop halts it and cancels the inherited animations. initialize has to run before
 * the other three methods, because it creates the drawable they use.
 */
package app.routine.animation2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import tasks.LoopStopTask;

import com.velrimex.morningroutines.R;

import anim.BearAnimationController;

import app.purchase.ChildGender;

import java.util.concurrent.atomic.AtomicInteger;

import ui.routine.CallbackAnimationDrawable;

import app.alarm.AppUtils;

public final class BrushHairAnimation extends BearAnimationController {

    /**
     * Relative duration for each position in the played sequence. Indices 0–11 rise in steps of
     * about 0.0227, from 0 to 0.25, for the forward pass. Indices 12–22 rise in steps of 0.074,
     * from 0 to 0.74, for the return pass, so later frames in each pass are held longer.
     */
    public static final float[] frameWeights;

    static {
        // 2 * 11 + 1 = 23 slots: 12 forward frames plus 11 on the way back, because the turning
        // frame is not repeated.
        frameWeights = new float[2 * 11 + 1];
        for (int i = 0; i < 12; ++i) {
            final float k = 0.022727273f;
            final float weight = k * i;
            frameWeights[i] = weight;
        }

        // Writing starts at index 12, right after the 12 entries of the first loop, so the two
        // ranges do not overlap.
        for (int i = 0; i < 11; ++i) {
            final float k = 0.074f;
            final float weight = k * i;
            frameWeights[i + 11 + 1] = weight;
        }
    }

    /**
     * Twelve frames, one per hand pose. The walk in initialize turns once it has added as many
     * frames as this array holds.
     */
    public static final int girlHandFrames[] = new int[]{
            R.drawable.brush_your_hair_girl_hand_01,
            R.drawable.brush_your_hair_girl_hand_02,
            R.drawable.brush_your_hair_girl_hand_03,
            R.drawable.brush_your_hair_girl_hand_04,
            R.drawable.brush_your_hair_girl_hand_05,
            R.drawable.brush_your_hair_girl_hand_06,
            R.drawable.brush_your_hair_girl_hand_07,
            R.drawable.brush_your_hair_girl_hand_08,
            R.drawable.brush_your_hair_girl_hand_09,
            R.drawable.brush_your_hair_girl_hand_10,
            R.drawable.brush_your_hair_girl_hand_11,
            R.drawable.brush_your_hair_girl_hand_12,
    };

    public static final int boyHandFrames[] = new int[]{
            R.drawable.brush_your_hair_boy_hand_01,
            R.drawable.brush_your_hair_boy_hand_02,
            R.drawable.brush_your_hair_boy_hand_03,
            R.drawable.brush_your_hair_boy_hand_04,
            R.drawable.brush_your_hair_boy_hand_05,
            R.drawable.brush_your_hair_boy_hand_06,
            R.drawable.brush_your_hair_boy_hand_07,
            R.drawable.brush_your_hair_boy_hand_08,
            R.drawable.brush_your_hair_boy_hand_09,
            R.drawable.brush_your_hair_boy_hand_10,
            R.drawable.brush_your_hair_boy_hand_11,
            R.drawable.brush_your_hair_boy_hand_12,
    };

    @Override
    public final void initialize(Context context, View rootView) {
        // The sum is about 0.0227 × 66 + 0.074 × 55 = 1.5 + 4.07 = 5.57. It is the divisor that
        // turns weights into milliseconds.
        float totalWeight = 0f;
        for (int i = 0; i < frameWeights.length; ++i) {
            totalWeight += frameWeights[i];
        }

        firstAnimation = new CallbackAnimationDrawable();

        // Enum valueOf throws IllegalArgumentException when the stored theme is not a ChildGender
        // constant name. Any value other than GIRL selects the boy frames.
        final ChildGender selectedGender = ChildGender.valueOf(AppUtils.getSelectedTheme(context));
        final int[] animationFrames = selectedGender == ChildGender.GIRL ? girlHandFrames : boyHandFrames;
        final int frameCount = animationFrames.length;
        // 1800 / 5.57 gives about 323 ms per unit of weight. For example, the last forward frame
        // gets 0.25 × 323 ≈ 80 ms, the last return frame gets 0.74 × 323 ≈ 239 ms, and all
        // durations together come to about 1800 ms before truncation.
        final float msPerWeight = 1800 / totalWeight;
        // Frames play forward through the set, then back again
        for (int i = 0, frameIndex = 0; i < frameWeights.length; ++i) {
            final Drawable frame = context.getDrawable(animationFrames[frameIndex]);
            // The weight is picked by how many frames have already been added, which is the
            // position in the played sequence, not by frameIndex.
            final int frameDuration = (int) (frameWeights[getFirstAnimation().getNumberOfFrames()] * msPerWeight);

            if (frame != null) {
                getFirstAnimation().addFrame(frame, frameDuration);
            }

            // The count is read after the add, so the direction flips once the 12th frame is in.
            // Indices run 0…11, then 10…0, and the last decrement to -1 is never used because the
            // loop ends.
            if (getFirstAnimation().getNumberOfFrames() < frameCount) {
                frameIndex++;
            } else {
                frameIndex--;
            }
        }

        ImageView hand = rootView.findViewById(R.id.animationBrushHairHand);
        hand.setBackground(getFirstAnimation());

        setupViews(context, rootView, true);
    }

    @Override
    public final void onSetEnd() {
        getFirstAnimation().start();
    }

    @Override
    public final void startSecondPhase() {
        started = false;
        final CallbackAnimationDrawable animation = getFirstAnimation();
        // In one-shot mode a start plays the 23 frames once instead of cycling.
        animation.setOneShot(true);
        final LoopStopTask task = new LoopStopTask(7, animation, this);
        // A new counter starting at zero is made on every call and given to the callback together
        // with the task.
        final AtomicInteger count = new AtomicInteger(0);
        animation.callback = new AnimationPhaseCallback(this, count, task, animation, 6);
        animation.start();
    }

    @Override
    public final void stop() {
        // started is set here and cleared by startSecondPhase.
        started = true;

        getFirstAnimation().stop();
        cancelAnimations();
    }

}
