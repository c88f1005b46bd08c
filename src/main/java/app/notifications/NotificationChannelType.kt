/*
 * Declares every notification channel the app uses, each with an id suffix, string resources for
 * its name and description, and an importance that defaults to IMPORTANCE_DEFAULT. channelId turns
 * the suffix into the full id that builders and the system use. createChannels registers every
 * entry with the NotificationManager on API 26 and above and does nothing on older versions, which
 * have no channels. It resolves names from resources at call time, so they follow the locale
 * current at that moment.
 */
package app.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.StringRes
import com.zalrolin.android.R

/**
 * Defines the notification channels that exist in the app.
 */
enum class NotificationChannelType(private val id: String, @StringRes val channelName: Int, @StringRes val channelDescription: Int, val importance: Int = NotificationManager.IMPORTANCE_DEFAULT) {
    UpdateAvailable(
        "available_updates",
        R.string.notification_update_available_channel_name,
        R.string.notification_update_available_channel_description
    ),
    /**
     * The only entry raised above the default importance.
     */
    UpdateInstalled(
        "update_installed",
        R.string.notification_update_installed_channel_name,
        R.string.notification_update_installed_channel_description,
        NotificationManager.IMPORTANCE_HIGH
    ),
    Marketing(
        "marketing",
        R.string.notification_channel_marketing_name,
        R.string.notification_channel_marketing_description
    ),
    SwrveAlerts(
        "swrve_alerts",
        R.string.notification_channel_swrve_alerts_name,
        R.string.notification_channel_swrve_alerts_description
    ),
    BigJackpots(
        "jackpots",
        R.string.notification_channel_big_jackpots_name,
        R.string.notification_channel_big_jackpots_description
    ),
    FeaturedRaces(
        "featured_races",
        R.string.notification_channel_featured_races_name,
        R.string.notification_channel_featured_races_description
    ),
    Offers(
        "offers",
        R.string.notification_channel_offers_name,
        R.string.notification_channel_offers_description
    ),
    ExpertPicks(
        "expert_picks",
        R.string.notification_channel_expert_picks_name,
        R.string.notification_channel_expert_picks_description
    ),
    CarryOvers(
        "carryovers",
        R.string.notification_channel_carry_overs_name,
        R.string.notification_channel_carry_overs_description
    ),
    GeneralMessaging(
        "general_messaging",
        R.string.notification_channel_general_messaging_name,
        R.string.notification_channel_general_messaging_description
    ),
    Freeplay(
        "freeplay",
        R.string.notification_channel_free_play_name,
        R.string.notification_channel_free_play_description
    ),
    AccountInformation(
        "account",
        R.string.notification_channel_account_information,
        R.string.notification_channel_account_information_description
    );

    /**
     * Built on each access, e.g. UpdateAvailable gives
     * "com.example.android.notification_channel.available_updates"; the system keys channels by
     * this string, so changing the suffix or prefix registers a separate channel.
     */
    val channelId: String
        get() = "com.example.android.notification_channel.$id"

    companion object {
        fun createChannels(context: Context) {
            // create channels from enum
            for (channel in NotificationChannelType.values()) {
                // NotificationChannel exists only from API 26, so on older versions the loop body
                // never runs.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val id = channel.channelId
                    val name = context.resources.getString(channel.channelName)
                    val descriptionText = context.resources.getString(channel.channelDescription)

                    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    // Re-creating an existing id is allowed and updates name and description, but
                    // the system keeps the importance the user or first registration set.
                    val newChannel = NotificationChannel(id, name, channel.importance).apply {
                        description = descriptionText
                    }
                    // register the channel with the system
                    notificationManager.createNotificationChannel(newChannel)
                }
            }
        }
    }
}
