/*
 * Holds one runner's nullable win, place and show amounts, with its order and betting interest.
 */
package app.racing

import java.math.BigDecimal

data class WpsPayout(
    val programNumber: String,
    val horseName: String,
    val win: BigDecimal?,
    val place: BigDecimal?,
    val show: BigDecimal?,
    val order: Int,
    val bettingInterest: Int
)
