/*
 * Holds one claim against an offer, with nullable end and completion dates; offerClaimId defaults
 * to 0.
 */
package app.offers

import java.math.BigDecimal
import java.util.Date

data class OfferClaim(
    val offerId: Long,
    val endedDate: Date?,
    val completedDate: Date?,
    val amountAwarded: BigDecimal,
    val amount: BigDecimal,
    val assignmentStatus: String,
    val offerClaimId: Int = 0
)
