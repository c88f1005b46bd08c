/*
 * A trainer's harness stats, where the summary and combo lists share one row type.
 */
package com.zalrolin.android.data.network.models.races.dalteria

data class TrainerHarnessStatsResponse (
    val trainerName: String?,
    val summaryStats: List<TrainerSummaryStats>?,
    val comboStats: List<TrainerSummaryStats>?,
)
