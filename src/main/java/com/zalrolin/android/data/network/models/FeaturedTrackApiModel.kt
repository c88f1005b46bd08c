/*
 * Describes a featured track by its id, with a nullable label, races string and integer race list.
 */
package com.zalrolin.android.data.network.models

data class FeaturedTrackApiModel(
    val featuredTrackId: Int,
    val label: String?,
    val races: String?,
    val raceList: List<Int>?
)
