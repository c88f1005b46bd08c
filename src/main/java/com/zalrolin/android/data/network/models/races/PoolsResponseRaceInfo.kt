/*
 * Names the race, track and type that the pool totals refer to.
 */
package com.zalrolin.android.data.network.models.races

data class PoolsResponseRaceInfo(
        val Race: String,
        val Track: String,
        val Type: String
)
