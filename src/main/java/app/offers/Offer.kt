/*
 * Models one promotional offer: its display text, image, dates, amounts, playthrough progress and
 * lifecycle status, built by companion factories from several network response shapes. Status and
 * a few flags are turned into the action a user can take, and a fallback drawable is picked from
 * the id when no image is wanted. withClaimedDetails produces an ended copy that carries the
 * claim's dates, amounts and claim id. Equality and hashing look only at offerId, so two offers
 * with the same id match even when their status or amounts differ.
 */
package app.offers

import app.network.ServerSettings

import com.zalrolin.android.R
import com.zalrolin.android.data.enums.FundingMethods
import com.zalrolin.android.data.enums.OfferActionTypes
import com.zalrolin.android.data.enums.offers.OfferPlaythroughTypes
import com.zalrolin.android.data.enums.offers.OfferStatus
import com.zalrolin.android.data.enums.offers.OfferTemplates
import com.zalrolin.android.data.enums.offers.OfferTriggers
import com.zalrolin.android.data.network.models.OptInBonus
import com.zalrolin.android.data.network.models.offers.GetCompletedOffersResponse
import com.zalrolin.android.data.network.models.offers.GetOffersBonus
import com.zalrolin.android.data.network.models.offers.GetOffersResponse
import com.zalrolin.android.data.network.models.offers.OfferDetailsResponse
import app.util.currencyOrDefault
import app.util.emptyString
import app.util.getYear
import app.util.parseCurrency
import app.util.toCurrency
import java.math.BigDecimal
import java.util.Date
import java.util.Locale

/**
 * status, endedDate, playthrough and requiresDeposit are var and can change after construction.
 * Generated copy() and toString still use every constructor field, but equals is overridden below.
 */
