/*
 * Turns an account-history response into a list of AccountTransaction records sorted newest first.
 * convertTransactions drops bet-share and conditional wagers and launches one child coroutine per
 * remaining transaction inside a coroutineScope. Each child compares the formatted fetch date with
 * currentRaceDate to choose the race-day or prior-day path. That path routes on the lowercased
 * category to a wager, funding or adjustment builder, and categories it does not list give null
 * and are dropped. A failed conversion is logged through EventManager with the whole response, and
 * the other results are still returned.
 */
package account.history

import analytics.EventManager
import app.util.CurrencyUtils
import app.util.DateUtils
import app.util.RunnersFormatUtil
import app.util.empty
import com.zalrolin.android.data.enums.BetTypes
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.network.models.AccountHistoryResponse
import com.zalrolin.android.data.network.models.Transaction
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Holds no state, so one instance can serve many calls; the only output is the list returned by
 * convertTransactions.
 */
class AccountHistoryConverter {
    
    companion object {
        /**
         * Category values are compared after lowercasing; TYPE_FUNDING and TYPE_ADJUSTMENT also
         * serve as the record kind passed to AccountTransaction.
         */
        private const val TYPE_WAGER = "wager"
        private const val TYPE_WITHDRAWAL = "withdrawal"
        private const val TYPE_DEPOSIT = "deposit"
        private const val TYPE_BONUS = "bonus"
        private const val TYPE_REWARDS = "rewards"
        private const val TYPE_OTHER = "other"
        private const val TYPE_ADJUSTMENT = "adjustment"
        private const val TYPE_FUNDING = "funding"
        
        /**
         * toStatusCategory only ever returns pending or complete; accepted is recognised as input
         * but never produced.
         */
        private const val STATUS_CODE_COMPLETE = "complete"
        private const val STATUS_CODE_PENDING = "pending"
        private const val STATUS_CODE_ACCEPTED = "accepted"
    }

    /**
     * Shared by both date paths, which differ only in isTransactionOnRaceDay: true from the
     * race-day path, false from the prior-day path.
     */
    private suspend fun convertWager(
        transaction: Transaction,
        fetchedDate: Date,
        nextPage: Int?,
        isTransactionOnRaceDay: Boolean
    ): AccountTransaction {
        // Every builder falls back to the fetch time when dateTime is missing, so the timestamp
        // and the generated id always have a value.
        val timeStamp = transaction.dateTime ?: fetchedDate.time
        val title = transaction.title ?: String.empty
        // With no race the subtitle is "Race " followed by an empty string.
        val subTitle = "Race ${transaction.race ?: String.empty}"
        val status = transaction.typeStatus ?: String.empty
        // Status is matched case-insensitively, so "Accepted" counts as pending, while a null
        // status becomes empty and counts as complete.
        val pending = status.toStatusCategory() == STATUS_CODE_PENDING
        // A missing or unrecognised bet-type code, for which fromString gives null, falls back to
        // WIN.
        val betType = BetTypes.fromString(transaction.betTypeCode ?: String.empty) ?: BetTypes.WIN
        val eventDate = transaction.eventDate ?: DateUtils.formatDate(fetchedDate)
        // A blank or null race gives null, but non-numeric text makes toInt throw;
        // convertTransactions catches that, logs it and skips the record.
        val raceNumber = if (transaction.race.orEmpty().isBlank()) null else transaction.race?.toInt()
        val trackCode = transaction.brisCode ?: String.empty
        val trackType = TrackType.fromString(transaction.trackType)
        // Track name comes from the same title field as the display title.
        val trackName = transaction.title ?: String.empty
        val runners = transaction.runners

        // Only the second element of the converted pair is kept as the formatted positions.
        val formattedPositions = RunnersFormatUtil.convertToWageringFormat(betType, transaction.runners ?: String.empty).second
        val id = transaction.transactionId ?: String.empty
        val transactionType = transaction.transactionType ?: String.empty
        // Missing or unparsable amounts default to 0, so validatedPayout with payout 10 and refund
        // 4 is 6, and with only a refund of 4 it is -4.
        val payout = CurrencyUtils.parseAmountOrDefault(transaction.payout, 0)
        val payoutFailed = CurrencyUtils.parseAmountOrDefault(transaction.refundAmount, 0)
        val debitAmount = CurrencyUtils.parseAmountOrDefault(transaction.debitAmount, 0)
        val validatedPayout = payout - payoutFailed
        val frozenWager = transaction.frozenWager ?: false

        // The shown amount is delegated to calculatePayout, which also receives the pending flag.
        val amount = AccountTransaction.calculatePayout(
            payout,
            payoutFailed,
            debitAmount,
            pending
        )
        // Marked simulcast when payoutTrackBrisCode has any non-blank text.
        val isSimulcastPayout = transaction.payoutTrackBrisCode.isNullOrBlank().not()

        // Unlike the other amounts, wagerAmount stays null when absent instead of defaulting to 0.
        val wagerAmount = transaction.wagerAmount?.let { CurrencyUtils.parseAmount(it) }

        // Arguments are positional up to the last one and must follow the constructor order; the
        // id joins transactionId and timestamp, so id abc at 42 gives "abc_42".
        return AccountTransaction(
            "${id}_$timeStamp",
            TYPE_WAGER,
            transactionType,
            id,
            transaction.atabCode,
            raceNumber,
            title,
            subTitle,
            amount,
            wagerAmount,
            status,
            pending,
            isTransactionOnRaceDay,
            timeStamp,
            eventDate,
            fetchedDate.time,
            runners,
            formattedPositions,
            betType,
            trackCode,
            trackType,
            trackName,
            debitAmount,
            payoutFailed,
            validatedPayout,
            frozenWager,
            nextPage,
            isSimulcastPayout,
            transaction.payoutTrackBrisCode
        )
    }

