/*
 * Builds and drives the hand frame animations for three scenes, chosen by variant. Variant 0
 * animates animationBrushYourTeethHand and animationBrushYourTeethFoam, using girl or boy frame
 * sets picked from the selected theme. Variant 1 animates animationHandPage and three star views,
 * and any other value animates animationTidyYourRoomHand. initialize builds each drawable and sets
 * it as a view background, and onSetEnd starts them. startSecondPhase clears started, makes the
 * drawables one-shot and attaches phase callbacks or delayed tasks; stop sets started and halts
 * them. initialize must come first, since the other methods use the drawables it assigns.
 */
package app.routine.animation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.velrimex.morningroutines.R;

import app.alarm.AppUtils;
import app.purchase.ChildGender;
import app.delay.DelayedAction;
import app.routine.animation2.AnimationPhaseCallback;
import anim.BearAnimationController;
import delayed.DelayedAnimationTask;
import ui.routine.CallbackAnimationDrawable;

import java.util.concurrent.atomic.AtomicInteger;

public final class RoutineHandAnimation extends BearAnimationController {

    /**
     * Nine frames, played 0 to 8 and back to 0 in the 17-step loop of initialize.
     */
    public static final int[] brushGirlHandFrames = new int[]{
            R.drawable.brush_your_teeth_girl_hand_01,
            R.drawable.brush_your_teeth_girl_hand_02,
            R.drawable.brush_your_teeth_girl_hand_03,
            R.drawable.brush_your_teeth_girl_hand_04,
            R.drawable.brush_your_teeth_girl_hand_05,
            R.drawable.brush_your_teeth_girl_hand_06,
            R.drawable.brush_your_teeth_girl_hand_07,
            R.drawable.brush_your_teeth_girl_hand_08,
            R.drawable.brush_your_teeth_girl_hand_09,
    };

    /**
     * Seven frames, played 0 to 6 and back to 0 in 13 steps.
     */
    public static final int[] brushBoyHandFrames = new int[]{
            R.drawable.brush_your_teeth_boy_hand_01,
            R.drawable.brush_your_teeth_boy_hand_02,
            R.drawable.brush_your_teeth_boy_hand_03,
            R.drawable.brush_your_teeth_boy_hand_04,
            R.drawable.brush_your_teeth_boy_hand_05,
            R.drawable.brush_your_teeth_boy_hand_06,
            R.drawable.brush_your_teeth_boy_hand_07,
    };

    /**
     * Five frames, played 0 to 4 and back to 0 in the 9-step foam loop.
     */
    public static final int[] brushGirlFoamFrames = new int[]{
            R.drawable.brush_your_teeth_girl_foam_01,
            R.drawable.brush_your_teeth_girl_foam_02,
            R.drawable.brush_your_teeth_girl_foam_03,
            R.drawable.brush_your_teeth_girl_foam_04,
            R.drawable.brush_your_teeth_girl_foam_05,
    };

    /**
     * Nine frames, played straight through once in the same 9 steps, because only the girl foam
     * set turns back.
     */
    public static final int[] brushBoyFoamFrames = new int[]{
            R.drawable.brush_your_teeth_boy_foam_01,
            R.drawable.brush_your_teeth_boy_foam_02,
            R.drawable.brush_your_teeth_boy_foam_03,
            R.drawable.brush_your_teeth_boy_foam_04,
            R.drawable.brush_your_teeth_boy_foam_05,
            R.drawable.brush_your_teeth_boy_foam_06,
            R.drawable.brush_your_teeth_boy_foam_07,
            R.drawable.brush_your_teeth_boy_foam_08,
            R.drawable.brush_your_teeth_boy_foam_09,
    };

