/*
 * Exposes a withdrawable amount, which defaults to the balance data's available balance.
 */
package funding

import java.math.BigDecimal

interface BalanceSource {
    val availableAmount: BigDecimal
        get() = withdrawBalanceData.availableBalance

    val withdrawBalanceData: WithdrawBalanceData
}
