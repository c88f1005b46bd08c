package app.bets

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.evtavio.EvtaVioListState
import account.history.AccountTransaction
import app.util.CurrencyUtils
import com.zalrolin.android.data.enums.BetTypes
import com.zalrolin.android.data.enums.TrackType
import java.math.BigDecimal

/**
 * Suppressed for the literal numbers in the sample wagers, such as entries, timestamps and wager
 * IDs.
 */
@Suppress("MagicNumber")
internal object StickyHeaderComposables {
    /**
     * Shows the pending label; stickyHeaderSecondary shows the today label instead.
     */
    val stickyHeaderPrimary: @Composable LazyItemScope.() -> Unit = {
        showPendingLabel()
    }

    val stickyHeaderSecondary: @Composable LazyItemScope.() -> Unit = {
        showTodayLabel()
    }

    /**
     * Builds three sample wagers and shows them in HistoryList as a loaded state, with wager2 and
     * wager3 in the first list and wager alone in the second.
     */
    val sampleBetsContent: @Composable () -> Unit = {
        // Create wagers
        val wager = AccountTransaction(
            id = "1",
            type = "wager",
            clientId = "lmnadf",
            superfectaKeyKey = "xyz",
            superfectaKeyId = "abc",
            entries = 2,
            trackCode = "TEST TRACK G",
            race = "RACE 1",
            amount = CurrencyUtils.stringFromAmount(BigDecimal.ONE),
            wagerTotal = BigDecimal(2),
            status = "accepted",
            active = true,
            canCopy = true,
            createDateTimeMS = 1234,
            date = "2020-03-14",
            expirationMS = 1234,
            horse = "1,2,3",
            position = "1-3",
            wagerType = BetTypes.WIN,
            wagerText = "brisCode 2",
            trackType = TrackType.Thoroughbred,
            trackName = "TEST TRACK G",
            wagerId = BigDecimal(5),
            cancelReason = null
        )
        val wager2 = AccountTransaction(
            id = "1",
            type = "wager",
            clientId = "lmnadf",
            superfectaKeyKey = "xyz",
            superfectaKeyId = "abc",
            entries = 2,
            trackCode = "TEST TRACK G",
            race = "RACE 1",
            amount = CurrencyUtils.stringFromAmount(BigDecimal.ONE),
            wagerTotal = BigDecimal(2),
            status = "accepted",
            active = true,
            canCopy = true,
            createDateTimeMS = 1234,
            date = "2020-03-14",
            expirationMS = 1234,
            horse = "1,2,3",
            position = "1-3",
            wagerType = BetTypes.WIN,
            wagerText = "brisCode 2",
            trackType = TrackType.Thoroughbred,
            trackName = "TEST TRACK G",
            wagerId = BigDecimal(5),
            cancelReason = null
        )
        val wager3 = AccountTransaction(
            id = "1",
            type = "wager",
            clientId = "lmnadf",
            superfectaKeyKey = "xyz",
            superfectaKeyId = "abc",
            entries = 2,
            trackCode = "MAPLE RIDGE PARK",
            race = "RACE 1",
            amount = CurrencyUtils.stringFromAmount(BigDecimal.ONE),
            wagerTotal = BigDecimal(2),
            status = "accepted",
            active = true,
            canCopy = true,
            createDateTimeMS = 1234,
            date = "2020-03-14",
            expirationMS = 1234,
            horse = "1,2,3",
            position = "1-3",
            wagerType = BetTypes.SUPERFECTA,
            wagerText = "brisCode 2",
            trackType = TrackType.Thoroughbred,
            trackName = "MAPLE RIDGE PARK",
            wagerId = BigDecimal(4),
            cancelReason = null
        )

        HistoryList(
            EvtaVioListState(
                listOf(wager2, wager3),
                listOf(wager),
                isLoaded = true
            )
        )
    }
}