    /**
     * Thirteen frames played once in order; the count must match readFrameCount.
     */
    public static final int[] readBookFrames = new int[]{
            R.drawable.read_book_hand_01,
            R.drawable.read_book_hand_02,
            R.drawable.read_book_hand_03,
            R.drawable.read_book_hand_04,
            R.drawable.read_book_hand_05,
            R.drawable.read_book_hand_06,
            R.drawable.read_book_hand_empty_07,
            R.drawable.read_book_hand_empty_06,
            R.drawable.read_book_hand_empty_05,
            R.drawable.read_book_hand_empty_04,
            R.drawable.read_book_hand_empty_03,
            R.drawable.read_book_hand_empty_02,
            R.drawable.read_book_hand_empty_01,
    };

    /**
     * Twenty-eight frames played once in order; the count must match tidyFrameCount.
     */
    public static final int[] tidyRoomFrames = new int[]{
            R.drawable.tidy_your_room_hand_01,
            R.drawable.tidy_your_room_hand_02,
            R.drawable.tidy_your_room_hand_03,
            R.drawable.tidy_your_room_hand_04,
            R.drawable.tidy_your_room_hand_05,
            R.drawable.tidy_your_room_hand_06,
            R.drawable.tidy_your_room_hand_07,
            R.drawable.tidy_your_room_hand_08,
            R.drawable.tidy_your_room_hand_09,
            R.drawable.tidy_your_room_hand_10,
            R.drawable.tidy_your_room_hand_11,
            R.drawable.tidy_your_room_hand_12,
            R.drawable.tidy_your_room_hand_13,
            R.drawable.tidy_your_room_hand_14,
            R.drawable.tidy_your_room_hand_empty_14,
            R.drawable.tidy_your_room_hand_empty_13,
            R.drawable.tidy_your_room_hand_empty_12,
            R.drawable.tidy_your_room_hand_empty_11,
            R.drawable.tidy_your_room_hand_empty_10,
            R.drawable.tidy_your_room_hand_empty_09,
            R.drawable.tidy_your_room_hand_empty_08,
            R.drawable.tidy_your_room_hand_empty_07,
            R.drawable.tidy_your_room_hand_empty_06,
            R.drawable.tidy_your_room_hand_empty_05,
            R.drawable.tidy_your_room_hand_empty_04,
            R.drawable.tidy_your_room_hand_empty_03,
            R.drawable.tidy_your_room_hand_empty_02,
            R.drawable.tidy_your_room_hand_empty_01,
    };
    /**
     * In every switch, 0 and 1 have their own case and any other value takes default.
     */
    public final int variant;

    public RoutineHandAnimation(int variant) {
        super();
        this.variant = variant;
    }

