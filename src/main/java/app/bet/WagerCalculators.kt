/*
 * Creates three shared wager calculators, one each for basic, exotic and multirace bet types, all
 * built with the same false flag.
 */
package app.bet

import com.zalrolin.android.data.enums.BetTypes
import wager.WagerType
import wager.WagerCalculator

val basicCalculator = WagerCalculator.create(BetTypes.forCalculator(WagerType.BASIC), false)

val exoticCalculator = WagerCalculator.create(BetTypes.forCalculator(WagerType.EXOTIC), false)

val multiraceCalculator = WagerCalculator.create(BetTypes.forCalculator(WagerType.MULTIRACE), false)
