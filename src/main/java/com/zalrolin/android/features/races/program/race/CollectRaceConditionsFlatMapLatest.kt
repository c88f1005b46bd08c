package com.zalrolin.android.features.races.program.race

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import app.racing.Race

/*
    flatMapLatest transform: emits all values of the flow built for the latest race
 */

@Suppress("ClassName")
internal class CollectRaceConditionsFlatMapLatest(private val model: RaceViewModel) {
    /**
     * Emits conditions for the latest race only; a newer race cancels this collection.
     */
    suspend operator fun invoke(collector: FlowCollector<Any?>, race: Race) {
        collector.emitAll(
            model.trackRepo.observeRunnerFlow(race.raceKey)
        )
    }
}
