/*
 * Passes each runner list it receives to model.wagerRepo.updateRunners together with this race's
 * race field.
 */
package com.zalrolin.android.features.races.program.race

import app.racing.Race
import app.racing.Runner

internal class RaceViewModelEntriesPoller(private val model: RaceViewModel, private val race: Race): (List<Runner>) -> Unit {
    override fun invoke(it: List<Runner>) {
        model.wagerRepo.updateRunners(it, race.race)
    }
}
