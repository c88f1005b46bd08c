package com.zalrolin.android.features.races.program.race

import kotlinx.coroutines.flow.FlowCollector

@Suppress("ClassName")
internal class ToggleCommentsCollector(private val model: RaceViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Each toggle also recomputes showComments for the selected view, then mirrors
        // showCommentsData into the runners list.
        model._programViewsState.value = model._programViewsState.value.copy(
            selectComments = value,
            showComments = model.isCommentsEnabled(model._programViewsState.value.selectedProgramView)
        )

        model._runnersListState.value = model._runnersListState.value.copy(showComments = model.showCommentsData)
    }
}
