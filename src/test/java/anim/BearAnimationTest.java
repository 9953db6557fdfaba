/*
 * Runs under Robolectric on inflated scene layouts. Frames are driven by calling selectDrawable
 * directly rather than waiting for frame timing, so end callbacks and restarts happen
 * synchronously inside each test. One test checks the drawable's end counting, and the others
 * check how the brushing and shower scenes react to a finished pass.
 */
package anim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.routine.animation.RoutineHandAnimation;
import app.routine.animation.ShowerToiletAnimation;
import com.velrimex.morningroutines.R;
import ui.routine.CallbackAnimationDrawable;

/** The bear's scene animations: a pass ends once per run, the hand plays on, the bear blinks between passes. */
@RunWith(RobolectricTestRunner.class)
public class BearAnimationTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void drawableReportsItsLastFrameOncePerRun() {
        CallbackAnimationDrawable drawable = new CallbackAnimationDrawable();
        for (int i = 0; i < 3; i++) {
            // Three frames of 10 ms each, so index 2 is the last frame.
            drawable.addFrame(new ColorDrawable(i), 10);
        }
        AtomicInteger ends = new AtomicInteger();
        // Counts each time the drawable reports reaching its last frame.
        drawable.callback = ends::incrementAndGet;
        drawable.selectDrawable(2);
        // Selecting the last frame twice in a row counts only once.
        drawable.selectDrawable(2);
        assertEquals(1, ends.get());
        // start() begins a new run, so reaching frame 2 again raises the count from 1 to 2.
        drawable.start();
        drawable.selectDrawable(1);
        drawable.selectDrawable(2);
        assertEquals(2, ends.get());
    }

    @Test
    public void brushingHandPlaysAgainAfterEachPassAndTheBearBlinksEveryThird() {
        // Inflated without a parent because the animation only needs the scene's views.
        View scene = LayoutInflater.from(context).inflate(R.layout.fragment_morning_activity_brush_teeth, null);
        RoutineHandAnimation hand = new RoutineHandAnimation(0);
        hand.initialize(context, scene);
        // The eye blink is built on the first layout.
        scene.findViewById(R.id.eyes_open).getViewTreeObserver().dispatchOnGlobalLayout();
        // This starts the brushing drawable that the loop below drives.
        hand.startSecondPhase();
        CallbackAnimationDrawable brush = hand.getFirstAnimation();
        // Selecting this final index ends one brushing pass.
        int last = brush.getNumberOfFrames() - 1;

        // Passes one and two restart the brush while leaving the blink's animator set idle.
        for (int pass = 1; pass <= 2; pass++) {
            brush.selectDrawable(last);
            assertTrue(brush.isRunning());
            assertFalse(hand.animatorSet.isStarted());
        }
        // The third pass starts the blink's animator set.
        brush.selectDrawable(last);
        assertTrue(hand.animatorSet.isStarted());
        // The blink's end plays the hand and the foam again.
        hand.animatorSet.end();
        assertTrue(brush.isRunning());
        assertTrue(hand.getSecondAnimation().isRunning());

        // Once the step stops, a pass that ends plays nothing more.
        hand.stop();
        brush.selectDrawable(last);
        assertFalse(brush.isRunning());
    }

    @Test
    public void showerFoamShowsItsFramesAndPlaysAgainAfterEachPass() {
        View scene = LayoutInflater.from(context).inflate(R.layout.fragment_evening_activity_take_shower, null);
        ShowerToiletAnimation shower = new ShowerToiletAnimation(0);
        shower.initialize(context, scene);
        CallbackAnimationDrawable foam = shower.getFirstAnimation();
        // The foam drawable is the animationFoam view's background, so restarting it is what the
        // scene shows.
        assertSame(foam, scene.findViewById(R.id.animationFoam).getBackground());
        shower.startSecondPhase();
        // Six frames, so index 5 is the last one, and it must have a real duration.
        assertEquals(6, foam.getNumberOfFrames());
        assertTrue(foam.getDuration(5) > 0);
        // The last frame's end plays the foam again from its first frame.
        foam.selectDrawable(5);
        assertTrue(foam.isRunning());
        // The current drawable is the first frame again, which shows the restart began at frame 0.
        assertSame(foam.getFrame(0), foam.getCurrent());
    }
}
