/*
 * Holds the runner-list column marked as sorted, the field the runners are sorted by, and the
 * direction. The default is ascending by program number.
 */
package com.zalrolin.android.features.races.program.race

import app.racing.RunnerColumn2
import com.zalrolin.android.data.enums.SortOrder

data class SortInfo(
    val sortColumn: RunnerListColumns,
    val sortField: RunnerColumn2,
    val sortOrder: SortOrder
) {

    companion object {
        val default = SortInfo(RunnerListColumns.ProgramNumber, RunnerColumn2.PROGRAM_NUMBER, SortOrder.ASC)
    }
}
