/*
 * Checks the main settings screen. Switches store their preference, and pause needs premium. The
 * morning reminder time is stored but scheduled only after the notification permission is granted.
 * A duration result with an unknown token is refused. The factory reset brings back routines and
 * preferences, and a routine list row opens the list screen for its type. Each test builds a fresh
 * activity through open().
 */
package com.velrimex.morningroutines.settings

import android.Manifest
import android.app.AlarmManager
import android.content.Context
import android.content.pm.PackageManager
import android.widget.Switch
import android.widget.TextView
import androidx.room.util.performSuspending
import app.alarm.AppUtils
import app.countdown.DurationPickerDialog
import app.countdown.MessageDialog
import app.model.RoutineType
import app.roomdb.schema.RoutineSwitchUpdater
import com.velrimex.morningroutines.R
import com.velrimex.morningroutines.settings.SettingsTestSupport.context
import com.velrimex.morningroutines.settings.SettingsTestSupport.dialog
import com.velrimex.morningroutines.settings.SettingsTestSupport.idleUntil
import com.velrimex.morningroutines.settings.SettingsTestSupport.pressRight
import com.velrimex.morningroutines.ui.RoutinesSettingsActivity
import com.velrimex.morningroutines.ui.SettingsActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    private fun open() = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    @Test
    fun switchesStoreTheirValueAndPauseNeedsPremium() {
        val activity = open()
        val prefs = AppUtils.getPreferences(activity)
        activity.findViewById<Switch>(R.id.swipe_next_activity_toggle)!!.performClick()
        // Reading with true as the default means only a stored false passes.
        assertFalse(prefs.getBoolean("pref_is_swipe_next_enabled", true))
        // Unpaid: turning pause on is taken back and the paid-content dialog opens.
        activity.findViewById<Switch>(R.id.pause_toggle)!!.performClick()
        assertFalse(prefs.getBoolean("pref_is_pause_enabled", true))
        assertNotNull(dialog(activity, MessageDialog.TAG))
    }

    @Test
    fun reminderTimeWaitsForTheNotificationPermissionThenIsScheduled() {
        val activity = open()
        activity.findViewById<android.view.View>(R.id.reminder_row)!!.performClick()
        // The duration picker is found with its class's simple name as the tag.
        assertNotNull(dialog(activity, DurationPickerDialog::class.java.simpleName))
        // The token 2021 is the one this screen accepts for the reminder time; 9 hours is 9 ×
        // 3,600,000 = 32,400,000 ms.
        activity.onDurationSet(2021, 9 * 3_600_000L)
        val prefs = AppUtils.getPreferences(activity)
        assertEquals(9 * 3_600_000L, prefs.getLong("pref_morning_reminder_time", 0))
        assertEquals(AppUtils.formatClock(9 * 3_600_000L), activity.findViewById<TextView>(R.id.reminder_time)!!.text.toString())
        // Android 13+: the reminder stays off until the notification permission is granted.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0])
        assertFalse(prefs.getBoolean("pref_is_reminder_enabled", true))
        shadowOf(activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The grant is made on the application's shadow first, so the permission is held when the
        // result callback runs.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTrue(prefs.getBoolean("pref_is_reminder_enabled", false))
        assertNotNull(shadowOf(activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager).nextScheduledAlarm)
    }

    @Test(expected = IllegalArgumentException::class)
    fun otherDurationTokensAreRefused() {
        // Token 1 is not one the screen handles, so onDurationSet throws; the token 2021 used
        // above is accepted.
        open().onDurationSet(1, 60_000L)
    }

    @Test
    fun factoryResetRestoresRoutinesAndPreferences() {
        SettingsTestSupport.seedRoutines()
        val database = AppUtils.getAppComponent(context).databaseProvider.get()
        val first = runBlocking { database.routineDao().getAllRoutines() }.first()
        // The first stored routine is switched off and three preferences are changed, so the reset
        // has something to undo.
        runBlocking { performSuspending(database, false, true) { RoutineSwitchUpdater(first.id, 1, false).invoke(it) } }
        val prefs = AppUtils.getPreferences(context)
        prefs.edit().putString("pref_name", "Ann").putInt("pref_target_stars", 10).putBoolean("pref_is_auto_next_enabled", true).apply()

        val activity = open()
        activity.onFactoryResetClick(null)
        pressRight(dialog(activity, MessageDialog.TAG)!!)
        // The reset does its database work later, so the test waits until that routine is enabled
        // again.
        idleUntil { runBlocking { database.routineDao().getAllRoutines() }.firstOrNull { it.id == first.id }?.enabled == true }
        assertEquals(context.getString(R.string.default_kids_name), prefs.getString("pref_name", null))
        // Each read uses a default that differs from the reset value, so only a value the reset
        // wrote can pass: 225 against a default of 0, and false against a default of true.
        assertEquals(225, prefs.getInt("pref_target_stars", 0))
        assertFalse(prefs.getBoolean("pref_is_auto_next_enabled", true))
        assertFalse(prefs.getBoolean("pref_is_reminder_enabled", true))
    }

    @Test
    fun routineListsOpenWithTheirType() {
        val activity = open()
        activity.onEveningActivitiesClick(null)
        // The started intent is read from the shadow; the list screen itself is never built here.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(RoutinesSettingsActivity::class.java.name, intent.component!!.className)
        assertEquals(RoutineType.EVENING, intent.getSerializableExtra("routine_type"))
    }
}
