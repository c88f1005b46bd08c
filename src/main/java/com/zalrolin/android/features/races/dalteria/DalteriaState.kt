/*
 * Holds one immutable snapshot of race, runner, stats and error flag; hasData ignores stats and
 * the error flag.
 */
package com.zalrolin.android.features.races.dalteria

import app.racing.Race
import app.racing.Runner
import app.dalteria.RunnerStats

data class DalteriaState(
    val race: Race? = null,
    val runner: Runner? = null,
    val horseStats: RunnerStats? = null,
    val loadingError: Boolean = false
) {
    val hasData: Boolean = race != null && runner != null
}
