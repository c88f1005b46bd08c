/*
 * Holds early, mid and late pace, each paired with a sort order and a rank; all fields are
 * nullable.
 */
package com.zalrolin.android.data.network.models.races

data class HSPaceResponse(
	val earlyPace: Float?,
	val midPace: Float?,
	val latePace: Float?,
	val earlyPaceSortOrder: Int?,
	val midPaceSortOrder: Int?,
	val latePaceSortOrder: Int?,
	val earlyPaceRank: Int?,
	val midPaceRank: Int?,
	val latePaceRank: Int?
)
