/*
 * Starts ResultsActivity under Robolectric with an intent that carries the morning type and a
 * finished flag. Before starting it, the tests seed the last round's entries and the current and
 * target star counts in the app preferences. The first test reads the layout binding for a round
 * that is short of the target. The second stores a certificate through Room, waits until the
 * activity has taken that certificate's id, and then inspects the detail screen it starts. The
 * preferences and the database belong to the Robolectric application, so each test writes
 * everything the screen reads before starting it.
 */
package com.velrimex.morningroutines.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.os.Looper;

import androidx.room.util.DBUtil;

import app.alarm.AppUtils;
import app.model.RoutineType;
import app.roomdb.schema.Certificate;
import app.roomdb.schema.DaoWriteTask;
import com.velrimex.morningroutines.roomdb.VelrimexDatabase;
import com.velrimex.morningroutines.settings.SettingsTestSupport;
import com.velrimex.morningroutines.ui.flow.MainFlowActivityTest;
import databinding.ResultsLayoutBinding;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The results screen: the last round's steps and stars, the stars still missing, and the
 * certificate once the target is reached.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultsActivityTest {
    /**
     * The Robolectric application is the context the activity reads its preferences and database
     * from, so values written here before start are the ones the screen shows.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds the activity through create, start and resume, then drains the main looper so that
     * work posted during setup has run before the binding is read.
     */
    private ResultsActivity start(boolean finished) {
        Intent intent = new Intent(context, ResultsActivity.class).putExtra("extra_routine_type", RoutineType.MORNING)
                .putExtra("extra_finished_challenge", finished);
        ResultsActivity activity = Robolectric.buildActivity(ResultsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void lastRoundShowsEachStepWithItsStarsAndWhatIsLeft() throws Exception {
        // Each entry is a routine id and a star count joined by a semicolon; three entries are
        // split over the two columns as 2 on the left and 1 on the right.
        AppUtils.saveLastRoundActivities(context, Arrays.asList("0;3", "1;1", "2;3"));
        // 7 of 10 stars leaves 10 - 7 = 3, which the remaining-stars text reports; below the
        // target the certificate panel stays hidden.
        AppUtils.getPreferences(context).edit().putInt("pref_current_stars", 7).putInt("pref_target_stars", 10).apply();
        ResultsLayoutBinding binding = start(false).binding;

        assertEquals(context.getString(com.velrimex.morningroutines.R.string.title_last_round), binding.rewardsTitle.getText().toString());
        assertEquals(2, binding.activitiesLastRoundLeft.getChildCount());
        assertEquals(1, binding.activitiesLastRoundRight.getChildCount());
        assertEquals("7 X", binding.starsLastRound.getText().toString());
        assertEquals(View.VISIBLE, binding.progressPanel.getVisibility());
        assertEquals("3 stars\nto get your reward", binding.starsCurrentlyLeft.getText().toString());
        assertEquals(View.GONE, binding.showCertificatePanel.getVisibility());
    }

    @Test
    public void reachedTargetOpensTheLastCertificate() throws Exception {
        VelrimexDatabase database = AppUtils.getAppComponent(context).databaseProvider.get();
        // runBlocking calls the two-argument lambda as a suspend function, so the frame it passes
        // is the continuation the Room helper needs, and the insert has finished when runBlocking
        // returns.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, frame) -> DBUtil.performSuspending(database, false, true,
                new DaoWriteTask(0, database.certificateDao(), new Certificate(0, "Ann", "Zoo", "", 5L)), (Continuation) frame));
        // The stored id is read back rather than assumed, because the intent started below must
        // carry exactly this value.
        int id = ((Certificate) MainFlowActivityTest.certificates(database).get(0)).id;
        AppUtils.saveLastRoundActivities(context, Arrays.asList("0;3"));
        // Current stars equal to the target, together with the finished flag, select the win title
        // and the completed-challenge panel.
        AppUtils.getPreferences(context).edit().putInt("pref_current_stars", 10).putInt("pref_target_stars", 10).apply();
        ResultsActivity activity = start(true);

        assertEquals(context.getString(com.velrimex.morningroutines.R.string.title_today_win), activity.binding.rewardsTitle.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.completedChallengePanel.getVisibility());
        // The activity takes the certificate id only some time after setup, so the test idles
        // until the field matches before it looks for a started screen.
        SettingsTestSupport.INSTANCE.idleUntil(() -> activity.certificateId == id);
        // Runs five seconds of posted main-looper work, so the start of the detail screen has
        // happened before the next started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent certificate = shadowOf(activity).getNextStartedActivity();
        assertEquals(CertificateDetailActivity.class.getName(), certificate.getComponent().getClassName());
        assertEquals(id, certificate.getIntExtra("extra_certificate_id_key", -1));
        assertTrue(certificate.getBooleanExtra("extra_animation", false));
    }
}
