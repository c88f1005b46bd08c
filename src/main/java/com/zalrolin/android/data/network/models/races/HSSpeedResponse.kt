/*
 * Holds average and best speed as whole numbers, each with a sort order and a rank.
 */
package com.zalrolin.android.data.network.models.races

data class HSSpeedResponse(
	val averageSpeed: Int?,
	val bestSpeed: Int?,
	val averageSpeedSortOrder: Int?,
	val bestSpeedSortOrder: Int?,
	val averageSpeedRank: Int?,
	val bestSpeedRank: Int?
)
