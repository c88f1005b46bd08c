/*
 * Immutable wager bar state: race activity, wagering flag, offered and selected bet types,
 * modifier and visible race offset.
 */
package com.zalrolin.android.features.races.program.race.state

import app.bet.BetModifier
import app.bet.BetType
import com.zalrolin.android.data.enums.BetTypes

data class WagerBarState(
    val isRaceActive: Boolean = false,
    val isWageringEnabled: Boolean = true,
    val wagerTypes: List<BetType> = emptyList(),
    val selectedWagerType: BetTypes? = null,
    val selectedModifier: BetModifier? = null,
    val visibleRaceOffset: Int = 0
) {
    /**
     * Follows isRaceActive alone; isWageringEnabled does not hide the bar.
     */
    val isVisible get() = isRaceActive
}
