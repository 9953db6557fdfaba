/*
 * Exercises the reminder scheduler, the boot receiver and the reminder receiver under Robolectric.
 * The tests read the scheduled alarm from the shadow AlarmManager, the posted notification from
 * the shadow NotificationManager, and the boot receiver's enabled state from the package manager.
 * The scheduler comes from the app component, so it works on the same application whose
 * preferences the tests write. The receivers are called directly with their intents rather than
 * through a broadcast.
 */
package com.velrimex.morningroutines.util

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import app.alarm.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/**
 * The daily reminder: the scheduler sets the alarm and the boot receiver together, the boot
 * receiver sets it again after a reboot, and the alarm's receiver posts the notification.
 */
@RunWith(RobolectricTestRunner::class)
class ReminderTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The shadow records alarms set on the real service, so nextScheduledAlarm shows what the
     * scheduler set.
     */
    private val alarms = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    private val scheduler = AppUtils.getAppComponent(context).reminderSchedulerProvider.get()
    private val bootReceiver = ComponentName(context, BootReceiver::class.java)

    @Test
    fun schedulerSetsTheDailyAlarmAtTheStoredTimeAndCancelsIt() {
        // 7 * 3 600 000 + 30 * 60 000 = 27 000 000 ms, which is 07:30, the hour and minute checked
        // below.
        AppUtils.getPreferences(context).edit().putLong("pref_morning_reminder_time", 7 * 3600000L + 30 * 60000L).commit()
        scheduler.setReminderEnabled(true)
        val alarm = alarms.nextScheduledAlarm!!
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval)
        val time = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
        assertEquals(7, time.get(Calendar.HOUR_OF_DAY))
        assertEquals(30, time.get(Calendar.MINUTE))
        // The trigger lies at or after the current time, so a 07:30 that has already passed today
        // is not scheduled in the past.
        assert(alarm.triggerAtTime >= System.currentTimeMillis())
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, context.packageManager.getComponentEnabledSetting(bootReceiver))

        scheduler.setReminderEnabled(false)
        assertNull(alarms.nextScheduledAlarm)
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, context.packageManager.getComponentEnabledSetting(bootReceiver))
    }

    @Test
    fun bootSetsTheReminderAgainAndTheAlarmPostsTheNotification() {
        // The boot receiver schedules again only when this flag is stored as true.
        AppUtils.getPreferences(context).edit().putBoolean("pref_is_reminder_enabled", true).commit()
        BootReceiver().onReceive(context, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertNotNull(alarms.nextScheduledAlarm)

        // The notification is then looked up by the id the receiver posts under, and it must carry
        // the reminder channel and text.
        ReminderReceiver().onReceive(context, Intent(context, ReminderReceiver::class.java))
        val notification = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(2021)!!
        assertEquals("reminder_channel_id", notification.channelId)
        assertEquals(context.getString(com.velrimex.morningroutines.R.string.msg_reminder_notification_text), shadowOf(notification).contentText)
    }
}
