package app.racing

import com.zalrolin.android.data.network.models.races.ProbablesExoticsResponse

data class ProbablesExotics(val RunList: List<ProbablesRunner>) {
    companion object Factory {
        fun fromResponse(response: ProbablesExoticsResponse): ProbablesExotics {
            // Runners keep the order of the response's runList.
            return ProbablesExotics(RunList = ProbablesRunner.fromResponses(response.runList))
        }
    }
}
