/*
 * Runs MainFlowActivity under Robolectric, either on the seeded routines of a type or on one
 * on-demand routine passed in the intent, and advances the main looper's clock to drive the step
 * timers. The pager alternates a step fragment with its result fragment, found through the pager's
 * f-plus-position tags, so steps sit at even positions and their results at odd ones. The helpers
 * start the activity and wait for its adapter, finish a step after 70 s, and read certificates
 * from the database. The tests check the stars stored in preferences, the pause and auto-next
 * settings, the hold-to-stop, and the start of the results screen.
 */
package com.velrimex.morningroutines.ui.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.alarm.AppUtils;
import app.completed.MainFlowCompletedFragment;
import app.completed.RoutineFragment;
import app.model.RoutineData;
import app.model.RoutineIcons;
import app.model.RoutineSchedule;
import app.model.RoutineTiming;
import app.model.RoutineType;
import app.roomdb.schema.DaoQueriesKt;
import com.velrimex.morningroutines.R;
import com.velrimex.morningroutines.roomdb.VelrimexDatabase;
import com.velrimex.morningroutines.settings.SettingsTestSupport;
import com.velrimex.morningroutines.ui.ResultsActivity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The routine run: pages from the routines of the type, each step's timer and rules, the page
 * after a step, the hold-to-stop and the end that opens the results.
 */
@RunWith(RobolectricTestRunner.class)
public class MainFlowActivityTest {
    /**
     * Shared with the activity, so preference values written here before start are the ones the
     * run reads.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Advances the main looper's clock by the given time and runs everything that becomes due; a
     * value of 0 runs only work that is already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Kept from start so that tests can drive pause, stop, start and resume on the same activity
     * instance.
     */
    private ActivityController<MainFlowActivity> controller;

    /**
     * The adapter is not yet set when setup returns, so the helper idles until it exists; without
     * this wait no step fragment would be present to look up.
     */
    private MainFlowActivity start(Intent intent) {
        controller = Robolectric.buildActivity(MainFlowActivity.class, intent).setup();
        MainFlowActivity activity = controller.get();
        SettingsTestSupport.INSTANCE.idleUntil(() -> activity.binding.getAdapter() != null);
        return activity;
    }

    /**
     * seedRoutines writes the routines before the activity loads those of the morning type.
     */
    private MainFlowActivity startMorning() {
        SettingsTestSupport.INSTANCE.seedRoutines();
        return start(new Intent(context, MainFlowActivity.class).putExtra("routine_type", RoutineType.MORNING));
    }

    /**
     * Result pages sit at odd positions, each one right after its step.
     */
    private static MainFlowCompletedFragment result(MainFlowActivity activity, int page) {
        return (MainFlowCompletedFragment) activity.getSupportFragmentManager().findFragmentByTag("f" + page);
    }

    /** The step on the current page done after 70 s: its result page shows. */
    private static void finishStep(MainFlowActivity activity) {
        // 70 s is past the 60 s minimum of the on-demand routine, so Next is accepted; a Next at
        // 10 s is refused in the test below.
        idle(70_000);
        step(activity, activity.binding.getCurrentItem()).rootView.findViewById(R.id.button_next).performClick();
        // Runs the page change that the click posted.
        idle(0);
    }

    private static RoutineFragment step(MainFlowActivity activity, int page) {
        return (RoutineFragment) activity.getSupportFragmentManager().findFragmentByTag("f" + page);
    }

    /** An on-demand step of 2 minutes that may be left after 1 minute. */
    private Intent onDemand() {
        // Id 3 with a 60 000 ms minimum and a 120 000 ms length; the first icon is the results
        // image that the last test expects for brush teeth.
        RoutineData routine = new RoutineData(3, "Brush", RoutineType.ON_DEMAND, RoutineSchedule.BRUSH_TEETH,
                new RoutineIcons(R.drawable.results_brush_teeth, R.layout.fragment_morning_activity_brush_teeth,
                        R.layout.fragment_morning_activity_brush_teeth_boy, R.drawable.ic_settings_brush_your_teeth,
                        R.raw.brush_your_teeth, R.drawable.inter_brush_your_teeth),
                new RoutineTiming(60_000L, 120_000L), true, true, false, 0);
        // The routine travels inside the intent, so on-demand runs need no seeded database.
        return new Intent(context, MainFlowActivity.class).putExtra("routine_type", RoutineType.ON_DEMAND)
                .putExtra("on_demand_routine_object", routine);
    }

