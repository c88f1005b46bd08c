package com.zalrolin.android.data.network.models.races.dalteria

/**
 * dalteriaData may be null, so check it before reading any field.
 */
data class GreyhoundStatsResponse(
    val dalteriaData: GreyhoundDalteriaData?
)