    @Override
    public final void initialize(Context context, View view) {
        switch (this.variant) {
            case 0:
                if (ChildGender.valueOf(AppUtils.getSelectedTheme(context)) == ChildGender.GIRL) {
                    firstAnimation = new CallbackAnimationDrawable();
                    int frameIndex = 0;
                    // frame index runs forward through all frames, then back to the first
                    for (int i = 0; i < 17; i++) {
                        Drawable frame = context.getDrawable(brushGirlHandFrames[frameIndex]);
                        if (frame != null) {
                            // At 58 ms per frame, the 17 frames last 986 ms per pass.
                            getFirstAnimation().addFrame(frame, 58);
                        }
                        // The turn is keyed to frames added, not to i. After the 9th frame the
                        // index steps back, giving 0..8 and then 7..0.
                        if (getFirstAnimation().getNumberOfFrames() < 9) {
                            frameIndex += 1;
                        } else {
                            frameIndex -= 1;
                        }
                    }
                    view.findViewById(R.id.animationBrushYourTeethHand).setBackground(getFirstAnimation());
                } else {
                    firstAnimation = new CallbackAnimationDrawable();
                    int frameIndex = 0;
                    for (int i = 0; i < 13; i++) {
                        Drawable frame = context.getDrawable(brushBoyHandFrames[frameIndex]);
                        if (frame != null) {
                            // At 76 ms per frame, 13 frames last 988 ms per pass, close to the
                            // girl set.
                            getFirstAnimation().addFrame(frame, 76);
                        }
                        // After the 7th frame the index steps back, giving 0..6 and then 5..0.
                        if (getFirstAnimation().getNumberOfFrames() < 7) {
                            frameIndex += 1;
                        } else {
                            frameIndex -= 1;
                        }
                    }
                    view.findViewById(R.id.animationBrushYourTeethHand).setBackground(getFirstAnimation());
                }
                this.secondAnimation = new CallbackAnimationDrawable();
                // The theme is read again here, separately from the hand branch above.
                boolean isGirl = ChildGender.valueOf(AppUtils.getSelectedTheme(context)) == ChildGender.GIRL;
                int[] foamFrames = isGirl ? brushGirlFoamFrames : brushBoyFoamFrames;
                int foamFrameCount = foamFrames.length;
                int frameIndex = 0;
                for (int i = 0; i < 9; i++) {
                    Drawable frame = context.getDrawable(foamFrames[frameIndex]);
                    if (frame != null) {
                        // At 111 ms per frame, the 9 foam frames last 999 ms per pass.
                        getSecondAnimation().addFrame(frame, 111);
                    }
                    // For the girl set, the index turns after the 5th frame, giving 0..4 and then
                    // 3..0. The boy set has exactly 9 frames, so 9 forward steps cover it without
                    // a turn.
                    if (isGirl && getSecondAnimation().getNumberOfFrames() >= foamFrameCount) {
                        frameIndex -= 1;
                    } else {
                        frameIndex += 1;
                    }
                }
                view.findViewById(R.id.animationBrushYourTeethFoam).setBackground(getSecondAnimation());
                setupViews(context, view, true);
                return;
            case 1:
                AccelerateDecelerateInterpolator readInterpolator = new AccelerateDecelerateInterpolator();
                float totalInterpolation = 0.0f;
                int readFrameCount = 13;
                float[] interpolations = new float[readFrameCount];
                for (int i = 0; i < readFrameCount; i++) {
                    // AccelerateDecelerateInterpolator gives (1 − cos(πt))/2, so i = 0 yields 0
                    // and the weights climb along an S curve toward 1.
                    interpolations[i] = readInterpolator.getInterpolation(((float) i) / 13);
                    totalInterpolation += interpolations[i];
                }
                firstAnimation = new CallbackAnimationDrawable();
                // frame durations follow the easing curve, scaled to 2000 ms in total
                float scale = 2000.0f / totalInterpolation;
                // The 13 weights sum to about (13 − 1)/2 = 6, so scale ≈ 333.3. Frame 0 gets 0 ms
                // and frame 12 gets (1 + cos(π/13))/2 × 333.3 ≈ 328 ms.
                for (int i = 0; i < readFrameCount; i++) {
                    Drawable frame = context.getResources().getDrawable(readBookFrames[i]);
                    // getNumberOfFrames before addFrame equals i here, since each pass adds
                    // exactly one frame.
                    int duration = (int) (interpolations[getFirstAnimation().getNumberOfFrames()] * scale);
                    getFirstAnimation().addFrame(frame, duration);
                }
                view.findViewById(R.id.animationHandPage).setBackground(getFirstAnimation());
                setupViews(context, view, true);
                // The first star animates at once. The other two are posted for 2000 ms and 4000
                // ms, so the stars appear two seconds apart.
                Animation starScale = AnimationUtils.loadAnimation(context, R.anim.anim_star_scale);
                view.findViewById(R.id.animationStar1).startAnimation(starScale);
                // new Handler() binds to the calling thread's Looper, so initialize must run on a
                // thread that has one, such as the main thread.
                new Handler().postDelayed(new DelayedStarShow(context, view, 0), 2000L);
                new Handler().postDelayed(new DelayedStarShow(context, view, 1), 4000L);
                return;
            default:
                AccelerateDecelerateInterpolator tidyInterpolator = new AccelerateDecelerateInterpolator();
                float tidyTotalInterpolation = 0.0f;
                int tidyFrameCount = 28;
                float[] tidyInterpolations = new float[tidyFrameCount];
                for (int i = 0; i < tidyFrameCount; i++) {
                    // The weight for i = 0 is 0, so the first tidy frame has zero duration.
                    tidyInterpolations[i] = tidyInterpolator.getInterpolation(((float) i) / 28);
                    tidyTotalInterpolation += tidyInterpolations[i];
                }
                firstAnimation = new CallbackAnimationDrawable();
                // The 28 weights sum to about (28 − 1)/2 = 13.5, so tidyScale ≈ 148.1. The last
                // frame gets (1 + cos(π/28))/2 × 148.1 ≈ 147 ms.
                float tidyScale = 2000.0f / tidyTotalInterpolation;
                for (int i = 0; i < tidyFrameCount; i++) {
                    Drawable frame = context.getResources().getDrawable(tidyRoomFrames[i]);
                    int duration = (int) (tidyInterpolations[getFirstAnimation().getNumberOfFrames()] * tidyScale);
                    getFirstAnimation().addFrame(frame, duration);
                }
                view.findViewById(R.id.animationTidyYourRoomHand).setBackground(getFirstAnimation());
                setupViews(context, view, false);
                return;
        }
    }

