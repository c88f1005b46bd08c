/*
 * Builds runner models, each holding its program number and its combos converted through
 * ProbablesCombo.fromResponses.
 */
package app.racing

import com.zalrolin.android.data.network.models.races.ProbablesRunnerResponse

data class ProbablesRunner(
    val combos: List<ProbablesCombo>,
    val programNumber: Int) {
    companion object Factory {
        /**
         * The output matches the input in size and order, and an empty input gives an empty list.
         */
        fun fromResponses(responses: List<ProbablesRunnerResponse>): List<ProbablesRunner> {
            val platosRunner = ArrayList<ProbablesRunner>(responses.size)
            responses.forEach { response -> platosRunner.add(fromResponse(response)) }
            return platosRunner
        }

        fun fromResponse(response: ProbablesRunnerResponse): ProbablesRunner {
            val combo = ProbablesCombo.fromResponses(response.Combos)
            return ProbablesRunner(combos = combo, programNumber = response.ProgramNumber)
        }
    }
}
