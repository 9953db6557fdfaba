/*
 * On boot completion it fetches the reminder scheduler from the app component and applies the
 * stored reminder preference again, which counts as off when it was never saved.
 */
package com.velrimex.morningroutines.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.alarm.AppUtils

/**
 * Alarms do not survive a reboot: after boot this sets the daily reminder again. ReminderScheduler
 * enables this receiver only while the reminder is on.
 */
class BootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Any other action delivered to this receiver is ignored.
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            // The component and the preferences are both looked up through the application context
            // rather than the receiver's short-lived one.
            val appContext = context.applicationContext
            val scheduler = AppUtils.getAppComponent(appContext).reminderSchedulerProvider.get()
            scheduler.setReminderEnabled(AppUtils.getPreferences(appContext).getBoolean("pref_is_reminder_enabled", false))
        }
    }
}
