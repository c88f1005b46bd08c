/*
 * Holds a snapshot of withdrawal balances converted from the network response by fromResponse.
 * PayPalFundingMethod reads its availableBalance.
 */
package funding

import com.zalrolin.android.data.network.models.funding.WithdrawBalanceResponse
import java.math.BigDecimal
import app.util.asCurrency
import app.util.parseOrDefault

/**
 * Every amount defaults to zero through asCurrency() and errorCode defaults to 0. This is the
 * value a funding method holds before any response is applied.
 */
data class WithdrawBalanceData(
    val accountBalance: BigDecimal = BigDecimal.ZERO.asCurrency(),
    val availableBalance: BigDecimal = BigDecimal.ZERO.asCurrency(),
    val pendingBonus: BigDecimal = BigDecimal.ZERO.asCurrency(),
    val pendingEzMoney: BigDecimal = BigDecimal.ZERO.asCurrency(),
    val pendingPayPal: BigDecimal = BigDecimal.ZERO.asCurrency(),
    val errorCode: Int = 0
) {
    companion object {
        /**
         * Each amount is turned into a string with toString() and then parsed with
         * parseOrDefault(0), so a value that fails to parse gets that default. errorCode is copied
         * unchanged.
         */
        fun fromResponse(response: WithdrawBalanceResponse): WithdrawBalanceData {
            return WithdrawBalanceData(
                accountBalance = response.accountBalance.toString().parseOrDefault(0),
                availableBalance = response.availableBalance.toString().parseOrDefault(0),
                pendingBonus = response.pendingBonus.toString().parseOrDefault(0),
                pendingEzMoney = response.pendingEzMoney.toString().parseOrDefault(0),
                pendingPayPal = response.pendingPayPal.toString().parseOrDefault(0),
                errorCode = response.errorCode
            )
        }
    }
}