    @Test
    public void morningRunShowsEachStepAndTheStarsAfterIt() throws Exception {
        MainFlowActivity activity = startMorning();

        List<RoutineData> routines = activity.routines;
        // Eight routines give 16 pages: a step and a result page for each.
        assertEquals(8, routines.size());
        assertEquals(16, activity.binding.getAdapter().getItemCount());
        RoutineFragment step = step(activity, 0);
        assertEquals(routines.get(0).name, ((TextView) step.rootView.findViewById(R.id.routine_title)).getText().toString());

        idle(70_000);
        step.rootView.findViewById(R.id.button_next).performClick();
        idle(0);
        assertEquals(1, activity.binding.getCurrentItem());
        // A step finished after its minimum records 3 stars, stored as id;stars.
        assertEquals(Arrays.asList(routines.get(0).id + ";3"), AppUtils.getLastRoundActivities(activity));
        MainFlowCompletedFragment done = (MainFlowCompletedFragment) activity.getSupportFragmentManager().findFragmentByTag("f1");
        assertEquals("3 stars", done.binding.numberOfStarsAchieved.getText().toString());
        assertEquals(3, AppUtils.getPreferences(activity).getInt("pref_current_stars", 0));
        // The screen turned off and on again counts the page once.
        controller.pause().stop();
        controller.start().resume();
        idle(0);
        assertEquals(3, AppUtils.getPreferences(activity).getInt("pref_current_stars", 0));
        assertEquals(1, AppUtils.getLastRoundActivities(activity).size());

        // Next on the result page moves on to the following step at position 2.
        done.binding.buttonNext.performClick();
        idle(0);
        assertEquals(2, activity.binding.getCurrentItem());
    }

    @Test
    public void stepBeforeItsMinimumIsRefusedAndRunningOutGivesOneStar() throws Exception {
        MainFlowActivity activity = start(onDemand());
        RoutineFragment step = step(activity, 0);

        // 10 s is still under the 60 s minimum, so the step may not yet be left.
        idle(10_000);
        // Leaving the app for a while records nothing and the step keeps its time.
        controller.pause().stop();
        controller.start().resume();
        assertTrue(AppUtils.getLastRoundActivities(activity).isEmpty());
        // isSkippable stays false until the minimum has passed, which is why the click below
        // leaves the pager on page 0.
        assertFalse(step.isSkippable());
        step.rootView.findViewById(R.id.button_next).performClick();
        idle(0);
        assertEquals(0, activity.binding.getCurrentItem());

        // The countdown's end moves on by itself.
        idle(111_000);
        // 10 000 + 111 000 = 121 000 ms is past the 120 000 ms length, so the timer's own end has
        // moved to the result page.
        assertEquals(1, activity.binding.getCurrentItem());
        // Running out the clock records 1 star, where a Next after the minimum gave 3 in the
        // morning test.
        assertEquals(Arrays.asList("3;1"), AppUtils.getLastRoundActivities(activity));
        assertEquals(1, AppUtils.getPreferences(activity).getInt("pref_last_routine_achieved_stars", 0));
    }

    @Test
    public void pauseButtonStopsCountdownAndMusicAndTheOverlayResumesForTheNextStep() throws Exception {
        // Every media source reports a length of 600 000 ms, so the music cannot have ended by
        // itself before the pause is checked.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        // With pause enabled, each step shows its pause button.
        AppUtils.getPreferences(context).edit().putBoolean("pref_is_pause_enabled", true).apply();
        MainFlowActivity activity = startMorning();
        RoutineFragment step = step(activity, 0);
        View pause = step.rootView.findViewById(R.id.button_pause);
        assertEquals(View.VISIBLE, pause.getVisibility());

        idle(5_000);
        pause.performClick();
        // Elapsed time is sampled just after the pause and must not change over the following 30
        // s.
        long elapsed = step.routineTimer.elapsed;
        idle(30_000);
        assertEquals(elapsed, step.routineTimer.elapsed);
        assertFalse(AppUtils.getAppComponent(context).musicPlayer.get().player.isPlaying());
        assertTrue(AppUtils.getPreferences(activity).getBoolean("pref_routine_paused", false));

        // The overlay covers the button while paused; a tap on it resumes.
        step.rootView.findViewById(R.id.pause_overlay).performClick();
        // Reading with true as the default proves the flag was written as false, not merely left
        // absent.
        assertFalse(AppUtils.getPreferences(activity).getBoolean("pref_routine_paused", true));
        finishStep(activity);
        result(activity, 1).binding.buttonNext.performClick();
        // Five seconds into the next step the overlay is hidden and the timer has advanced, so the
        // resumed state carried into the new page.
        idle(5_000);
        RoutineFragment next = step(activity, 2);
        assertEquals(View.GONE, next.rootView.findViewById(R.id.pause_overlay).getVisibility());
        assertTrue(next.routineTimer.elapsed > 0);
    }

