/*
 * Holds a non-null list of ProbablesRunnerResponse entries in RunList.
 */
package com.zalrolin.android.data.network.models.races

data class ProbablesExoticsResponse(
        val RunList: List<ProbablesRunnerResponse>
)
