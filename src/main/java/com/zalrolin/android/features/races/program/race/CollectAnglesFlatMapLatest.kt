/*
 * Acts as a per-race transform that merges the repository's four top-runner flows for the race key
 * into angles states and forwards every value to the collector.
 */
package com.zalrolin.android.features.races.program.race

import com.zalrolin.android.features.races.program.race.state.AnglesState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import app.racing.Race
import app.racing.Runner

/*
    flatMapLatest transform: emits all values of the flow built for the latest race
 */

@Suppress("ClassName")
internal class CollectAnglesFlatMapLatest(private val model: RaceViewModel) {
    suspend operator fun invoke(collector: FlowCollector<AnglesState>, race: Race) {
        val raceKey = race.raceKey
        // The argument order here has to match the flow order below: picks, class, speed, pace.
        val mapper: suspend (List<Runner>, List<Runner>, List<Runner>, List<Runner>) -> AnglesState = { topPicks, topClass, topSpeed, topPace ->
            CollectAnglesCombine(model).invoke(topPicks, topClass, topSpeed, topPace)
        }

        // combine emits once each flow has emitted, then on any later value from any of them.
        collector.emitAll(
            combine(
                model.trackRepo.topPicks(raceKey),
                model.trackRepo.topClass(raceKey),
                model.trackRepo.topSpeed(raceKey),
                model.trackRepo.topPace(raceKey),
                mapper
            )
        )
    }
}
