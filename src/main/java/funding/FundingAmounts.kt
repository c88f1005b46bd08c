/*
 * Exposes nullable funding amounts; balance and minimum are mutable, maximum read-only.
 */
package funding

import java.math.BigDecimal

interface FundingAmounts {
    var balance: BigDecimal?
    var minAmount: BigDecimal?
    val maxAmount: BigDecimal?
}
