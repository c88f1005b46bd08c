/*
 * Six program views, each pairing a string resource shown under its name with the set of columns
 * the user may sort by. BASIC and RESULTS sort only by program number and odds. ANGLES is
 * qualified in its own entry so that it names the RunnerColumn2 column and not this enum's ANGLES
 * constant.
 */
package com.zalrolin.android.data.enums

import androidx.annotation.StringRes
import com.zalrolin.android.R
import app.racing.RunnerColumn2
import app.racing.RunnerColumn2.*

/**
 * The views of a race program the user picks from the program view list. The list shows the
 * constant's name as the heading and the description as the subheading. It is passed in
 * navigation arguments, which an enum can be as Serializable.
 */
enum class ProgramSection(
    @StringRes val description: Int,
    /** The sort fields of the section's columns; program number and odds sort in every section. */
    val sortableFields: Set<RunnerColumn2>
) {
    BASIC(R.string.program_section_basic_description, setOf(PROGRAM_NUMBER, ODDS)),
    PACE(R.string.program_section_pace_description, setOf(PROGRAM_NUMBER, ODDS, PACE_E1, PACE_E2, PACE_LATE, RUN_STYLE)),
    SPEED(R.string.program_section_speed_description, setOf(PROGRAM_NUMBER, ODDS, SPEED_AVG, SPEED_DIST, SPEED_BEST, RUN_STYLE)),
    CLASS(R.string.program_section_class_description, setOf(PROGRAM_NUMBER, ODDS, CLASS_PP, CLASS_LAST, CLASS_AVG)),
    ANGLES(R.string.program_section_angles_description, setOf(PROGRAM_NUMBER, ODDS, PROFIT_LINE, RunnerColumn2.ANGLES)),
    RESULTS(R.string.program_section_results_description, setOf(PROGRAM_NUMBER, ODDS))
}
