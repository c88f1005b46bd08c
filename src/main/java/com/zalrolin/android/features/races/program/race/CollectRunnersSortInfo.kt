/*
 * Returns the sort info held by a runners list state, unchanged, so it can be passed on by itself.
 */
package com.zalrolin.android.features.races.program.race

import com.zalrolin.android.features.races.program.race.state.RunnersListState

@Suppress("ClassName")
internal class CollectRunnersSortInfo {
    suspend operator fun invoke(runnersList: RunnersListState): SortInfo =
        runnersList.sortInfo
}
