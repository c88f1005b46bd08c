/*
 * Immutable state for the bet-again action: progress, success, the wager result and whether the
 * result dialog shows.
 */
package com.zalrolin.android.features.account.accountHistory

import app.bet.WagerResult
import app.util.emptyString

data class BetAgainActionState(
    val loading: Boolean = false,
    val success: Boolean = false,
    private val errorMessage: String = String.emptyString(),
    val wagerResult: WagerResult? = null,
    val showResultDialog: Boolean = false
)