    /**
     * Prior-day withdrawals and deposits; these are never pending and never flagged as today's,
     * whatever their status.
     */
    private fun createFundingTransaction(transaction: Transaction, fetchedDate: Date, nextPage: Int?): AccountTransaction {
        val timeStamp = transaction.dateTime ?: fetchedDate.time
        // Lowercased so the title matches the lowercase category keys used for routing.
        val title = transaction.category?.lowercase(Locale.US) ?: String.empty
        val subTitle = transaction.transactionType ?: String.empty
        val id = transaction.transactionId ?: String.empty
        val transactionType = transaction.transactionType ?: String.empty
        // Funding amounts come from profitLoss, not from the payout and debit fields used for
        // wagers.
        val amount = CurrencyUtils.parseAmountOrDefault(transaction.profitLoss, 0)
        val status = transaction.typeStatus ?: String.empty
        val wagerAmount = transaction.wagerAmount?.let { CurrencyUtils.parseAmount(it) }
        
        return AccountTransaction(
            "${transactionType}_${timeStamp}_${title}",
            TYPE_FUNDING,
            transactionType,
            id,
            transaction.atabCode,
            raceNumber = if (transaction.race.orEmpty().isBlank()) null else transaction.race?.toInt(),
            title = title,
            subTitle = subTitle,
            amount = amount,
            wagerAmount = wagerAmount,
            status = status,
            pending = false,
            isTodaysTransactions = false,
            transactionDate = timeStamp,
            eventDate = DateUtils.formatDate(Date(timeStamp)),
            dateFetched = fetchedDate.time,
            runners = transaction.runners,
            nextPage = nextPage
        )
    }

    /**
     * Prior-day bonus, rewards and adjustment rows; the title keeps the category's original case,
     * unlike the funding builders.
     */
    private fun createSettledTransaction(transaction: Transaction, fetchedDate: Date, nextPage: Int?): AccountTransaction {
        val timeStamp = transaction.dateTime ?: fetchedDate.time
        val title = transaction.category ?: String.empty
        // Subtitle falls back from transactionType to the raw status before empty.
        val subTitle = transaction.transactionType ?: transaction.status ?: String.empty
        val status = transaction.typeStatus ?: String.empty
        // Because toStatusCategory returns only pending or complete, "not complete" here means
        // pending or accepted.
        val pending = status.toStatusCategory().equals(STATUS_CODE_COMPLETE).not()
        val amount = CurrencyUtils.parseAmountOrDefault(transaction.profitLoss, 0)
        val id = transaction.transactionId ?: String.empty
        val transactionType = transaction.transactionType ?: String.empty
        val wagerAmount = transaction.wagerAmount?.let { CurrencyUtils.parseAmount(it) }
        return AccountTransaction(
            "${transactionType}_${timeStamp}_${title}",
            TYPE_ADJUSTMENT,
            transactionType,
            id,
            transaction.atabCode,
            raceNumber = if (transaction.race.orEmpty().isBlank()) null else transaction.race?.toInt(),
            title = title,
            subTitle = subTitle,
            amount = amount,
            wagerAmount = wagerAmount,
            status = status,
            pending = pending,
            isTodaysTransactions = false,
            transactionDate = timeStamp,
            eventDate = DateUtils.formatDate(Date(timeStamp)),
            dateFetched = fetchedDate.time,
            runners = transaction.runners,
            nextPage = nextPage
        )
    }

