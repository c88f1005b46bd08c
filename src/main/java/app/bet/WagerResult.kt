/*
 * Models a wager submission outcome as Success or Failure, each carrying a string resource for
 * display. toBundle and fromBundle round-trip a result through a Bundle under the success, error
 * and fundsNeeded keys.
 */
package app.bet

import android.os.Bundle
import androidx.annotation.StringRes
import app.util.baseCurrencyAmount
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.WagerErrors
import java.math.BigDecimal

sealed class WagerResult private constructor(val isSuccess: Boolean, @StringRes val messageResId: Int, val message: String? = null) {
	
	fun toBundle(): Bundle {
		return Bundle().apply {
			putBoolean("success", this@WagerResult is Success)
			if (this@WagerResult is Failure) {
				putSerializable("error", error)
				putSerializable("fundsNeeded", fundsNeeded)
			}
		}
	}
	
	companion object {
		fun fromBundle(bundle: Bundle): WagerResult {
			val success = bundle.getBoolean("success", false)
			return if (success) {
				Success()
			} else {
				// A missing or mistyped error falls back to GENERIC_ERROR, and a missing
				// fundsNeeded falls back to baseCurrencyAmount of zero.
				Failure(bundle.getSerializable("error") as? WagerErrors ?: WagerErrors.GENERIC_ERROR,
					bundle.getSerializable("fundsNeeded") as? BigDecimal ?: baseCurrencyAmount(BigDecimal.ZERO))
			}
		}
	}
	
	class Success(private val successMessage: String? = null) : WagerResult(true, R.string.wager_submit_status_success, successMessage)
	/**
	 * The message resource comes from mapping the error's server message back through
	 * fromServerMessage, not from the error directly.
	 */
	class Failure(val error: WagerErrors, var fundsNeeded: BigDecimal? = null) : WagerResult(false, WagerErrors.fromServerMessage(error.serverMessage).displayMessage)
}
