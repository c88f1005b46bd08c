/*
 * Carries average and last class values, each with a sort order and a rank; every field may be
 * null.
 */
package com.zalrolin.android.data.network.models.races

data class HSClassResponse(
	val averageClass: Float?,
	val lastClass: Float?,
	val averageClassSortOrder: Int?,
	val lastClassSortOrder: Int?,
	val averageClassRank: Int?,
	val lastClassRank: Int?
)