data class Offer(
    val offerId: Long,
    val offerCode: String,
    val uuid:String?,
    val name:String,
    val description: String,
    val howToWin: String?,
    val imagePath: String,
    var status: OfferStatus,
    val startDate: Date?,
    val expirationDate: Date?,
    var endedDate: Date?,
    val completedDate: Date?,
    var playthrough: OfferPlaythrough? = null,
    val amount: BigDecimal = BigDecimal.ZERO.toCurrency(),
    val amountAwarded: BigDecimal = BigDecimal.ZERO.toCurrency(),
    var requiresDeposit: Boolean = false,
    val requiresRegistration: Boolean,
    val sortOrder: Int = Int.MAX_VALUE,
    val assignmentStatus: String = String.emptyString(),
    val offerType: OfferTemplates = OfferTemplates.Custom,
    val minAmount: BigDecimal? = null,
    val fundingIds: List<Int> = listOf()
) {
    /**
     * Declared in the body rather than the constructor, so copy() does not carry it over. Only
     * withClaimedDetails assigns it, through the private setter.
     */
    var claimedOfferId: Int? = null
        private set
    /**
     * Matches any casing, so the "Expired" that parseCompletedOffers writes for opted-out promos
     * counts.
     */
    val isExpired: Boolean get() = assignmentStatus.equals("expired", ignoreCase = true)

    /**
     * An active offer that requires a deposit asks for a deposit. Otherwise it asks for a bet.
     */
    private val activeAction: OfferActionTypes get() = if (requiresDeposit)OfferActionTypes.DEPOSIT_NOW else OfferActionTypes.BET_NOW
    /**
     * An ended offer shows EXPIRED when its assignment status says so. Otherwise it shows CLAIMED.
     */
    private val endedAction: OfferActionTypes get() = if (isExpired) OfferActionTypes.EXPIRED else OfferActionTypes.CLAIMED
    val isPromo get() = offerType.isPromo

    /**
     * Available maps to CLAIM_NOW, Active and Ended defer to the two helpers above, and any other
     * status also falls back to CLAIM_NOW.
     */
    val actionType: OfferActionTypes get() = if(status == OfferStatus.Available)OfferActionTypes.CLAIM_NOW else when(status) {
        OfferStatus.Active -> activeAction
        OfferStatus.Ended -> endedAction
        else -> OfferActionTypes.CLAIM_NOW
    }

    // One of three default images, picked by the offer id
    val defaultImageResId: Int
        get() = (offerId.toInt() % 3).let { variant ->
            when(variant) {
                // The Long id is truncated to Int and taken modulo 3. Id 7 gives 1 and
                // offer_default_2, and id 9 gives 0 and offer_default_1. A negative id gives a
                // negative remainder, which also lands in the else branch.
                1 -> R.drawable.offer_default_2
                2 -> R.drawable.offer_default_3
                else -> R.drawable.offer_default_1
            }
        }

    /**
     * The host and imagePath are joined with no separator, so any slash between them has to come
     * from imagePath.
     */
    val imageUrl: String
        get() = ServerSettings.host("https://www.wagering.example") + imagePath

    /**
     * Returns a new Offer with status Ended and the claim's dates, amounts and assignment status.
     * The receiver is left unchanged.
     */
    fun withClaimedDetails(claimedOfferDetails: OfferClaim) = copy(
        status = OfferStatus.Ended,
        endedDate = claimedOfferDetails.endedDate,
        completedDate = claimedOfferDetails.completedDate,
        amount = claimedOfferDetails.amount,
        amountAwarded = claimedOfferDetails.amountAwarded,
        assignmentStatus = claimedOfferDetails.assignmentStatus
    ).apply {
        // Set inside apply on the copy, because copy() cannot pass a body property.
        claimedOfferId = claimedOfferDetails.offerClaimId
    }

    /**
     * Only offerId is compared. This lets a refreshed or claimed copy replace the old entry in
     * sets and maps keyed by Offer.
     */
    override fun equals(other: Any?): Boolean {
        return other is Offer && offerId == other.offerId
    }
    // Hashes the one field that equals compares, so equal offers share a hash code.
    override fun hashCode(): Int = offerId.hashCode()
    companion object {
        private val CLASS_NAME: String = Offer::class.java.simpleName

        // A null input gives null. A timestamp whose year is 9999 or later is also turned into
        // null, so it reads as a missing date.
        private fun parseTimestamp(millis: Long?) = millis?.takeIf { getYear(Date(it)) < 9999 }?.let { Date(it) }
        // Callers pass requiresDeposit as isOnOptIn. For such offers a minimum of zero or less
        // gives DepositNoAmount, and a positive minimum such as 10.00 gives DepositAmount. Other
        // offers look up idPlaythroughType, which can yield null.
        private fun getPlaythroughType(isOnOptIn: Boolean, minAmount: BigDecimal, it: GetOffersBonus): OfferPlaythroughTypes? {
            return if(isOnOptIn) if(minAmount <= BigDecimal.ZERO) OfferPlaythroughTypes.DepositNoAmount else OfferPlaythroughTypes.DepositAmount
            else OfferPlaythroughTypes.fromId(it.idPlaythroughType)
        }
        // Entries whose value is null are skipped, and the remaining lists are flattened into one.
        // A null top-level collection gives an empty list. Every offer built here has status
        // Ended.
        fun parseCompletedOffers(offers: GetCompletedOffersResponse): List<Offer> {
            return offers.offers?.mapNotNull { it.value?.map { offer ->
                val type = offer.type?.lowercase(Locale.getDefault())
                // For promos, "opted-out" is rewritten to "Expired" so that isExpired holds and
                // actionType becomes EXPIRED. Every other status passes through as received.
                val status = when (type) {
                    "promo" -> if(offer.offerAssignmentStatus?.lowercase(Locale.getDefault()) == "opted-out") "Expired" else offer.offerAssignmentStatus
                    else -> offer.offerAssignmentStatus
                }
                // Promos take their window from promoStart and promoEnd. Other types use
                // timestampStart, with optOut serving as the expiry.
                val start = if(type == "promo") parseTimestamp(offer.promoStart) else parseTimestamp(offer.timestampStart)
                val expires = if(type == "promo") parseTimestamp(offer.promoEnd) else parseTimestamp(offer.optOut?.toLong())
                // These positional arguments fill expirationDate with timestampEnd, endedDate with
                // optIn and completedDate with the expires value computed above.
                Offer(offer.id,
                    offer.code ?: String.emptyString(),
                    null,
                    offer.shortDescription ?: offer.displayName ?: String.emptyString(),
                    offer.description ?: String.emptyString(),
                    null,
                    "${offer.imageAssetPath}${offer.mobileImageUrl}",
                    OfferStatus.Ended,
                    start,
                    parseTimestamp(offer.timestampEnd),
                    parseTimestamp(offer.optIn?.toLong()),
                    expires,
                    amount = currencyOrDefault(offer.amountAssigned, 0),
                    amountAwarded =  currencyOrDefault(offer.amountRedeemed, 0),
                    requiresDeposit = false,
                    requiresRegistration = offer.registrationBonus ?: false,
                    assignmentStatus = status ?: String.emptyString(),
                    offerType = OfferTemplates.fromId(offer.idBonusTemplate ?: offer.type)
                )
            } }?.flatten() ?: listOf()
        }

        // Active bonuses come before available ones, each in response order. Bonuses with no
        // idBonus are dropped by fromBonus returning null.
        fun parseActiveOffers(offers: GetOffersResponse): List<Offer> {
            val list = arrayListOf<Offer>()
            list.addAll(offers.activeBonuses?.mapNotNull { fromBonus(it, OfferStatus.Active) } ?: listOf())
            list.addAll(offers.bonuses?.mapNotNull { fromBonus(it, OfferStatus.Available) } ?: listOf())
            return list
        }

        // Returns null when the bonus has no id. requiresDeposit holds only for an OnDeposit
        // trigger with assignment status "opi".
        fun fromOptInBonus(optInBonus: OptInBonus, status: OfferStatus): Offer? = optInBonus.id?.let { offerId: Int ->
            val requiresDeposit = optInBonus.idBonusTrigger == OfferTriggers.OnDeposit.id && optInBonus.assignmentStatus == "opi" && optInBonus.assignmentStatus != "act"
            val minAmount = parseCurrency(optInBonus.minimumAmount)
            val playthroughType = OfferPlaythroughTypes.fromId(optInBonus.playthroughType)

            // A playthrough is attached only when its type id is recognised, and its earned amount
            // always starts at zero.
            val playthrough: OfferPlaythrough? = if(playthroughType != null) OfferPlaythrough(playthroughType, currencyOrDefault(optInBonus.playthroughAssigned, 0), BigDecimal.ZERO.toCurrency()) else null
            Offer(
                offerId.toLong(),
                optInBonus.code ?: String.emptyString(),
                null,
                optInBonus.shortDescription ?: String.emptyString(),
                optInBonus.description ?: String.emptyString(),
                optInBonus.agreement,
                "${optInBonus.imageAssetPath}${optInBonus.displayMobileImageUrl}",
                status,
                parseTimestamp(optInBonus.startTimeMillis),
                parseTimestamp(optInBonus.endTimeMillis),
                null,
                null,
                playthrough,
                currencyOrDefault(optInBonus.assigned, 0),
                BigDecimal.ZERO.toCurrency(),
                requiresDeposit,
                optInBonus.registrationBonus ?: false,
                assignmentStatus = String.emptyString(),
                offerType = OfferTemplates.fromId(optInBonus.bonusTemplate),
                minAmount = minAmount
            )
        }

        // Returns null when idBonus is null. The deposit rule is the same as in fromOptInBonus,
        // but here it reads idBonusAssignmentStatus.
        fun fromBonus(bonus: GetOffersBonus, status: OfferStatus): Offer? = bonus.idBonus?.let { offerId: Int ->
            val requiresDeposit = bonus.idBonusTrigger == OfferTriggers.OnDeposit.id &&
                bonus.idBonusAssignmentStatus == "opi" &&
                bonus.idBonusAssignmentStatus != "act"
            val minAmount = parseCurrency(bonus.minimumAmount)
            // A missing minimum counts as zero. A deposit offer without a minimumAmount therefore
            // gets DepositNoAmount.
            val type = getPlaythroughType(requiresDeposit, minAmount ?: BigDecimal.ZERO, bonus)
            // With no resolvable type the offer carries no playthrough. Otherwise the assigned and
            // earned amounts default to zero.
            val playthrough: OfferPlaythrough? = type.takeIf {
                it != null
            }?.let {
                OfferPlaythrough(it,
                currencyOrDefault(bonus.playthroughAssigned, 0),
                currencyOrDefault(bonus.playthroughEarned, 0))
            }

            // This value goes into endedDate: the opt-in time for deposit offers, and the
            // assignment time for all others.
            val providerDate = if (requiresDeposit) parseTimestamp(bonus.timeStampOptIn) else
            parseTimestamp(bonus.timeStampAssignment)
            // Entries that are not integers, or whose ids FundingMethods does not recognise, are
            // dropped. For example, ["2", "x"] becomes [2] when 2 is a known method.
            val funding = bonus.idFundingList?.mapNotNull { it.toIntOrNull()?.takeIf { id -> FundingMethods.fromId(id) != null } } ?: listOf()
            // A missing displayOrder becomes Int.MAX_VALUE, so such offers would sort after
            // ordered ones in an ascending sort.
            Offer(offerId.toLong(),
                bonus.redemptionCode ?: String.emptyString(),
                null,
                bonus.shortDescription ?: String.emptyString(),
                bonus.description ?: String.emptyString(),
                bonus.agreement,
                "${bonus.imageAssetPath}${bonus.mobileImageUrl}",
                status,
                parseTimestamp(bonus.startTimeMillis),
                parseTimestamp(bonus.endTimeMillis),
                providerDate,
                null,
                playthrough,
                currencyOrDefault(bonus.amountAssigned, 0),
                currencyOrDefault(bonus.amountRedeemed, 0),
                requiresDeposit,
                bonus.registrationBonus ?: false,
                sortOrder = bonus.displayOrder ?: Int.MAX_VALUE,
                assignmentStatus = bonus.bonusAssignmentStatus ?: String.emptyString(),
                offerType = OfferTemplates.fromId(bonus.idBonusTemplate),
                minAmount = minAmount,
                fundingIds = funding
            )
        }

        // Returns null when the response holds no offer. This is the only factory that sets uuid.
        fun fromOfferDetails(offerResponse: OfferDetailsResponse, status: OfferStatus, uuid: String?): Offer? {
            val response = offerResponse.offer
            // This is resolved before the null check, from an id that may be null.
            val offerType = OfferTemplates.fromId(response?.idBonusTemplate)
            // Here requiresDeposit comes from the template's depositBased flag rather than the
            // trigger and status rule. The dates come from the promo window, and there is no
            // playthrough.
            return response?.let { Offer(
                offerId = it.id,
                offerCode = it.code ?: String.emptyString(),
                uuid = uuid,
                name = it.shortDescription ?: String.emptyString(),
                description = it.description ?: String.emptyString(),
                howToWin = it.agreement,
                imagePath = "${it.imageAssetPath}${it.mobileImageUrl}",
                status = status,
                startDate = parseTimestamp(it.promoStart),
                expirationDate = parseTimestamp(it.promoEnd),
                endedDate = null,
                completedDate = null,
                amount = currencyOrDefault(it.amountAssigned, 0),
                amountAwarded = currencyOrDefault(it.amountRedeemed, 0),
                requiresDeposit = offerType.depositBased,
                requiresRegistration = it.registrationBonus ?: false,
                offerType = offerType,
                minAmount = it.minimumAmount?.let { min -> parseCurrency(min) }
            ) }
        }
    }
}
