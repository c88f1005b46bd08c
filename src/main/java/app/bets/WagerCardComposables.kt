/*
 * Composable lambdas for wager card content: two empty bodies and two banners that show a
 * formatted winning amount of 400.
 */
package app.bets

import androidx.compose.runtime.Composable
import app.evtavio.SSNCollectionViewState
import app.util.CurrencyUtils
import java.math.BigDecimal

/**
 * Suppressed for the literal 400.
 */
@Suppress("MagicNumber")
internal object WagerCardComposables {
    val emptyBodyContent: @Composable () -> Unit = {}

    val blankBodyContent: @Composable () -> Unit = {}

    /**
     * Passes false as the third positional flag of SSNCollectionViewState;
     * wagerCardWithTotalContent is the same except that this flag is true.
     */
    val wagerCardContent: @Composable () -> Unit = {
        ssnBanner(
            ssnCollection = SSNCollectionViewState(
                true,
                true,
                false,
                winningAmount = CurrencyUtils.formatCurrency(BigDecimal(400))
            )
        )
    }

    val wagerCardWithTotalContent: @Composable () -> Unit = {
        ssnBanner(
            ssnCollection = SSNCollectionViewState(
                true,
                true,
                true,
                winningAmount = CurrencyUtils.formatCurrency(BigDecimal(400))
            )
        )
    }
}
