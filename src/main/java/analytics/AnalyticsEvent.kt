/*
 * Defines a closed set of analytics events in which each subclass fixes its own event name and
 * EventCategory through the base constructor, and carries any details as constructor properties.
 * Most events with details are data classes and so compare by value. Events without details, and a
 * few that have fields, are plain classes that compare by identity. RegistrationEvent is the only
 * one that writes its own equality, hashing and text. Because the class is sealed, a consumer's
 * `when` over the subclasses can be exhaustive.
 */
package analytics

import app.datastore.TrackSortOrder
import com.zalrolin.android.data.enums.BetTypes
import com.zalrolin.android.data.enums.ProgramSection
import com.zalrolin.android.data.enums.offers.OfferTemplates
import com.zalrolin.android.data.network.models.RegistrationFailTypes
import java.math.BigDecimal

/**
 * The constructor is private, so only subclasses nested here can extend it, and callers can never
 * choose an event's name or category.
 */
sealed class AnalyticsEvent private constructor(val name: String, val category: EventCategory) {
    /**
     * Classes without fields are plain classes, not objects or data classes, so they compare by
     * identity: two InstallEvent() instances are never equal.
     */
    class InstallEvent: AnalyticsEvent("install", EventCategory.APPLICATION)
    class PpSelectEvent: AnalyticsEvent("pp_select", EventCategory.CLICK)

    class PpDownloadEvent: AnalyticsEvent("pp_download", EventCategory.CLICK)

    /**
     * Generated equality covers all nine fields, including success and message. BigDecimal
     * equality also checks scale, so two otherwise identical wagers with amounts 1.0 and 1.00 are
     * not equal.
     */
    data class WagerEvent(val camId: Long,
                     val brisCode: String,
                     val betType: BetTypes,
                     val betId: String,
                     val totalBetAmount: BigDecimal,
                     val raceNumber: Int,
                     val horseNumber: String,
                     val success: Boolean,
                     val message: String): AnalyticsEvent("wager", EventCategory.TRANSACTION)

    /**
     * Like WagerEvent, two bets that differ only in the scale of betAmount, such as 5 and 5.00,
     * are unequal events.
     */
    data class BetAddedEvent(val betAmount: BigDecimal,
                        val brisCode: String,
                        val horseNumber: String,
                        val programSection: ProgramSection,
                        val betType: BetTypes,
                        val raceNumber: Int,
                        val trackName: String): AnalyticsEvent("betAdded", EventCategory.OPERATION)

    data class WagerStartEvent(val brisCode: String, val betType: BetTypes, val totalBetAmount: BigDecimal): AnalyticsEvent("wager_start", EventCategory.CLICK)

    data class LoginEvent(val camId: Long, val success: Boolean, val failReason: String): AnalyticsEvent("auth_login", EventCategory.OPERATION)

    /**
     * The default expression runs on each construction, so every event made without an argument
     * gets its own empty map. The map is mutable and part of equals and hashCode, so changing it
     * after the event is put in a hash set or map changes its hash.
     */
    data class LoginClosedEvent(val payload: HashMap<String, Any> = HashMap()): AnalyticsEvent("auth_closed_login", EventCategory.CLICK)

    data class LogoutEvent(val camId: Long, val success: Boolean): AnalyticsEvent("auth_logout", EventCategory.OPERATION)

    data class DepositEvent(val camId: Long,
                       val depositAmount: BigDecimal,
                       val depositMethod: String,
                       val isFirstTimeDeposit: Boolean,
                       val success: Boolean,
                       val userBalance: BigDecimal,
                       val failReason: String): AnalyticsEvent("deposit", EventCategory.TRANSACTION)

    data class DepositStartEvent(val depositAmount: BigDecimal,
                            val depositMethod: String,
                            val isFirstTimeDeposit: Boolean): AnalyticsEvent("deposit_start", EventCategory.CLICK)

    class DepositLaunchedEvent: AnalyticsEvent("deposit_launched", EventCategory.NAVIGATION)

    /**
     * Although WithdrawEvent has fields, it is a plain class. Two withdrawals with the same
     * amount, method and balance are still unequal, and toString does not show the fields.
     */
    class WithdrawEvent(val withdrawAmount: BigDecimal,
                   val withdrawMethod: String,
                   val userBalance: BigDecimal): AnalyticsEvent("withdraw", EventCategory.TRANSACTION)

    /**
     * success and offerCode can be read from outside but can only be assigned inside this class.
     */
    class RegistrationEvent protected constructor(): AnalyticsEvent("", EventCategory.OPERATION) {
        var success: Boolean = false
            private set
        var offerCode: String? = null
            private set

        // Equality uses only success and offerCode; name and category are the same for every
        // instance. Two fresh instances, both with false and null, are therefore equal.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RegistrationEvent) return false
            if (success != other.success) return false
            return offerCode == other.offerCode
        }

        // Booleans hash as 1/0 here, not as java.lang.Boolean.hashCode()
        override fun hashCode(): Int {
            // Worked values: success true with a null offerCode gives 31. success false with code
            // "A" gives "A".hashCode(). Equal instances always produce equal hashes.
            return (if (success) 1 else 0) * 31 + (offerCode?.hashCode() ?: 0)
        }

        override fun toString(): String {
            // Only the two registration fields are printed, not the event name or category.
            return "RegistrationEvent(success=$success, offerCode=$offerCode)"
        }
    }

    class RegistrationStartEvent: AnalyticsEvent("registration_start", EventCategory.CLICK)

    data class LeadCaptureEvent(val email: String): AnalyticsEvent("lead_capture", EventCategory.OPERATION)

    class RegistrationAccountEvent: AnalyticsEvent("registration_account", EventCategory.CLICK)

    class RegistrationSubmitEvent: AnalyticsEvent("registration_submit", EventCategory.CLICK)

    /**
     * Only the three failure-related fields accept null; every other field must be supplied.
     */
    data class RegistrationCompleteEvent(val camId: Long,
                                    val success: Boolean,
                                    val firstName: String,
                                    val lastName: String,
                                    val customerEmail: String,
                                    val offerCode: String,
                                    val offerType: String,
                                    val customerCity: String,
                                    val customerState: String,
                                    val customerZip: String,
                                    val failReason: String?,
                                    val failType: RegistrationFailTypes?,
                                    val registrationStatusId: String?): AnalyticsEvent("registration_complete", EventCategory.OPERATION)

    /**
     * This is a plain class like WithdrawEvent, so repeated opt-in attempts for the same camId and
     * bonus never compare equal.
     */
    class BonusOptInAttemptEvent(val camId: Long,
                            val bonusName: String): AnalyticsEvent("bonus_opt_in_attempt", EventCategory.CLICK)

    data class OfferClaimedEvent(val camId: Long,
                            val offerName: String,
                            val offerId: Long,
                            val offerType: OfferTemplates): AnalyticsEvent("offer_claimed", EventCategory.OPERATION)

    data class NavigationEvent(val destination: String): AnalyticsEvent("navigation", EventCategory.NAVIGATION)

    /**
     * Because the message defaults to null, any two InitializationEvent() instances built without
     * a message are equal.
     */
    data class InitializationEvent(val message: String? = null): AnalyticsEvent("app_initialization", EventCategory.APPLICATION)

    data class SortOrderEvent(val sortOrder: TrackSortOrder): AnalyticsEvent("current_sort_order", EventCategory.CLICK)

    class HomeScreenViewedEvent: AnalyticsEvent("home_screen_viewed", EventCategory.NAVIGATION)

    class ApplicationLaunchedEvent: AnalyticsEvent("application_launched", EventCategory.APPLICATION)
}
