package com.zalrolin.android.data.network.models.races.dalteria

/**
 * sireSummary may be null; the offspring rows have the dam's row shape.
 */
data class SireStatsResponse(
    val brisId: Long?,
    val sireName: String?,
    val sireSummary: SireSummary?,
    val sireOffspringStats: List<BDSDamOffspringStats>?
)
