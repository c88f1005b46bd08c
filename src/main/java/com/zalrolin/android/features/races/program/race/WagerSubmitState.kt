/*
 * Holds the wager submit button's state: loading, alert, label suffix, last result and whether the
 * wager is valid.
 */
package com.zalrolin.android.features.races.program.race

import app.bet.WagerResult
import app.util.empty

data class WagerSubmitState(
    val loading: Boolean = false,
    val hasAlert: Boolean = false,
    val buttonSuffix: String = String.empty(),
    val submitResult: WagerResult? = null,
    val isValidWager: Boolean = false
) {
    /**
     * For example, loading true with a valid wager gives false.
     */
    val isEnabled get() = !loading && isValidWager
}
