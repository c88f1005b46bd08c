/*
 * Holds optional race results, a visibility flag and an optional error.
 */
package com.zalrolin.android.features.races.program.race.state

import app.racing.RaceResults

data class ResultsState(
    val results: RaceResults? = null,
    val isVisible: Boolean = false,
    val error: RaceError? = null
)
