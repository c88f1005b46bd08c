/*
 * Shows a Notification that arrives packed inside a broadcast. createIntent bundles the
 * notification, an id taken from the type's code and a background-only flag under a custom action.
 * onReceive accepts only that action with a RESULT_OK result, then showNotification unpacks the
 * extras and posts the notification through NotificationManager. It skips posting when the flag is
 * set while the app is in the foreground. Because the id comes from the type, a new notification
 * of the same type replaces the previous one.
 */
package com.zalrolin.android.appComponents.notifications

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import app.notifications.NotificationType

class NotificationReceiver : BroadcastReceiver() {

    companion object {
        fun createIntent(notification: Notification, type: NotificationType, backgroundOnly: Boolean) =
            Intent("com.keenelandselect.android.action.SHOW_NOTIFICATION").also {
                it.putExtra("notification", notification)
                it.putExtra("notification_id", type.code)
                it.putExtra("background_only", backgroundOnly)
            }
    }

    /**
     * The process counts as in the background until at least one activity has reached STARTED.
     */
    private val isAppInBackground: Boolean
        get() = !ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    private fun showNotification(context: Context, intent: Intent) {
        val notification = intent.getParcelableExtra<Notification>("notification")
        val id = intent.getIntExtra("notification_id", 0)
        val isBackgroundOnly = intent.getBooleanExtra("background_only", false)

        if (isBackgroundOnly && !isAppInBackground) return

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.notify(id, notification)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // For an ordered broadcast, a receiver earlier in the order that sets any result other
        // than RESULT_OK suppresses the notification.
        if (intent.action == "com.keenelandselect.android.action.SHOW_NOTIFICATION" && resultCode == Activity.RESULT_OK) {
            showNotification(context, intent)
        }
    }
}
