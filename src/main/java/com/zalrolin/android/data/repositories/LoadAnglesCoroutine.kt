package com.zalrolin.android.data.repositories

import app.racing.Runner
import com.zalrolin.android.data.network.models.races.AnglesRaceNetworkModel
import com.zalrolin.android.data.network.models.races.setSortOrder

// Sorts the angle picks of the model, builds runners from them and stores the result.
internal class LoadAnglesCoroutine(
    private val model: AnglesRaceNetworkModel,
    private val runners: List<Runner>,
    private val repository: TrackRepository
) {
    suspend fun run() {
        // The sort order of all four pick lists is set before any runners are built from the
        // model.
        model.topThreePicks.setSortOrder()
        model.topSpeedPicks.setSortOrder()
        model.topClassPicks.setSortOrder()
        model.topPacePicks.setSortOrder()
        val parsedAngles = Runner.buildRunnersFromAngles(model, runners)
        repository.appDatabase.runnerDao().updateAngles(parsedAngles)
    }
}
