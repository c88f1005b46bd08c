/*
 * View state for SSN collection: visibility, expansion, alert and frozen-wager flags, winning
 * amount text, two button states and a submit callback.
 */
package app.evtavio

import app.registration2.ButtonState
import app.util.emptyString
import com.zalrolin.android.R

data class SSNCollectionViewState(
    val isVisible: Boolean = false,
    val hasFrozenWager: Boolean = false,
    val isExpanded: Boolean = false,
    val hasAlert: Boolean = false,
    val winningAmount: String = String.emptyString(),
    val bannerButtonState: ButtonState = ButtonState(
        buttonText = R.string.later_action,
        enable = true,
        isVisible = true,
        loading = false
    ),
    val submitButtonState: ButtonState = ButtonState(R.string.submit),
    val onSubmitSsnClick: (String, String) -> Unit = { _, _ -> }
)
