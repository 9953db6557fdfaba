/*
 * Turns a daily morning reminder on or off. It builds one broadcast PendingIntent for
 * ReminderReceiver and enables or disables BootReceiver to match. It then either schedules a
 * repeating wake-up alarm at the stored reminder time or cancels that alarm. Both paths use the
 * same request code and intent, so a cancel matches the alarm that was set earlier.
 */
package app.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build

import com.velrimex.morningroutines.util.BootReceiver
import com.velrimex.morningroutines.util.ReminderReceiver

import java.util.Calendar

class ReminderScheduler(
    val context: Context
) {
    fun setReminderEnabled(isEnabled: Boolean) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Android 12 and later require an explicit mutability flag. FLAG_UPDATE_CURRENT keeps a
        // single PendingIntent for this intent.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            Intent(context, ReminderReceiver::class.java),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            else
                PendingIntent.FLAG_UPDATE_CURRENT
        )

        val bootReceiver = ComponentName(context, BootReceiver::class.java)
        context.packageManager.setComponentEnabledSetting(
            bootReceiver,
            if (isEnabled) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )

        if (isEnabled) {
            val reminderTime: Long = AppUtils.getMorningReminderTime(context)
            // The stored time is read as milliseconds after midnight, so 27,000,000 gives hour 7
            // and minute 30.
            val calendar = Calendar.getInstance().apply {
                timeInMillis = System.currentTimeMillis()
                set(Calendar.HOUR_OF_DAY, (reminderTime / (60 * 60 * 1000)).toInt())
                set(Calendar.MINUTE, ((reminderTime % (60 * 60 * 1000)) / (60 * 1000)).toInt())
            }
            // A time that has already passed today moves to tomorrow, so the first alarm does not
            // fire at once.
            if (calendar.timeInMillis < System.currentTimeMillis()) {
                calendar.add(Calendar.DAY_OF_YEAR, 1)
            }

            alarmManager.setRepeating(
                AlarmManager.RTC_WAKEUP,
                calendar.timeInMillis,
                AlarmManager.INTERVAL_DAY,
                pendingIntent
            )
        } else {
            alarmManager.cancel(pendingIntent)
        }
    }
}
