/*
 * Describes a runner table column by its title resource, whether it can be sorted and whether it
 * is visible. A shared map links program sections to the column titles shown for each.
 */
package com.zalrolin.android.features.races.program.race.state

import androidx.annotation.StringRes
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.ProgramSection

/**
 * name is nullable, so a column can exist without a title resource.
 */
data class RunnerColumn(
    @StringRes
    val name: Int?,
    val isSortable: Boolean,
    val isVisible: Boolean
) {

    companion object {
        /**
         * Has entries for five sections: BASIC has one title, CLASS three, ANGLES two, and SPEED
         * and PACE four each, both ending with the run-style title. A section with no entry gives
         * null from get.
         */
        val raceStatsHeaders: Map<ProgramSection, ColumnNames> = mapOf(
            ProgramSection.BASIC to ColumnNames(R.string.fragment_runner_info),
            ProgramSection.SPEED to ColumnNames(
                R.string.fragment_runner_header_avg_speed,
                R.string.fragment_runner_header_avg_dist,
                R.string.fragment_runner_header_best_speed,
                R.string.fragment_runner_header_run_style
            ),
            ProgramSection.CLASS to ColumnNames(
                R.string.fragment_runner_header_class_prime_power,
                R.string.fragment_runner_header_class_last,
                R.string.fragment_runner_header_class_avg
            ),
            ProgramSection.PACE to ColumnNames(
                R.string.fragment_runner_header_pace_early1,
                R.string.fragment_runner_header_pace_early2,
                R.string.fragment_runner_header_pace_late,
                R.string.fragment_runner_header_run_style
            ),
            ProgramSection.ANGLES to ColumnNames(
                R.string.angles_profit_line_title,
                R.string.race_view_tab_angles
            )
        )
    }
}
