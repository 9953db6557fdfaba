/*
 * Posts a reminder notification when the broadcast arrives. It takes a context from the
 * notification helper in the app component and builds a high-priority reminder that uses the
 * launcher icon, rendered to a bitmap, as its large icon. Tapping the notification opens
 * TutorialActivity in a fresh task. The channel is created on every receipt, and the notification
 * is posted under a fixed id.
 */
package com.velrimex.morningroutines.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.AdaptiveIconDrawable
import android.os.Build
import androidx.core.app.NotificationCompat
import com.velrimex.morningroutines.R
import com.velrimex.morningroutines.ui.TutorialActivity
import app.alarm.AppUtils

class ReminderReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // The !! throws if the component's provider yields null.
        val reminderScheduler = AppUtils.getAppComponent(context.applicationContext)
            .notificationHelper.get()!!
        // The channel id must match the channel created below; on API 26 and later, a notification
        // without an existing channel is not shown.
        val notificationBuilder = NotificationCompat.Builder(
            reminderScheduler.context,
            "reminder_channel_id"
        )
        notificationBuilder.setSmallIcon(R.drawable.notification_reminder)
        val tutorialIntent = Intent(reminderScheduler.context, TutorialActivity::class.java)
        // NEW_TASK is needed to start an activity from a receiver's context, and CLEAR_TASK drops
        // any existing task first.
        tutorialIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // Request code 2 with FLAG_UPDATE_CURRENT reuses one pending intent; from Android 12
        // onward a mutability flag is required, hence IMMUTABLE.
        val pendingIntent = PendingIntent.getActivity(
            reminderScheduler.context, 2, tutorialIntent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )
        // The large icon is the launcher's adaptive icon drawn into a bitmap.
        val adaptiveIconDrawable = AdaptiveIconDrawable(
            reminderScheduler.context.getDrawable(R.drawable.adaptive_ic_launcher_background),
            reminderScheduler.context.getDrawable(R.drawable.adaptive_ic_launcher)
        )
        // The bitmap takes the drawable's intrinsic size and the bounds fill it, so the icon is
        // drawn at full size.
        val largeIcon = Bitmap.createBitmap(
            adaptiveIconDrawable.intrinsicWidth,
            adaptiveIconDrawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(largeIcon)
        adaptiveIconDrawable.setBounds(0, 0, canvas.width, canvas.height)
        adaptiveIconDrawable.draw(canvas)
        notificationBuilder.setLargeIcon(largeIcon)
        notificationBuilder.setContentTitle(reminderScheduler.context.getString(R.string.title_happy_kids_timer))
        notificationBuilder.setContentText(
            reminderScheduler.context.getString(
                R.string.msg_reminder_notification_text
            )
        )
        // MAX priority applies on versions before channels exist; on newer versions the channel's
        // IMPORTANCE_HIGH decides.
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX)
        notificationBuilder.setCategory(Notification.CATEGORY_REMINDER)
        notificationBuilder.setContentIntent(pendingIntent)
        notificationBuilder.setAutoCancel(true)
        val notificationManager = reminderScheduler.context.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager
        // Creating a channel that already exists does not change its importance, so repeated
        // receipts keep a single channel.
        notificationManager.createNotificationChannel(
            NotificationChannel(
                "reminder_channel_id",
                "Activities reminder",
                NotificationManager.IMPORTANCE_HIGH
            ).apply { description = "description" })
        // The fixed id 2021 makes each reminder replace the previous one rather than stack.
        notificationManager.notify(2021, notificationBuilder.build())
    }
}
