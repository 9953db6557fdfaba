package com.velrimex.morningroutines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.alarm.AppUtils;
import app.alarm.FadeController;
import app.alarm.MusicPlayer;
import app.alarm.PreferenceStore;
import app.alarm.TimerState;
import app.purchase.PurchaseManager;
import app.routine.RoutineRepository;
import app.routine2.ServiceHolder4;

import com.velrimex.morningroutines.roomdb.VelrimexDatabase;

import di.AppComponent2;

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
        AppComponent2 component = AppUtils.getAppComponent(context);
        assertSame(((MorningRoutinesApplication) context).component, component);

        assertSame(context, component.contextProvider.get());
        assertTrue(component.databaseProvider.get() instanceof VelrimexDatabase);
        RoutineRepository routines = (RoutineRepository) component.routineRepositoryProvider.get();
        assertSame(component.databaseProvider.get(), routines.getDatabase());
        assertTrue(component.purchaseManagerProvider.get() instanceof PurchaseManager);
        // One timer state, player and fade controller for the whole flow.
        TimerState timerState = component.timerStateProvider.get();
        assertSame(timerState, component.timer.get());
        assertSame(timerState, component.routineTimerProvider.get());
        MusicPlayer player = component.mediaPlayer.get();
        assertSame(player, component.routineMediaPlayerProvider.get());
        FadeController fades = component.animationHelper.get();
        assertSame(fades, component.routineAnimationHelperProvider.get());
        assertTrue(component.preferenceStoreProvider.get() instanceof PreferenceStore);
        // The routine settings view model reads its repository through the holder.
        assertSame(routines, ((ServiceHolder4) component.holder.instance).service.provider.get());
        // Every process start clears the once-per-session developer dialog flag.
        assertEquals(false, AppUtils.getPreferences(context).getBoolean("pref_developer_option_dialog_shown_per_session", true));
    }
}