    /**
     * Unlike the race-day router, "other" is not listed here, so such rows are dropped on prior
     * days.
     */
    private suspend fun convertPriorDayTransaction(transaction: Transaction, fetchedDate: Date, nextPage: Int?): AccountTransaction? {
        return when (transaction.category?.lowercase(Locale.US)) {
            TYPE_WITHDRAWAL, TYPE_DEPOSIT -> { createFundingTransaction(transaction, fetchedDate, nextPage) }
            TYPE_WAGER -> { convertWager(transaction, fetchedDate, nextPage, false) }
            TYPE_BONUS, TYPE_REWARDS, TYPE_ADJUSTMENT -> { createSettledTransaction(transaction, fetchedDate, nextPage) }
            else -> { null }
        }
    }

    /**
     * Race-day counterpart of createSettledTransaction: title comes from the transaction title,
     * subtitle from the category, and the id ends with that category.
     */
    private fun createAdjustmentRecord(transaction: Transaction, fetchedDate: Date, nextPage: Int?): AccountTransaction {
        val timeStamp = transaction.dateTime ?: fetchedDate.time
        val title = transaction.title ?: String.empty
        val subTitle = transaction.category ?: String.empty
        val id = transaction.transactionId ?: String.empty
        val transactionType = transaction.transactionType ?: String.empty
        val amount = CurrencyUtils.parseAmountOrDefault(transaction.profitLoss, 0)
        val status = transaction.typeStatus ?: String.empty
        val pending = status.toStatusCategory().equals(STATUS_CODE_COMPLETE).not()
        val wagerAmount = transaction.wagerAmount?.let { CurrencyUtils.parseAmount(it) }
        
        return AccountTransaction(
            "${transactionType}_${timeStamp}_${subTitle}",
            TYPE_ADJUSTMENT,
            transactionType,
            id,
            transaction.atabCode,
            raceNumber = if (transaction.race.orEmpty().isBlank()) null else transaction.race?.toInt(),
            title = title,
            subTitle = subTitle,
            amount = amount,
            wagerAmount = wagerAmount,
            status = status,
            pending = pending,
            isTodaysTransactions = true,
            transactionDate = timeStamp,
            eventDate = DateUtils.formatDate(Date(timeStamp)),
            dateFetched = fetchedDate.time,
            runners = transaction.runners,
            nextPage = nextPage
        )
    }

    /**
     * Race-day funding rows, which take pending from the status instead of always false.
     */
    private fun createFundingRecord(transaction: Transaction, fetchedDate: Date, nextPage: Int?): AccountTransaction {
        val timeStamp = transaction.dateTime ?: fetchedDate.time
        val title = transaction.category?.lowercase(Locale.US) ?: String.empty
        // Removes every occurrence of "_W" from the title, so "CARD_W" becomes "CARD".
        val subTitle = transaction.title?.replace("_W", String.empty) ?: String.empty
        val id = transaction.transactionId ?: String.empty
        val transactionType = transaction.transactionType ?: String.empty
        val amount = CurrencyUtils.parseAmountOrDefault(transaction.profitLoss, 0)
        val status = transaction.typeStatus ?: String.empty
        val wagerAmount = transaction.wagerAmount?.let { CurrencyUtils.parseAmount(it) }
        
        // Uses the raw title, so a null title is rendered as the text "null" in the id.
        return AccountTransaction(
            "${transaction.title}_${timeStamp}_$title",
            TYPE_FUNDING,
            transactionType,
            id,
            transaction.atabCode,
            raceNumber = if (transaction.race.orEmpty().isBlank()) null else transaction.race?.toInt(),
            title = title,
            subTitle = subTitle,
            amount = amount,
            wagerAmount = wagerAmount,
            status = status,
            pending = status.toStatusCategory() == STATUS_CODE_PENDING,
            isTodaysTransactions = true,
            transactionDate = timeStamp,
            eventDate = DateUtils.formatDate(Date(timeStamp)),
            dateFetched = fetchedDate.time,
            runners = transaction.runners,
            nextPage = nextPage
        )
    }

