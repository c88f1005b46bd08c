package com.zalrolin.android.features.races.program.race

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import app.racing.Race

/*
    flatMapLatest transform: emits all values of the flow built for the latest race and sort info
 */

@Suppress("ClassName")
internal class CollectRunnersFlatMapLatest(private val model: RaceViewModel) {
    /**
     * The pair must hold a Race first and a SortInfo second, or the casts throw
     * ClassCastException.
     */
    suspend operator fun invoke(collector: FlowCollector<Any?>, pair: Pair<*, *>) {
        val race = pair.first as Race
        val sortInfo = pair.second as SortInfo
        collector.emitAll(
            model.trackRepo.observeSortedRunners(race, sortInfo.sortField, sortInfo.sortOrder)
        )
    }
}
