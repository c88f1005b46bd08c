/*
 * Builds account-history rows and holds the display rules for them. Today's wagers come through
 * fromResponse, which maps each TodayWager with fromWagerTransaction. That method normalizes the
 * status, derives pending from it and computes the shown amount with calculatePayout.
 * Account-history responses go through fromAccountHistory to AccountHistoryConverter instead. The
 * computed properties and predicates read the stored fields, and the predicates classify rows by
 * an exact, case-sensitive transactionType string.
 */
package account.history

import analytics.EventManager
import app.util.CurrencyUtils
import app.util.DateUtils
import app.util.RunnersFormatUtil
import app.util.capitalize
import app.util.empty
import com.zalrolin.android.data.enums.BetTypes
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.network.models.AccountHistoryResponse
import com.zalrolin.android.data.network.models.BetsTransactionResponse
import com.zalrolin.android.data.network.models.TodayWager
import java.math.BigDecimal
import java.util.Date

// base data
data class AccountTransaction(
    val transactionId: String,
    val transactionType: String,
    val serverTransactionType: String,
    val serverTransactionId: String,
    val atabCode: String?,
    val raceNumber: Int?,
    val title: String,
    val subTitle: String,
    val amount: BigDecimal,
    val wagerAmount: BigDecimal?,
    val status: String,
    val pending: Boolean,
    val isTodaysTransactions: Boolean,
    //datetime
    val transactionDate: Long,
    val eventDate: String,
    val dateFetched: Long,
    // transaction details data
    val runners: String? = null,
    val displayRunners: String? = null,
    val betType: BetTypes? = null,
    val brisCode: String = String.empty(),
    val trackType: TrackType = TrackType.Thoroughbred,
    val trackName: String = String.empty(),
    val wagerTotal: BigDecimal = BigDecimal.ZERO,
    val refundAmount: BigDecimal = BigDecimal.ZERO,
    val payout: BigDecimal = BigDecimal.ZERO,
    val frozenWager: Boolean = false,
    val nextPage: Int? = null,
    val futureWager: Boolean = false,
    val payoutTrackBrisCode: String? = null,
) {
    val formattedAmount: String
        get() {
            return CurrencyUtils.formatCurrency(amount, true, true)
        }

    val payoutDisplay: String
        get() {
            // A payout of zero or less shows "-". The payout stored by fromWagerTransaction is
            // payoutAmount minus refund, so a refund with no payout is negative here and also
            // shows "-".
            return if (payout > CurrencyUtils.toCurrency(BigDecimal.ZERO)) {
                CurrencyUtils.formatCurrency(payout)
            } else {
                "-"
            }
        }

    /**
     * The label is computed once, on first access. It is empty when there is no abbreviation or no
     * runners. It is just the abbreviation when the parsed modifier lacks a name or code, and
     * otherwise "abbreviation modifierName". A null betType gives a null abbreviation, so betType
     * and runners are non-null past the first check.
     */
    val displayLabel: String by lazy {
        val betTypeAbbreviation = betType?.abbreviation
        if (betTypeAbbreviation.isNullOrBlank() || runners.isNullOrBlank()) return@lazy String.empty()

        val parseRunners = RunnersFormatUtil.parseSelection(betType!!, runners!!)
        val modifier = parseRunners.first
        if (modifier?.name.isNullOrBlank() || modifier?.code.isNullOrBlank()) return@lazy betType!!.abbreviation

        "${betType!!.abbreviation} ${modifier?.name}"
    }

    /**
     * The frozen flag only counts on wager rows.
     */
    fun isFrozenWagerBet(): Boolean {
        return isWager() && frozenWager
    }

    fun isAdjustment(): Boolean {
        // Comparisons are exact and case-sensitive: fromWagerTransaction stores lowercase "wager"
        // here and keeps the capitalized form in serverTransactionType.
        return transactionType == "adjustment"
    }

    fun isFunding(): Boolean {
        return transactionType == "funding"
    }

    fun isWager(): Boolean {
        return transactionType == "wager"
    }

    /**
     * A winning wager is a settled (non-pending) wager with a positive amount: its payout.
     */
    fun isWinningWager(): Boolean = isWager() && !pending && amount > BigDecimal.ZERO

    companion object {
        fun calculatePayout(
            payout: BigDecimal,
            refundAmount: BigDecimal,
            wagerTotal: BigDecimal,
            pending: Boolean,
        ): BigDecimal {
            // For wagerTotal 10: pending with refund 4 gives -10 + 4 = -6, pending without
            // refund gives 10, settled with payout 0 and refund 0 gives -10, and any positive
            // payout is returned unchanged.
            val wagerWithoutPayout = CurrencyUtils.toCurrency(CurrencyUtils.toCurrency(BigDecimal(-1)) * wagerTotal)
            val hasPayout = payout > CurrencyUtils.toCurrency(BigDecimal.ZERO)
            return if (pending) {
                // if pending and there's a refund, show refunded amount otherwise show wager total
                if (refundAmount > CurrencyUtils.toCurrency(BigDecimal.ZERO)) {
                    // Pending with a partial refund shows a net loss: the negated wager total plus
                    // the refund.
                    wagerWithoutPayout + refundAmount
                } else {
                    CurrencyUtils.toCurrency(wagerTotal)
                }
            } else {
                // past results
                if (hasPayout) {
                    payout
                } else {
                    // A settled wager with no payout shows a loss of the wager total, reduced by
                    // any refund.
                    wagerWithoutPayout + refundAmount
                }
            }
        }

        /**
         * Maps one wager to a row flagged as today's transaction. Missing datetime falls back to
         * the fetch time, and missing amounts parse as 0.
         */
        private suspend fun fromWagerTransaction(wager: TodayWager, dateFetched: Date): AccountTransaction {
            val datetime = wager.datetime ?: dateFetched.time
            val track = wager.trackName ?: String.empty()
            val eventTitle = "Race ${wager.race ?: String.empty()}"
            val refundAmount = CurrencyUtils.toBigDecimalOrDefault(wager.refundAmount, 0)
            val wagerTotal = CurrencyUtils.toBigDecimalOrDefault(wager.totalCost, 0)

            var status = wager.status
            // The branch order decides the label. Blank gives empty, "canceled" gives Cancelled,
            // and a positive refund equal to the total gives Refunded even if the server said
            // paid. Then "paid" gives Complete and anything else gives Accepted. The equality uses
            // BigDecimal.equals, so the refund and total must match in scale as well as value.
            status = if (status.isNullOrBlank()) {
                String.empty()
            } else if (status.equals("canceled", ignoreCase = true)) {
                "cancelled".capitalize()
            } else if (refundAmount > BigDecimal.ZERO && refundAmount == wagerTotal) {
                "refunded".capitalize()
            } else if (status.equals("paid", ignoreCase = true)) {
                "complete".capitalize()
            } else {
                "accepted".capitalize()
            }

            // Case-insensitive checks match the capitalized labels. Empty and Accepted statuses
            // count as pending.
            val pending = !status.equals("complete", ignoreCase = true)
                    && !status.equals("refunded", ignoreCase = true)
                    && !status.equals("cancelled", ignoreCase = true)

            // A missing or unrecognized pool type falls back to WIN.
            val betType = BetTypes.fromString(wager.poolType ?: String.empty()) ?: BetTypes.WIN
            val eventDate = wager.eventDate ?: DateUtils.formatDate(dateFetched)
            // Blank or missing race gives null. Non-numeric text makes toInt throw
            // NumberFormatException, which fails the whole fromResponse call.
            val race = wager.race.let { if (it.isNullOrBlank()) null else it.toInt() }
            val brisCode = wager.brisCode ?: String.empty()
            val trackType = TrackType.fromString(wager.trackType)
            val trackName = wager.trackName ?: String.empty()
            val runners = wager.runnersList
            // Only the second element of the converted pair is kept as the display text.
            val displayRunners = RunnersFormatUtil.convertToWageringFormat(betType, runners ?: String.empty()).second
            val ticketNumber = wager.ticketNumber ?: String.empty()
            val transactionType = "wager".capitalize()
            // The stored payout is the net of payout and refund: payoutAmount 12 and refund 2 give
            // 10. The shown amount comes from calculatePayout instead.
            val payout = CurrencyUtils.toBigDecimalOrDefault(wager.payoutAmount, 0) -
                    CurrencyUtils.toBigDecimalOrDefault(wager.refundAmount, 0)
            val frozenWager = wager.frozenWager ?: false
            val payoutFormatted = calculatePayout(
                    CurrencyUtils.toBigDecimalOrDefault(wager.payoutAmount, 0),
                    CurrencyUtils.toBigDecimalOrDefault(wager.refundAmount, 0),
                    wagerTotal,
                    pending
            )
            // The row id joins ticket number and time, so ticket "ABC" at 1000 gives "ABC_1000". A
            // missing ticket number still yields a unique-by-time id like "_1000".
            val finalTitle = "${ticketNumber}_$datetime"

            return AccountTransaction(
                transactionId = finalTitle,
                transactionType = "wager",
                serverTransactionType = transactionType,
                serverTransactionId = ticketNumber,
                atabCode = wager.eventCode,
                raceNumber = race,
                title = track,
                subTitle = eventTitle,
                amount = payoutFormatted,
                wagerAmount = wager.baseAmount?.let { CurrencyUtils.parseBigDecimal(it) },
                transactionDate = datetime,
                eventDate = eventDate,
                status = status,
                pending = pending,
                isTodaysTransactions = true,
                runners = runners,
                displayRunners = displayRunners,
                betType = betType,
                brisCode = brisCode,
                trackType = trackType,
                trackName = trackName,
                dateFetched = dateFetched.time,
                wagerTotal = wagerTotal,
                refundAmount = CurrencyUtils.toBigDecimalOrDefault(wager.refundAmount, 0),
                payout = payout,
                frozenWager = frozenWager,
                futureWager = wager.futureWager ?: false,
                payoutTrackBrisCode = wager.payoutTrackBrisCode,
            )
        }

        /**
         * Each call creates a fresh converter and returns its result unchanged.
         */
        suspend fun fromAccountHistory(
            response: AccountHistoryResponse,
            currentDate: Date,
            pstDateString: String,
            eventManager: EventManager,
        ): List<AccountTransaction> {
            return AccountHistoryConverter().convertTransactions(
                    response,
                    currentDate,
                    pstDateString,
                    eventManager,
            )
        }

        suspend fun fromResponse(
            response: BetsTransactionResponse,
            dateFetched: Date,
        ): List<AccountTransaction> {
            // A null todaysWagers gives an empty list. Wagers are converted in order, one at a
            // time, inside the suspending map.
            return response.todaysWagers?.map {
                fromWagerTransaction(it, dateFetched)
            } ?: emptyList()
        }
    }
}
