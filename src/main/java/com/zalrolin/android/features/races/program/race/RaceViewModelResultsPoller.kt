/*
 * Copies each polled results value into the model's results state, attaching a RaceError built
 * from the results error strings when results is null and clearing it otherwise.
 */
package com.zalrolin.android.features.races.program.race

import com.zalrolin.android.R
import com.zalrolin.android.features.races.program.race.state.RaceError
import app.racing.RaceResults

internal class RaceViewModelResultsPoller(private val model: RaceViewModel): (RaceResults?) -> Unit {
    override fun invoke(results: RaceResults?) {
        val error = if (results == null) RaceError(R.string.results_error_body, R.string.results_error_title) else null
        model._resultsState.value = model.resultsState.value.copy(
                results =  results,
                error = error)
    }
}
