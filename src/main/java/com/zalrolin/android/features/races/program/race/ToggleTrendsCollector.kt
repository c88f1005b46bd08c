package com.zalrolin.android.features.races.program.race

import kotlinx.coroutines.flow.FlowCollector

@Suppress("ClassName")
internal class ToggleTrendsCollector(private val model: RaceViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Each toggle also recomputes showTrends for the selected view, then mirrors
        // showTrendsData into the runners list.
        model._programViewsState.value = model._programViewsState.value.copy(
            selectTrends = value,
            showTrends = model.isTrendsEnabled(model._programViewsState.value.selectedProgramView)
        )

        model._runnersListState.value = model._runnersListState.value.copy(showTrends = model.showTrendsData)
    }
}