    /**
     * Also routes "other" to the adjustment builder, which the prior-day router does not.
     */
    private suspend fun convertRaceDayTransaction(transaction: Transaction, fetchedDate: Date, nextPage: Int?): AccountTransaction? {
        return when (transaction.category?.lowercase(Locale.US)) {
            TYPE_WITHDRAWAL, TYPE_DEPOSIT -> { createFundingRecord(transaction, fetchedDate, nextPage) }
            TYPE_WAGER -> { convertWager(transaction, fetchedDate, nextPage, true) }
            TYPE_BONUS, TYPE_OTHER, TYPE_REWARDS, TYPE_ADJUSTMENT -> { createAdjustmentRecord(transaction, fetchedDate, nextPage) }
            else -> { null }
        }
    }

    /**
     * The path is chosen from the fetch date, not the transaction's own date, so every transaction
     * in one call goes down the same path.
     */
    private suspend fun convertByRaceDate(
        transaction: Transaction,
        fetchedDate: Date,
        nextPage: Int?,
        currentRaceDate: String
    ): AccountTransaction? {
        return if (DateUtils.formatDate(fetchedDate) == currentRaceDate) {
            convertRaceDayTransaction(transaction, fetchedDate, nextPage)
        } else {
            convertPriorDayTransaction(transaction, fetchedDate, nextPage)
        }
    }

    // Pending and accepted statuses count as pending, everything else as complete
    private fun String.toStatusCategory(): String {
        // Lowercasing lets uppercase server values such as "PENDING" match.
        return when (lowercase(Locale.US)) {
            STATUS_CODE_PENDING, STATUS_CODE_ACCEPTED -> STATUS_CODE_PENDING
            else -> STATUS_CODE_COMPLETE
        }
    }

    /**
     * Suspends until every per-transaction conversion has finished, then returns the collected
     * results.
     */
    suspend fun convertTransactions(
        accountResponse: AccountHistoryResponse,
        fetchedDate: Date,
        currentRaceDate: String,
        eventManager: EventManager
    ): List<AccountTransaction> {
        // Shared by all launched children; coroutineScope returns only after they complete, so the
        // sort below sees every result.
        val transactions = mutableListOf<AccountTransaction>()
        coroutineScope {
            // A null transactions list launches nothing and yields an empty result; a null
            // betShare or conditionalWager flag counts as false.
            accountResponse.transactions
                ?.filter { !(it.betShare ?: false) && !(it.conditionalWager ?: false) }
                ?.forEach { transaction ->
                launch {
                    // Catching per transaction matters because an exception escaping a launch
                    // child would cancel the whole coroutineScope and its siblings.
                    try {
                        // nextPage is parsed for each transaction; non-numeric text becomes null.
                        val conversion = convertByRaceDate(
                            transaction,
                            fetchedDate,
                            accountResponse.nextPage?.toIntOrNull(),
                            currentRaceDate
                        )
                        conversion?.let {
                            transactions.add(it)
                        }
                    } catch(ex: Exception) {
                        // The log data carries the full response text, not only the failing
                        // transaction.
                        eventManager.logError(ex, data = mapOf("AccountTransactionResponse" to accountResponse.toString()))
                    }
                }
            }
        }
        // Sorting makes the output independent of the order in which children finished, apart from
        // ties, which keep list order.
        return transactions.sortedWith(TransactionComparator())
    }

    // Newest transactions first
    private class TransactionComparator : Comparator<AccountTransaction> {
        /**
         * Arguments are swapped to sort descending; since compareValues ranks null lowest, a null
         * item or date ends up last.
         */
        override fun compare(transactionOne: AccountTransaction?, transactionTwo: AccountTransaction?): Int {
            return compareValues(transactionTwo?.transactionDate, transactionOne?.transactionDate)
        }
    }
}
