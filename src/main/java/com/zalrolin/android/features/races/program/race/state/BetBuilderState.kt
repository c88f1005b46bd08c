/*
 * Holds the bet builder panel's state as an immutable value. By default the panel is hidden, no
 * amounts are chosen, and both limits are zero passed through normalize.
 */
package com.zalrolin.android.features.races.program.race.state

import app.util.empty
import app.util.normalize
import java.math.BigDecimal
import java.util.ArrayList

data class BetBuilderState(
    val isVisible: Boolean = false,
    val runnerList: String = String.empty(),
    val betAmount: BigDecimal? = null,
    val betTotal: BigDecimal? = null,
    val betAmounts: ArrayList<BigDecimal> = ArrayList(),
    val minBetAmount: BigDecimal = BigDecimal.ZERO.normalize(),
    val maxBetAmount: BigDecimal = BigDecimal.ZERO.normalize()
)
