/*
 * Supplies composable lambdas for a bets history list: two sticky header slots that draw pending
 * and today labels, and a content slot that builds three hard-coded sample wagers and hands them
 * to HistoryList through an EvtaVioListState. The header lambdas take a LazyItemScope receiver, so
 * they can only run as lazy list items. The lambdas share no state, and the sample wagers are
 * rebuilt each time the content lambda composes.
 */
package app.bets

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.evtavio.EvtaVioListState
import account.history.AccountTransaction
import com.zalrolin.android.data.enums.BetTypes
import com.zalrolin.android.data.enums.TrackType
import java.math.BigDecimal

/**
 * Suppressed for the literal numbers in the sample wagers, such as race numbers, timestamps and wager
 * IDs.
 */
@Suppress("MagicNumber")
internal object StickyHeaderComposables {
    /**
     * Delegates all drawing to renderPendingLabel and needs a lazy list item because of its
     * receiver.
     */
    val stickyHeaderPrimary: @Composable LazyItemScope.() -> Unit = {
        renderPendingLabel()
    }

    /**
     * Same shape as stickyHeaderPrimary, but draws the today label through renderTodayLabel.
     */
    val stickyHeaderSecondary: @Composable LazyItemScope.() -> Unit = {
        renderTodayLabel()
    }

    /**
     * wager and wager2 are built from identical values, including transactionId "1" and
     * serverTransactionId "5", so they differ only as separate instances. wager3 also uses
     * transactionId "1", but it has serverTransactionId "4", a different track in atabCode, title
     * and trackName, and a SUPERFECTA bet type. Every sample is accepted, pending and for today,
     * with amount 1 and wager total 2. EvtaVioListState receives [wager2, wager3] as its first
     * list and [wager] as its second, with loading false.
     */
    val sampleBetsContent: @Composable () -> Unit = {
        // Create wagers
        val wager = AccountTransaction(
            transactionId = "1",
            transactionType = "wager",
            serverTransactionType = "wager",
            serverTransactionId = "5",
            atabCode = "TEST TRACK G",
            raceNumber = 1,
            title = "TEST TRACK G",
            subTitle = "RACE 1",
            amount = BigDecimal.ONE,
            wagerAmount = BigDecimal(2),
            status = "accepted",
            pending = true,
            isTodaysTransactions = true,
            transactionDate = 1234,
            eventDate = "2020-03-14",
            dateFetched = 1234,
            runners = "1,2,3",
            displayRunners = "1-3",
            betType = BetTypes.WIN,
            brisCode = "brisCode 2",
            trackType = TrackType.Thoroughbred,
            trackName = "TEST TRACK G",
            wagerTotal = BigDecimal(2)
        )
        val wager2 = AccountTransaction(
            transactionId = "1",
            transactionType = "wager",
            serverTransactionType = "wager",
            serverTransactionId = "5",
            atabCode = "TEST TRACK G",
            raceNumber = 1,
            title = "TEST TRACK G",
            subTitle = "RACE 1",
            amount = BigDecimal.ONE,
            wagerAmount = BigDecimal(2),
            status = "accepted",
            pending = true,
            isTodaysTransactions = true,
            transactionDate = 1234,
            eventDate = "2020-03-14",
            dateFetched = 1234,
            runners = "1,2,3",
            displayRunners = "1-3",
            betType = BetTypes.WIN,
            brisCode = "brisCode 2",
            trackType = TrackType.Thoroughbred,
            trackName = "TEST TRACK G",
            wagerTotal = BigDecimal(2)
        )
        val wager3 = AccountTransaction(
            transactionId = "1",
            transactionType = "wager",
            serverTransactionType = "wager",
            serverTransactionId = "4",
            atabCode = "MAPLE RIDGE PARK",
            raceNumber = 1,
            title = "MAPLE RIDGE PARK",
            subTitle = "RACE 1",
            amount = BigDecimal.ONE,
            wagerAmount = BigDecimal(2),
            status = "accepted",
            pending = true,
            isTodaysTransactions = true,
            transactionDate = 1234,
            eventDate = "2020-03-14",
            dateFetched = 1234,
            runners = "1,2,3",
            displayRunners = "1-3",
            betType = BetTypes.SUPERFECTA,
            brisCode = "brisCode 2",
            trackType = TrackType.Thoroughbred,
            trackName = "MAPLE RIDGE PARK",
            wagerTotal = BigDecimal(2)
        )

        HistoryList(
            EvtaVioListState(
                listOf(wager2, wager3),
                listOf(wager),
                loading = false
            )
        )
    }
}
