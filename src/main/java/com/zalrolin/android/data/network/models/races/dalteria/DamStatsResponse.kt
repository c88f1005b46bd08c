/*
 * Pairs a nullable id and dam summary with an offspring stats list that is declared non-null.
 */
package com.zalrolin.android.data.network.models.races.dalteria

data class DamStatsResponse(
    val brisId: Long?,
    val bdsDamSummary: BDSDamSummary?,
    val bdsDamOffspringStats: List<BDSDamOffspringStats>
)
