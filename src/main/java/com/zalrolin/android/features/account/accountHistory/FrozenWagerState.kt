/*
 * Holds the frozen-wager view state for the current transaction, with default values for a
 * non-frozen one.
 */
package com.zalrolin.android.features.account.accountHistory

import account.history.FrozenWager
import app.util.emptyString
import java.math.BigDecimal

data class FrozenWagerState(
    val frozenWager: FrozenWager? = null,
    val currentTransactionStatus: String = String.emptyString,
    val winningAmount: BigDecimal = BigDecimal.ZERO,
    val isCurrentTransactionFrozenWager: Boolean = false,
) {
    /**
     * True only when the transaction is flagged, a wager is present and its ssnCollected flag is
     * false.
     */
    val isFrozenWager: Boolean
        get() = isCurrentTransactionFrozenWager && frozenWager != null && !frozenWager.ssnCollected

}
