/*
 * Tracks progress toward an offer's playthrough requirement and renders it as localized text, with
 * the template and arguments chosen by playthrough type.
 */
package app.offers

import android.content.Context
import app.util.CurrencyUtils
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.offers.OfferPlaythroughTypes
import java.math.BigDecimal
import java.math.RoundingMode

data class OfferPlaythrough(
    val type: OfferPlaythroughTypes,
    val required: BigDecimal,
    val completed: BigDecimal
) {

    /**
     * Both deposit types show a fixed bet title; every other type shows the given amount as
     * currency without cents.
     */
    fun getDescription(context: Context, amount: BigDecimal) =
        when (type) {
            OfferPlaythroughTypes.DepositAmount,
            OfferPlaythroughTypes.DepositNoAmount -> {
                context.getString(R.string.offer_playthrough_bet_title)
            }
            else -> {
                val value = CurrencyUtils.formatCurrency(amount, true, showCents = false)
                context.getString(R.string.playthrough_amount_awarded, value)
            }
        }

    fun getPlaythroughText(context: Context, depositAmount: BigDecimal): String {
        // A deposit amount is passed without cents, a wager count passes remainingWagers, and the
        // remaining types pass completed with cents and required without.
        return when (type) {
            OfferPlaythroughTypes.DepositAmount -> context.getString(
                type.templateString,
                CurrencyUtils.formatCurrency(depositAmount, showCents = false)
            )
            OfferPlaythroughTypes.DepositNoAmount -> context.getString(type.templateString)
            OfferPlaythroughTypes.NumberOfWagers -> context.getString(
                type.templateString, remainingWagers
            )
            else -> context.getString(
                type.templateString,
                CurrencyUtils.formatCurrency(completed),
                CurrencyUtils.formatCurrency(required, showCents = false)
            )
        }
    }

    val progressPercentage: Int
        get() = if (required > BigDecimal.ZERO) {
            // The ratio is rounded to two places before scaling: 1 of 3 gives 0.33, then 33. It is
            // not capped, so 150 of 100 gives 150.
            completed.divide(required, 2, RoundingMode.HALF_UP)
                .times(CurrencyUtils.toDecimal(100))
                .toInt()
        } else {
            0
        }

    /**
     * Truncates toward zero, so 5 required and 2.5 completed gives 2; the value goes negative once
     * completed exceeds required.
     */
    val remainingWagers: Int
        get() = required.minus(completed).toInt()
}
