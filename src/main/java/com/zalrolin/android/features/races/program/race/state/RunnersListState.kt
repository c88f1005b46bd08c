/*
 * Holds the immutable state of a race's runner list: wagering flag, selected bet modifier, program
 * section, sort order, four header columns, error, display toggles, checkbox headers and runners.
 * Updates go through the data class copy, and showInLineCheckBoxes is recomputed from
 * selectedModifier on every read.
 */
package com.zalrolin.android.features.races.program.race.state

import app.bet.BetModifier
import app.bet.codeOrOne
import app.racing.Runner
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.ProgramSection
import com.zalrolin.android.features.races.program.race.SortInfo

data class RunnersListState(
    val isWageringEnabled: Boolean = false,
    val selectedModifier: BetModifier? = null,
    val trackLocation: String? = null,
    val showSilks: Boolean = false,
    val selectedSection: ProgramSection = ProgramSection.BASIC,
    val sortInfo: SortInfo = SortInfo.default,
    val column1: RunnerColumn = RunnerColumn(
        R.string.fragment_runner_info,
        isSortable = false,
        isVisible = true
    ),
    val column2: RunnerColumn = RunnerColumn(
        null,
        isSortable = false,
        isVisible = false
    ),
    val column3: RunnerColumn = RunnerColumn(
        null,
        isSortable = false,
        isVisible = false
    ),
    val column4: RunnerColumn = RunnerColumn(
        null,
        isSortable = false,
        isVisible = false
    ),
    val isVisible: Boolean = false,
    val error: RaceError? = null,
    val showTrends: Boolean = false,
    val showComments: Boolean = false,
    val hideOddsTrendsLine: Boolean = false,
    val checkBoxHeaders: List<CheckBoxHeader> = emptyList(),
    val runners: List<Runner> = emptyList()
) {
    val showInLineCheckBoxes: Boolean
        get() = showInLineCheckBoxes(selectedModifier)

    companion object {
        // Lets callers test a modifier without building a state; inline checkboxes show when
        // codeOrOne returns 2 or less.
        fun showInLineCheckBoxes(modifier: BetModifier?): Boolean {
            return codeOrOne(modifier) <= 2
        }
    }
}
