/*
 * Immutable state for cancelling a wager: progress, the result, the error flag and message, and
 * whether the cancel view is shown.
 */
package com.zalrolin.android.features.account.accountHistory

import com.zalrolin.android.R
import app.registration2.ButtonState
import app.util.emptyString

data class CancelWagerActionState(
    val loading: Boolean = false,
    val invokeResult: Boolean = false,
    val showError: Boolean = false,
    val showCancelWagerView: Boolean = false,
    val errorMessage: String = String.emptyString(),
    val positiveButtonState: ButtonState = ButtonState(R.string.yes_action, true, true),
    val negativeButtonState: ButtonState = ButtonState(R.string.no_action, true, true)
)
