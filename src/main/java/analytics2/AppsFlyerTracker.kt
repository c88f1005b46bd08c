/*
 * Wraps the AppsFlyer SDK as a ScreenTracker and publishes install-attribution deep links through
 * a StateFlow. getOrCreate builds one shared instance; construction registers the conversion
 * listener and starts the SDK. Each listener callback ends by writing deepLink, so deepLink stays
 * null until the first attribution result arrives. Events from the app pass through
 * toAnalyticsEvent, which turns them into an AppsFlyer name and parameter map before they are
 * logged.
 */
package analytics2

import android.app.Application
import android.content.Context
import android.os.Bundle
import analytics.AnalyticsEvent
import analytics.ScreenTracker
import app.util.emptyString
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.zalrolin.android.SplashScreenActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class AppsFlyerTracker private constructor(private val context: Context, devKey: String) : ScreenTracker {

    companion object {
        /**
         * Passed to the constructor as the dev key, and hasUserId gates on it.
         */
        private val defaultUserId = ""
        private var instance: AppsFlyerTracker? = null

        /**
         * Returns null while defaultUserId is blank; otherwise it creates the instance once and
         * reuses it on later calls.
         */
        fun getOrCreate(application: Application): AppsFlyerTracker? {
            if (instance == null && hasUserId()) {
                instance = AppsFlyerTracker(application, defaultUserId)
            }
            return instance
        }

        fun hasUserId(): Boolean = !defaultUserId.isBlank()
    }

    private val mutableDeepLink: MutableStateFlow<String?> = MutableStateFlow(null)
    /**
     * Read-only view of the flow; only the listener callbacks below write to it.
     */
    val deepLink: StateFlow<String?> = mutableDeepLink

    private val conversionListener = object : AppsFlyerConversionListener {
        override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
            // A missing map or key compares as not equal, so null conversion data counts as
            // organic and not a first launch.
            val isFirstLaunch = conversionData?.get("is_first_launch")?.toString() == "true"
            val isNonOrganic = conversionData?.get("af_status")?.toString() == "Non-organic"
            val deepLinkValue = conversionData?.get("deep_link_value")?.toString()
            // The deep link is only forwarded on a non-organic first launch
            if (isNonOrganic && isFirstLaunch && (deepLinkValue != null && deepLinkValue.contains("brand-site.example"))) {
                updateDeepLinkFlow(deepLinkValue)
            } else {
                updateDeepLinkFlow()
            }
        }

        override fun onConversionDataFail(errorMessage: String?) {
            updateDeepLinkFlow()
        }

        // A link without the brand domain is dropped by launchSplashScreen, and the flow is
        // cleared afterwards in both cases.
        override fun onAppOpenAttribution(attributionData: MutableMap<String, String>?) {
            attributionData?.get("deep_link_value")?.let { launchSplashScreen(it) }
            updateDeepLinkFlow()
        }

        override fun onAttributionFailure(errorMessage: String?) {
            updateDeepLinkFlow()
        }
    }

    init {
        AppsFlyerLib.getInstance().also {
            // The listener is registered in init before start, so the first conversion callback
            // can reach it.
            it.init(devKey, conversionListener, context)
            it.start(context, devKey)
        }
    }

    /**
     * Only the customer user id is set here, and properties is not read.
     */
    override fun logEvent(userId: String, properties: Bundle) {
        AppsFlyerLib.getInstance().setCustomerUserId(userId)
    }

    /**
     * Logs the mapped event and reports true; unmapped events and SDK exceptions give false.
     */
    override fun shouldTrackEvent(event: AnalyticsEvent) = toAnalyticsEvent(event)
        ?.let {
            try {
                AppsFlyerLib.getInstance().logEvent(context, it.first, it.second)
                true
            } catch (e: Exception) {
                false
            }
        } ?: false

    /**
     * Returns null for unsuccessful registrations and for any event type not listed, for example a
     * DepositEvent with isFirstTimeDeposit true becomes "First_Time_Funding".
     */
    private fun toAnalyticsEvent(event: AnalyticsEvent): Pair<String, Map<String, Any>>? = when (event) {
        is AnalyticsEvent.InstallEvent -> "Install" to mapOf()
        is AnalyticsEvent.LeadCaptureEvent -> "Lead_Capture" to mapOf("email" to event.email)
        is AnalyticsEvent.RegistrationCompleteEvent -> if (event.success) "Registration_Complete" to mapOf("camid" to event.camId) else null
        is AnalyticsEvent.DepositEvent -> (if (event.isFirstTimeDeposit) "First_Time_Funding" else "Deposit") to
                mapOf("camid" to event.camId, "method" to event.depositMethod, "amount" to event.depositAmount)
        is AnalyticsEvent.WagerEvent -> "Wager" to mapOf(
            "camid" to event.camId,
            "poolType" to event.betType.betCode,
            "betAmount" to event.totalBetAmount,
            "brisCode" to event.brisCode
        )
        is AnalyticsEvent.OfferClaimedEvent -> "Bonus_Promo_Opt_In" to
                mapOf("CAMID" to event.camId, "Promo Name" to event.offerName, "Promo ID" to event.offerId)
        is AnalyticsEvent.PpSelectEvent -> "PP_Overflow" to mapOf()
        is AnalyticsEvent.PpDownloadEvent -> "PP_Download" to mapOf()
        else -> null
    }

    private fun launchSplashScreen(deepLink: String) {
        if (deepLink.contains("brand-site.example")) {
            context.startActivity(SplashScreenActivity.createDeepLinkIntent(context, deepLink))
        }
    }

    /**
     * With no argument the flow is set to emptyString() instead of null, which marks that
     * attribution has already been handled.
     */
    private fun updateDeepLinkFlow(deepLink: String = String.emptyString()) {
        mutableDeepLink.value = deepLink
    }
}
