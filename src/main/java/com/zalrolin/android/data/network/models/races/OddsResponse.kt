/*
 * Carries odds both as a number and as text, plus a numeric change; every field may be null.
 */
package com.zalrolin.android.data.network.models.races

data class OddsResponse(
	val oddsNumeric: Float?,
	val oddsText: String?,
	val change: Float?
)
