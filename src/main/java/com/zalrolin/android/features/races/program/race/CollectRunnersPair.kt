/*
 * Pairs a race with its sort info so both travel as one value.
 */
package com.zalrolin.android.features.races.program.race

import app.racing.Race

@Suppress("ClassName")
internal class CollectRunnersPair {
    suspend operator fun invoke(race: Race, sortInfo: SortInfo): Pair<Race, SortInfo> =
        Pair(race, sortInfo)
}
