package com.zalrolin.android.features.races.program.race

import app.racing.Runner

/**
 * Renders a runner as its programNumber; the signature matches a joinToString transform.
 */
internal object RaceViewModelJoinedRunners: (Runner) -> CharSequence {
    override fun invoke(it: Runner): CharSequence = it.programNumber
}
