/*
 * Turns a cancel-wager response into a success flag and an optional error message, with string
 * resource defaults for the error and phone number.
 */
package app.bet

import androidx.annotation.StringRes
import com.zalrolin.android.R
import com.zalrolin.android.data.network.models.wagering.CancelWagerResponse

data class CancelWagerResult(
        val success: Boolean,
        val errorMessage: String? = null,
        @StringRes val defaultError: Int = R.string.account_history_cancel_wager_error_message,
        @StringRes val customerServicePhone: Int = R.string.customer_service_phone
) {
    companion object {
        fun fromResponse(response: CancelWagerResponse): CancelWagerResult {
            // Only the exact message "Success" counts as success.
            return if (response.message == "Success") {
                CancelWagerResult(true)
            } else {
                val timeoutMessage = "race has gone off"
                // Keeps the first error containing the timeout text, or null when none does.
                CancelWagerResult(false, response.errors.firstOrNull {
                    it?.contains(timeoutMessage) == true
                })
            }
        }
    }
}
