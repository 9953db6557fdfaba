/*
 * Plays a hand frame animation in the animationDressUp view, using the girl or boy frame set
 * picked from the selected theme. initialize builds one 25-frame drawable whose frame durations
 * come from progressTable and attaches it as the view background. onSetEnd starts that drawable.
 * startSecondPhase switches it to one-shot and wires in a LoopStopTask and a phase callback. stop
 * sets started and halts it. initialize must run first, because the other methods use the drawable
 * it assigns to firstAnimation.
 */
package app.routine.animation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.routine.animation2.AnimationPhaseCallback;

import com.velrimex.morningroutines.R;

import app.alarm.AppUtils;
import app.purchase.ChildGender;
import tasks.LoopStopTask;
import anim.BearAnimationController;
import ui.routine.CallbackAnimationDrawable;

import java.util.concurrent.atomic.AtomicInteger;

public final class DressUpAnimation extends BearAnimationController {

    /**
     * Both sets need at least 13 frames: initialize takes 25 steps and turns upward only after
     * frames.length frames, so a shorter set would index past its end on the way back up.
     */
    public static final int[] girlHandFrames = new int[]{
            R.drawable.dress_up_your_pajamas_girl_hand_01,
            R.drawable.dress_up_your_pajamas_girl_hand_02,
            R.drawable.dress_up_your_pajamas_girl_hand_03,
            R.drawable.dress_up_your_pajamas_girl_hand_04,
            R.drawable.dress_up_your_pajamas_girl_hand_05,
            R.drawable.dress_up_your_pajamas_girl_hand_06,
            R.drawable.dress_up_your_pajamas_girl_hand_07,
            R.drawable.dress_up_your_pajamas_girl_hand_08,
            R.drawable.dress_up_your_pajamas_girl_hand_09,
            R.drawable.dress_up_your_pajamas_girl_hand_10,
            R.drawable.dress_up_your_pajamas_girl_hand_11,
            R.drawable.dress_up_your_pajamas_girl_hand_12,
            R.drawable.dress_up_your_pajamas_girl_hand_13,
    };

    public static final int[] boyHandFrames = new int[]{
            R.drawable.dress_up_your_pajamas_boy_hand_01,
            R.drawable.dress_up_your_pajamas_boy_hand_02,
            R.drawable.dress_up_your_pajamas_boy_hand_03,
            R.drawable.dress_up_your_pajamas_boy_hand_04,
            R.drawable.dress_up_your_pajamas_boy_hand_05,
            R.drawable.dress_up_your_pajamas_boy_hand_06,
            R.drawable.dress_up_your_pajamas_boy_hand_07,
            R.drawable.dress_up_your_pajamas_boy_hand_08,
            R.drawable.dress_up_your_pajamas_boy_hand_09,
            R.drawable.dress_up_your_pajamas_boy_hand_10,
            R.drawable.dress_up_your_pajamas_boy_hand_11,
            R.drawable.dress_up_your_pajamas_boy_hand_12,
            R.drawable.dress_up_your_pajamas_boy_hand_13,
    };

    // 25 entries: 13 rising steps of 0.04714286, then 12 rising steps of 0.05666666
    public static final float[] progressTable = new float[25];

    static {
        // Entries 0 to 12 hold 0 up to 12 × 0.04714286 ≈ 0.566, and entries 13 to 24 hold 0 up to
        // 11 × 0.05666666 ≈ 0.623, so each half opens with a zero weight.
        int idx = 0;
        // The loop ends on idx, which moves in step with i, so i runs 0 to 12.
        for (int i = 0; idx < 13; i++) {
            progressTable[i] = idx * 0.04714286f;
            idx++;
        }
        for (int j = 0; j < 12; j++) {
            progressTable[j + 13] = j * 0.05666666f;
        }
    }

    @Override
    public final void initialize(Context context, View view) {
        // The weights sum to 78 × 0.04714286 + 66 × 0.05666666 ≈ 7.417, which fixes the scale
        // below.
        float total = 0.0f;
        for (int i = 0; i < progressTable.length; i++) {
            total += progressTable[i];
        }

        firstAnimation = new CallbackAnimationDrawable();

        boolean isGirl = ChildGender.valueOf(AppUtils.getSelectedTheme(context)) == ChildGender.GIRL;
        int[] frames = isGirl ? girlHandFrames : boyHandFrames;
        int frameCount = frames.length;
        // frame durations are scaled so that the whole animation lasts 2500 ms
        float scale = 2500.0f / total;
        // Starts at index 12, the last frame of the 13-frame set.
        int idx = frames.length - 1;

        // frames are played from the last to the first, then forward again
        for (int i = 0; i < progressTable.length; i++) {
            Drawable frame = context.getResources().getDrawable(frames[idx]);
            // Reading getNumberOfFrames before addFrame gives the loop position, so position k
            // gets progressTable[k] × scale. With scale ≈ 337.06, position 12 gives 0.5657 ×
            // 337.06 ≈ 190 ms and position 24 gives 0.6233 × 337.06 ≈ 210 ms. The int cast drops
            // fractions, so the total lands just under 2500 ms.
            int duration = (int) (progressTable[getFirstAnimation().getNumberOfFrames()] * scale);
            getFirstAnimation().addFrame(frame, duration);

            // The turn comes once 13 frames are in, so the indexes run 12, 11, …, 0, then 1, …,
            // 12. Frame 0 plays once and frame 12 plays twice.
            if (getFirstAnimation().getNumberOfFrames() >= frameCount) {
                idx += 1;
            } else {
                idx -= 1;
            }
        }

        View animationDressUp = view.findViewById(R.id.animationDressUp);
        // Without animationDressUp the drawable is still built and setupViews still runs, but
        // nothing shows it.
        if (animationDressUp != null) {
            animationDressUp.setBackground(getFirstAnimation());
        }
        setupViews(context, view, true);
    }

    @Override
    public final void onSetEnd() {
        // Relies on initialize having assigned firstAnimation.
        getFirstAnimation().start();
    }

    @Override
    public final void startSecondPhase() {
        // Cleared for the one-shot phase; stop sets it back to true.
        started = false;
        CallbackAnimationDrawable animDrawable = getFirstAnimation();
        // One-shot, so each play of this phase ends instead of repeating.
        animDrawable.setOneShot(true);
        LoopStopTask stopTask = new LoopStopTask(6, animDrawable, this);
        AtomicInteger counter = new AtomicInteger(0);
        // The callback is set before start, so it is in place for the first play. Each call gets a
        // new counter that begins at 0.
        animDrawable.callback = new AnimationPhaseCallback(this, counter, stopTask, animDrawable, 5);
        animDrawable.start();
    }

    @Override
    public final void stop() {
        started = true;
        getFirstAnimation().stop();
        cancelAnimations();
    }
}
