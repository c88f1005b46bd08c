/*
 * Returns the first matching pool's amount, or zero when nothing matches or its amount is null.
 */
package app.racing

import com.zalrolin.android.data.enums.PoolTypes
import java.math.BigDecimal

fun List<PoolTotal>.findPoolAmount(poolType: PoolTypes) =
    firstOrNull { PoolTypes.fromCode(it.poolType) == poolType }?.amount ?: BigDecimal.ZERO
