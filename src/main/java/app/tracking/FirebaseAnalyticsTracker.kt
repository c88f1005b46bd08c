/*
 * Sends screen views and typed events to Firebase Analytics. Screen tracking logs a screen_view
 * event named from the given screen name or the class's simple name. Event tracking turns each
 * listed AnalyticsEvent subtype into a parameter Bundle through toBundle, adds the category and
 * logs it under the event's name. The Boolean results tell the caller whether anything was sent.
 * logEvent instead sets the user id and one user property read from the given Bundle.
 */
package app.tracking

import android.os.Bundle
import analytics.AnalyticsEvent
import analytics.ScreenTracker
import androidx.core.os.bundleOf
import app.bundle.ArgsBundle
import app.util.asBundle
import app.util.emptyString
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.reflect.KClass

class FirebaseAnalyticsTracker(private val firebaseAnalytics: FirebaseAnalytics) : ScreenTracker {

    override fun shouldTrackScreen(screenName: String?, screenClass: KClass<*>): Boolean {
        // simpleName is null for anonymous classes, so a null screenName with an anonymous class
        // falls through to the false branch and nothing is logged.
        val screen = screenName ?: screenClass.simpleName
        // Shadows the KClass parameter with a non-null String for the screen_class parameter,
        // using String.emptyString() when simpleName is null.
        val screenClass = screenClass.simpleName ?: String.emptyString()
        if (screen != null) {
            // Logs the screen_view event with screen_name and screen_class set in an ArgsBundle.
            firebaseAnalytics.logEvent(
                "screen_view", ArgsBundle().apply {
                    addString("screen_name", screen)
                    addString("screen_class", screenClass)
                }.bundle
            )
            return true
        }
        return false
    }

    override fun shouldTrackEvent(event: AnalyticsEvent): Boolean {
        // Event types that toBundle does not list return false here without logging anything.
        val params = toBundle(event) ?: return false

        // Added after toBundle, so every logged event carries its category as text whatever its
        // subtype put in the bundle.
        params.putString("category", event.category.toString())

        firebaseAnalytics.logEvent(event.name, params)
        return true
    }

    override fun logEvent(userId: String, properties: Bundle) {
        firebaseAnalytics.setUserId(userId)

        // Copies the "stateProvince" entry of the bundle into the state_of_residence user
        // property; Bundle.getString yields null when that key is missing.
        firebaseAnalytics.setUserProperty("state_of_residence", properties.getString("stateProvince"))
    }

    /**
     * Only the else branch returns null; listed types without parameters return an empty Bundle,
     * so they are still logged.
     */
    private fun toBundle(event: AnalyticsEvent): Bundle? {
        return when (event) {
            is AnalyticsEvent.NavigationEvent -> bundleOf(
                "destination" to event.destination
            )

            is AnalyticsEvent.HomeScreenViewedEvent -> Bundle()

            is AnalyticsEvent.InitializationEvent -> {
                // A null message gives an empty bundle rather than null, so the initialization
                // event is still logged.
                event.message?.let {
                    bundleOf("app_initialized" to event.message)
                } ?: bundleOf()
            }

            is AnalyticsEvent.LoginEvent -> bundleOf(
                "camId" to event.camId,
                "success" to event.success
            )

            is AnalyticsEvent.LoginClosedEvent -> event.payload.asBundle()

            is AnalyticsEvent.LogoutEvent -> bundleOf(
                "camId" to event.camId,
                "success" to event.success
            )

            is AnalyticsEvent.SortOrderEvent -> bundleOf(
                "sortOrder" to event.sortOrder.name
            )

            is AnalyticsEvent.DepositEvent -> bundleOf(
                "depositAmount" to event.depositAmount,
                "depositMethod" to event.depositMethod,
                "isFirstTimeDeposit" to event.isFirstTimeDeposit,
                "success" to event.success
            )

            is AnalyticsEvent.DepositStartEvent -> bundleOf(
                "depositAmount" to event.depositAmount,
                "depositMethod" to event.depositMethod,
                "isFirstTimeDeposit" to event.isFirstTimeDeposit
            )

            is AnalyticsEvent.WithdrawEvent -> bundleOf()

            is AnalyticsEvent.RegistrationEvent -> bundleOf(
                "success" to event.success
            ).apply {
                // offerCode is put only when non-null, so the key is left out rather than stored
                // as null.
                event.offerCode?.let {
                    putString("offerCode", event.offerCode)
                }
            }

            is AnalyticsEvent.WagerEvent -> bundleOf(
                "brisCode" to event.brisCode,
                "betType" to event.betType.name,
                "totalBetAmount" to event.totalBetAmount,
                "success" to event.success
            )

            is AnalyticsEvent.WagerStartEvent -> bundleOf(
                "brisCode" to event.brisCode,
                "betType" to event.betType.name,
                "totalBetAmount" to event.totalBetAmount
            )

            is AnalyticsEvent.OfferClaimedEvent -> bundleOf(
                "offerType" to event.offerType.description
            )

            is AnalyticsEvent.RegistrationStartEvent -> bundleOf()

            is AnalyticsEvent.RegistrationSubmitEvent -> bundleOf()

            is AnalyticsEvent.RegistrationCompleteEvent -> bundleOf(
                "success" to event.success,
                "registrationStatusId" to event.registrationStatusId,
                "offerCode" to event.offerCode,
                "offerType" to event.offerType,
                "camId" to event.camId,
                "failReason" to event.failReason
            )

            else -> null
        }
    }
}
