/*
 * Maps bet-amount responses to BetAmounts values, running the base and every listed amount through
 * toBigDecimalOrDefault(0); fromResponses keeps the input order.
 */
package app.bet

import com.zalrolin.android.data.network.models.BetAmountsResponse
import java.math.BigDecimal
import app.util.toBigDecimalOrDefault

data class BetAmounts(val base: BigDecimal, val amounts: List<BigDecimal>) {
  companion object {
    fun fromResponses(responseList: List<BetAmountsResponse>): List<BetAmounts> {
      return responseList.map { fromResponse(it) }
    }

    fun fromResponse(betAmountsResponse: BetAmountsResponse): BetAmounts {
      val base = betAmountsResponse.base.toBigDecimalOrDefault(0)
      val amounts: List<BigDecimal> = betAmountsResponse.amounts.map { it.toBigDecimalOrDefault(0) }
      return BetAmounts(base, amounts)
    }
  }
}
