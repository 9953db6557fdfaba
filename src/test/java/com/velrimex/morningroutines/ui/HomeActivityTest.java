/*
 * Tests of the home screen. Each test builds HomeActivity with Robolectric and reads the intents
 * it starts, the dialogs it shows and the preferences it writes. Before every test the two
 * migrations run to completion on the test thread, first seeding the routines and then rewriting
 * their resources. Preferences come from the app helper, so the values the tests store are the
 * ones home reads on start and resume, which the rate-us and first-run tests rely on.
 */
package com.velrimex.morningroutines.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;

import app.alarm.AppUtils;
import app.countdown.MessageDialog;
import app.model.RoutineType;
import app.ondemand.OnDemandRoutineRepository;
import app.purchase.ParentGateEntryPoint;
import app.routine.RoutineResourceMigration;
import app.routine.RoutineSeedMigration;

import com.velrimex.morningroutines.R;
import com.velrimex.morningroutines.ui.flow.MainFlowActivity;

import di.AppComponent;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/**
 * The home screen's buttons, the parent gate in front of settings, and the prompts on resume.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Initialised per test instance, after Robolectric has set up the application.
     */
    private final SharedPreferences preferences = AppUtils.getPreferences(RuntimeEnvironment.getApplication());

    /** Home is reached after the launcher seeded the routines, which its resource rewrite reads. */
    @Before
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void seed() throws InterruptedException {
        AppComponent component = AppUtils.getAppComponent(RuntimeEnvironment.getApplication());
        // The migration object is the block that runBlocking runs; the raw cast to Function2 is
        // why unchecked warnings are suppressed.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (Function2) new RoutineSeedMigration(component.provideRoutineRepositoryProvider.get(), null, 0));
        // Runs after seeding, since the resource rewrite reads the seeded routines.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (Function2) new RoutineResourceMigration(
                new OnDemandRoutineRepository(component.databaseProvider.get(), RuntimeEnvironment.getApplication()), null, 0));
    }

    @Test
    public void routineButtonsOpenTheFlowWithTheirType() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        // Starting a routine also sets the started-at-least-once flag.
        home.findViewById(R.id.btnEvening).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(MainFlowActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(RoutineType.EVENING, started.getSerializableExtra("routine_type"));
        assertTrue(preferences.getBoolean("pref_has_activity_been_started_at_least_once", false));

        // The on-demand button opens routine settings with the ON_DEMAND type, not the flow.
        home.findViewById(R.id.btnOnDemand).performClick();
        started = shadowOf(home).getNextStartedActivity();
        assertEquals(RoutinesSettingsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(RoutineType.ON_DEMAND, started.getSerializableExtra("routine_type"));
    }

    @Test
    public void resultsWaitForAFirstRun() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        home.findViewById(R.id.btnResults).performClick();
        // The dialog arrives through a posted transaction, so the looper is drained before the
        // checks.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag(MessageDialog.TAG));

        // markActivityStarted sets the flag the first test saw, and after that results open
        // directly.
        AppUtils.markActivityStarted(home);
        home.findViewById(R.id.btnResults).performClick();
        assertEquals(ResultsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsOpenOnlyThroughThePassedParentGate() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        home.findViewById(R.id.btnSettings).performClick();
        ShadowActivity.IntentForResult gate = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ParentGateActivity.class.getName(), gate.intent.getComponent().getClassName());
        assertEquals(1011, gate.requestCode);

        // Drops everything queued so far, so the null check below sees only what the cancelled
        // result started.
        shadowOf(home).clearNextStartedActivities();
        // 3034, the cancelled gate, opens nothing.
        shadowOf(home).receiveResult(gate.intent, 3034, new Intent());
        assertNull(shadowOf(home).getNextStartedActivity());
        // 3033 with the Settings entry point as data opens settings.
        shadowOf(home).receiveResult(gate.intent, 3033, new Intent().setData(Uri.parse(ParentGateEntryPoint.Settings.toString())));
        assertEquals(SettingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateUsPromptComesAfterTwoDaysAtMostThreeTimes() {
        // 172800000 ms is 2 × 24 × 3600 × 1000, exactly two days ago; commit writes synchronously
        // before home reads the value.
        preferences.edit().putLong("pref_last_time_rate_us_displayed", System.currentTimeMillis() - 172800000L).commit();
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        // Rate-us is started during setup, with no click.
        assertEquals(RateUsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        preferences.edit().putLong("pref_last_time_rate_us_displayed", System.currentTimeMillis() - 172800000L)
                .putLong("pref_rate_us_displayed_count", 3L).commit();
        Activity again = Robolectric.setupActivity(HomeActivity.class);
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void developerOptionsWarningShowsOncePerSession() {
        // The secure developer-settings flag set to 1 makes home show its warning dialog.
        Settings.Secure.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "development_settings_enabled", 1);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        ShadowLooper.idleMainLooper();
        MessageDialog dialog = (MessageDialog) home.getSupportFragmentManager().findFragmentByTag(MessageDialog.TAG);
        assertNotNull(dialog);
        // The left button dismisses the warning.
        dialog.requireView().findViewById(R.id.velrimex_button_left).performClick();
        ShadowLooper.idleMainLooper();
        // Pausing and resuming runs the resume checks again on the same activity, and no second
        // warning is shown.
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertNull(home.getSupportFragmentManager().findFragmentByTag(MessageDialog.TAG));
    }
}
