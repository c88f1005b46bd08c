/*
 * Wraps the exotics response's RunList as a list of runner models converted by ProbablesRunner.
 */
package app.racing

import com.zalrolin.android.data.network.models.races.ProbablesExoticsResponse

data class ProbablesExotics(val runners: List<ProbablesRunner>) {
    companion object Factory {
        fun fromResponse(response: ProbablesExoticsResponse): ProbablesExotics {
            return ProbablesExotics(runners = ProbablesRunner.fromResponses(response.RunList))
        }
    }
}
