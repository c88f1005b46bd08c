package com.zalrolin.android.data.network.models.races.dalteria

/**
 * A harness runner's pedigree and connections with its record rows; every field may be null.
 */
data class HarnessStatsResponse(
    val name: String?,
    val age: Int?,
    val color: String?,
    val sex: String?,
    val sireName: String?,
    val damName: String?,
    val damSireName: String?,
    val ownerName: String?,
    val trainerName: String?,
    val breederName: String?,
    val summaryStats: List<HarnessSummaryItem>?
)
