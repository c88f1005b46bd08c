/*
 * Holds the program view selector's trend and comment flags, the list of available sections and
 * the chosen section. Both default to BASIC.
 */
package com.zalrolin.android.features.races.program.race.state

import com.zalrolin.android.data.enums.ProgramSection

data class ProgramViewsState(
    val isVisible: Boolean = false,
    val selectTrends: Boolean = false,
    val showTrends: Boolean = false,
    val selectComments: Boolean = false,
    val showComments: Boolean = false,
    val programViewList: List<ProgramSection> = listOf(ProgramSection.BASIC),
    val selectedProgramView: ProgramSection = ProgramSection.BASIC
) {
    /**
     * True only with two or more sections, so the default list of only BASIC leaves it false.
     */
    val isEnabled: Boolean
        get() = programViewList.size > 1
}
