/*
 * Groups notification helpers keyed by NotificationType.code, which serves as the notification id
 * for cancelling and for the active check. buildNotification fills a compat builder on a
 * NotificationChannelType's channel id with the app icon and colour. sendNotification does not
 * post directly; it hands the built notification to NotificationReceiver through an ordered
 * broadcast.
 */
package app.notifications

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import app.util.getPrivateReceiverAction
import com.zalrolin.android.R
import com.zalrolin.android.appComponents.notifications.NotificationReceiver

object NotificationHelper {

    fun cancelNotification(context: Context, notificationType: NotificationType) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Cancels by id with no tag.
        notificationManager.cancel(notificationType.code)
    }

    /**
     * Returns the unbuilt builder; callers add further settings and call build() themselves.
     */
    fun buildNotification(context: Context, channel: NotificationChannelType, title: String, text: String, dismissOnClick: Boolean = true): NotificationCompat.Builder {
        return NotificationCompat.Builder(context, channel.channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setColor(context.getColor(R.color.secondaryColor))
            .setContentTitle(title)
            .setContentText(text)
            .setAutoCancel(dismissOnClick)
    }

    fun isNotificationActive(context: Context, notificationType: NotificationType): Boolean {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Lists only this app's posted notifications; the match is on id alone, ignoring tag.
        for (notification in notificationManager.activeNotifications) {
            if (notification.id == notificationType.code) {
                return true
            }
        }

        return false
    }

    /**
     * The ordered broadcast is addressed to the app's NotificationReceiver, which the manifest
     * declares without an intent filter, and reaches it only while it holds the permission named by
     * getPrivateReceiverAction(). Its initial result code is RESULT_OK.
     */
    fun sendNotification(context: Context, notification: Notification, type: NotificationType, sendOrdered: Boolean = true) {
        context.sendOrderedBroadcast(
            NotificationReceiver.createIntent(notification, type, sendOrdered).setClass(context, NotificationReceiver::class.java),
            context.getPrivateReceiverAction(),
            null,
            null,
            Activity.RESULT_OK,
            null,
            null
        )
    }
}
