/*
 * Posts an "update complete" notification when the system reports that this app's own package was
 * replaced. onReceive filters on that action, then builds a notification whose title and message
 * carry the app name and version name. The notification gets a tap action that relaunches the app
 * and is handed to NotificationHelper tagged as an update notification.
 */
package com.zalrolin.android.appComponents.appUpdate

import android.app.Notification
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.zalrolin.android.R
import app.notifications.NotificationChannelType
import app.notifications.NotificationHelper
import app.notifications.NotificationType
import app.util.getVersionName

class UpdateReceiver : BroadcastReceiver() {

    private fun buildUpdateCompleteNotification(context: Context): Notification {
        val title = context.resources.getString(
            R.string.notification_update_complete_title,
            context.resources.getString(R.string.app_name)
        )
        val content = context.resources.getString(
            R.string.notification_update_complete_message,
            context.resources.getString(R.string.app_name),
            getVersionName(context)
        )

        // Build pending intent to link back to the app on tap.
        val openAppIntent: Intent? =
            context.packageManager.getLaunchIntentForPackage(context.packageName)
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later.
        // FLAG_UPDATE_CURRENT reuses any existing PendingIntent with request code 0 and replaces
        // its extras.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            openAppIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        return NotificationHelper.buildNotification(
            context = context,
            channel = NotificationChannelType.UpdateInstalled,
            title = title,
            text = content
        ).setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .build()
    }

    override fun onReceive(context: Context, intent: Intent) {
        // ACTION_MY_PACKAGE_REPLACED is delivered only to the package that was updated, so any
        // other action is ignored.
        if (intent.action == Intent.ACTION_MY_PACKAGE_REPLACED) {
            val notification = buildUpdateCompleteNotification(context)
            NotificationHelper.sendNotification(
                context = context,
                notification = notification,
                type = NotificationType.Update
            )
        }
    }
}