    @Override
    public final void onSetEnd() {
        switch (this.variant) {
            case 0:
                // Only case 0 starts two drawables; cases 1 and default start the single drawable
                // built for them.
                getFirstAnimation().start();
                getSecondAnimation().start();
                return;
            case 1:
                getFirstAnimation().start();
                return;
            default:
                getFirstAnimation().start();
                return;
        }
    }

    @Override
    public final void startSecondPhase() {
        switch (this.variant) {
            case 0:
                // started stays false while this phase runs, and stop sets it back to true.
                // FrameLoopListener replays only while it is false.
                started = false;
                // Both drawables become one-shot, but only the hand drawable gets the phase
                // callback. The foam drawable's callback is left unchanged.
                getFirstAnimation().setOneShot(true);
                getSecondAnimation().setOneShot(true);
                DelayedAction brushAction = new DelayedAction(13, this);
                AtomicInteger brushCounter = new AtomicInteger(0);
                // Each call gets a fresh counter, so a repeated startSecondPhase counts from 0
                // again.
                getFirstAnimation().callback = new AnimationPhaseCallback(this, brushCounter, brushAction, 14);
                getFirstAnimation().start();
                getSecondAnimation().start();
                return;
            case 1:
                started = false;
                getFirstAnimation().setOneShot(true);
                Handler readHandler = new Handler();
                // The task holds its own Handler and is posted 5000 ms later through a second
                // Handler on the same thread.
                DelayedAnimationTask readDelayedTask = new DelayedAnimationTask(9, this, readHandler);
                new Handler().postDelayed(readDelayedTask, 5000L);
                AtomicInteger readCounter = new AtomicInteger(0);
                // This case uses the callback constructor without a DelayedAction. The timed task
                // above is posted on its own and is not tied to the drawable's finishes.
                getFirstAnimation().callback = new AnimationPhaseCallback(23, this, readCounter);
                getFirstAnimation().start();
                return;
            default:
                started = false;
                getFirstAnimation().setOneShot(true);
                // Same wiring as case 0 with one drawable: a DelayedAction and a zeroed counter go
                // into the callback before start.
                DelayedAction tidyAction = new DelayedAction(14, this);
                AtomicInteger tidyCounter = new AtomicInteger(0);
                getFirstAnimation().callback = new AnimationPhaseCallback(this, tidyCounter, tidyAction, 15);
                getFirstAnimation().start();
                return;
        }
    }

    @Override
    public final void stop() {
        switch (this.variant) {
            case 0:
                // Only case 0 stops a second drawable, because only that case built one in
                // initialize.
                started = true;
                getFirstAnimation().stop();
                getSecondAnimation().stop();
                cancelAnimations();
                return;
            case 1:
                started = true;
                getFirstAnimation().stop();
                cancelAnimations();
                return;
            default:
                started = true;
                getFirstAnimation().stop();
                cancelAnimations();
                return;
        }
    }
}
