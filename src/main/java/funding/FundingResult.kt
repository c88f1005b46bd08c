/*
 * Holds a funding operation's outcome: amount, new balance and limits, an optional error and
 * server details. Amounts not supplied default to CurrencyUtils.toAmount(-1).
 */
package funding

import app.util.CurrencyUtils
import app.util.empty
import com.zalrolin.android.data.enums.FundingErrors
import java.math.BigDecimal

data class FundingResult(
    val amount: BigDecimal = CurrencyUtils.toAmount(-1),
    var newBalance: BigDecimal = CurrencyUtils.toAmount(-1),
    var newMinAmount: BigDecimal = CurrencyUtils.toAmount(-1),
    var newMaxAmount: BigDecimal = CurrencyUtils.toAmount(-1),
    val error: FundingErrors? = null,
    val serverMessage: String? = null,
    var successMessage: String = String.empty(),
    val serverErrorCode: Int = 0
) {
    /**
     * A TOTE_DOWN error is not counted, so a result carrying only that error reports false.
     */
    fun hasError(): Boolean {
        return error != null && error != FundingErrors.TOTE_DOWN
    }
}
