/*
 * Top-level will-pays data for one race; every field, including the pools list, is nullable.
 */
package com.zalrolin.android.data.network.models.races

data class WillPaysResponse(val BrisCode: String?,
                            val RaceNum: String?,
                            val TrackType: String?,
                            val Pools: List<WillPayPoolResponse>?)