    @Test
    public void autoNextMovesOnSixSecondsAfterTheResultPageComesBack() throws Exception {
        // Auto-next moves off a result page by itself after a delay.
        AppUtils.getPreferences(context).edit().putBoolean("pref_is_auto_next_enabled", true).apply();
        MainFlowActivity activity = startMorning();
        finishStep(activity);
        // The run is stopped and restarted 3 s into the result page. If the delay counted from the
        // first showing, 3 + 4 = 7 s would already have moved on. The page is still 1 at 4 s and 2
        // at 6.5 s after the restart, so the six-second delay starts again when the page comes
        // back.
        idle(3_000);
        controller.pause().stop();
        controller.start().resume();
        idle(4_000);
        assertEquals(1, activity.binding.getCurrentItem());
        idle(2_500);
        assertEquals(2, activity.binding.getCurrentItem());
    }

    @Test
    public void secondResultPagePlaysItsIntro() throws Exception {
        MainFlowActivity activity = startMorning();
        finishStep(activity);
        // Leaves the first result page so that the second step can be finished.
        result(activity, 1).binding.buttonNext.performClick();
        idle(0);
        finishStep(activity);
        // The next routine's image waits for its appear animation.
        ImageView nextImage = result(activity, 3).binding.imgNextRoutine;
        // Alpha is 0 right after the second result page shows and 1 after 3 s of looper time.
        assertEquals(0f, nextImage.getAlpha(), 0f);
        idle(3_000);
        assertEquals(1f, nextImage.getAlpha(), 0f);
    }

    @Test
    public void holdingStopForFourSecondsEndsTheRun() throws Exception {
        MainFlowActivity activity = start(onDemand());
        View stop = step(activity, 0).rootView.findViewById(R.id.stop);
        // A down event with no up keeps the button held. At 3 s the activity is still open and by
        // 4.3 s it has finished, so the hold ends between those times.
        stop.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
        idle(3_000);
        assertFalse(activity.isFinishing());
        idle(1_300);
        assertTrue(activity.isFinishing());
        // An on-demand run reports its end to the settings screen that started it.
        assertEquals(4867, shadowOf(activity).getResultCode());
    }

    @Test
    public void lastPageOpensTheResultsAndMakesTheCertificateAtTheTarget() throws Exception {
        // A target of 3 equals the stars that one on-time step earns, so this single-step run
        // reaches it.
        AppUtils.getPreferences(context).edit().putInt("pref_target_stars", 3).apply();
        MainFlowActivity activity = start(onDemand());
        idle(70_000);
        step(activity, 0).rootView.findViewById(R.id.button_next).performClick();
        idle(0);
        MainFlowCompletedFragment done = (MainFlowCompletedFragment) activity.getSupportFragmentManager().findFragmentByTag("f1");
        // On the last step the result page's Next shows the finish title instead of naming a next
        // routine.
        assertEquals(context.getString(R.string.title_finish), done.binding.textNext.getText().toString());

        done.binding.buttonNext.performClick();
        // getNextStartedActivity also removes the intent from the shadow's queue, so it can be
        // read only once.
        Intent results = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultsActivity.class.getName(), results.getComponent().getClassName());
        assertTrue(results.getBooleanExtra("extra_finished_challenge", false));
        assertEquals(RoutineType.ON_DEMAND, results.getSerializableExtra("extra_routine_type"));
        assertTrue(activity.isFinishing());
        assertEquals(4867, shadowOf(activity).getResultCode());

        VelrimexDatabase database = AppUtils.getAppComponent(context).databaseProvider.get();
        // The certificate reaches the database only some time after the click, so the test idles
        // until exactly one is stored.
        SettingsTestSupport.INSTANCE.idleUntil(() -> certificates(database).size() == 1);
        assertEquals(1, certificates(database).size());

        // Home's results button gives no type: the stored type finds on-demand routine 3, brush teeth
        // (morning routine 3 is brush hair).
        ResultsActivity shown = Robolectric.buildActivity(ResultsActivity.class, new Intent(context, ResultsActivity.class)).setup().get();
        // The icon's resource id is read through the shadow drawable, which records the id the
        // drawable was created from.
        ImageView icon = shown.binding.activitiesLastRoundLeft.getChildAt(0).findViewById(R.id.activity_icon);
        assertEquals(R.drawable.results_brush_teeth, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    /**
     * Runs the suspending rewards query through runBlocking on the calling thread and returns the
     * untyped list, which callers cast themselves; ResultsActivityTest uses it as well. An
     * interrupt while blocking fails the test as an AssertionError.
     */
    public static List<?> certificates(VelrimexDatabase database) {
        try {
            return (List<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, frame) -> DaoQueriesKt.getRewards(database.certificateDao(), (Continuation) frame));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
