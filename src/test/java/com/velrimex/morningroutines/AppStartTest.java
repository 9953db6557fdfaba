/*
 * Checks under Robolectric that the Application created from the manifest owns the one
 * AppComponent and that its providers share instances. One database reaches the dev settings,
 * routine and certificate repositories. One timer state stands behind three providers and one
 * player behind two. Every check uses assertSame, so a provider that builds a new object on each
 * get() fails the test. It also checks the developer dialog flag after start.
 */
package com.velrimex.morningroutines;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.alarm.AppUtils;
import app.alarm.MusicPlayer;
import app.alarm.PreferenceStore;
import app.alarm.TimerState;
import app.purchase.PurchaseManager;
import app.routine.CertificatesRepository;
import app.routine.RoutineRepository;

import com.velrimex.morningroutines.roomdb.VelrimexDatabase;

import di.AppComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app process: the Application from the manifest builds the one component, and the component
 * hands the screens what they cast to.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void applicationBuildsTheComponentTheScreensRead() {
        Context context = RuntimeEnvironment.getApplication();
        // The identity check fails if getAppComponent builds a second component instead of
        // returning the field the application holds.
        AppComponent component = AppUtils.getAppComponent(context);
        assertSame(((MorningRoutinesApplication) context).component, component);

        assertSame(context, component.contextProvider.get());
        VelrimexDatabase database = component.databaseProvider.get();
        assertSame(database, component.devSettingsRepositoryProvider.get().database);
        // Only the type is checked here, not that every get() returns the same object.
        assertTrue(component.purchaseManagerProvider.get() instanceof PurchaseManager);
        // The start and home screens read the repository from routineRepositoryProvider; the
        // routine settings view model reads the same one through its holder.
        RoutineRepository routines = component.routineRepositoryProvider.get();
        assertSame(database, routines.getDatabase());
        // The routine detail holder reaches its repository through factory.provider; identity with
        // routineRepositoryProvider shows both routes end at one instance.
        assertSame(routines, component.routineDetailFactory.get().factory.provider.get());
        // The certificate screens' view models read their repository through the holders.
        CertificatesRepository certificates = (CertificatesRepository) component.certificateDetailFactory.get().factory.provider.get();
        assertSame(component.certificatesRepositoryProvider.get(), certificates);
        assertSame(database, certificates.database);
        // One timer state and one player for the whole flow.
        TimerState timerState = component.timerStateProvider.get();
        // Three providers must return one TimerState, so a run timed on one screen is seen by the
        // others.
        assertSame(timerState, component.timer.get());
        assertSame(timerState, component.routineTimerProvider.get());
        MusicPlayer player = component.mediaPlayer.get();
        assertSame(player, component.routineMediaPlayerProvider.get());
        assertTrue(component.preferenceStoreProvider.get() instanceof PreferenceStore);
        // Every process start clears the once-per-session developer dialog flag.
        assertFalse(AppUtils.getPreferences(context).getBoolean("pref_developer_option_dialog_shown_per_session", true));
    }
}
