/*
 * Maps combo responses to models that hold a parsed currency amount and the With value, keeping
 * input order.
 */
package app.racing

import com.zalrolin.android.data.network.models.races.ProbablesComboResponse
import app.util.CurrencyUtils
import java.math.BigDecimal

data class ProbablesCombo(
    val amount: BigDecimal?,
    val with: Int) {
    companion object Factory {
        fun fromResponses(responses: List<ProbablesComboResponse>): List<ProbablesCombo> {
            // The list is presized to the input count, and an empty input gives an empty list.
            val probables = ArrayList<ProbablesCombo>(responses.size)
            responses.forEach { response -> probables.add(fromResponse(response))}
            return probables
        }

        fun fromResponse(response: ProbablesComboResponse): ProbablesCombo {
            // amount is nullable, so it can hold a null result from CurrencyUtils.parseAmount.
            return ProbablesCombo(amount = CurrencyUtils.parseAmount(response.Amount), with = response.With)
        }
    }
}
