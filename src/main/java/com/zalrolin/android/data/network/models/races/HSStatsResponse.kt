/*
 * Bundles a power rating with nested pace, speed and class groups that Gson fills from JSON.
 */
package com.zalrolin.android.data.network.models.races

import com.google.gson.annotations.SerializedName

/**
 * SerializedName maps the JSON keys pace, speed and class to these property names, since class is
 * a Kotlin keyword.
 */
data class HSStatsResponse(
	val powerRating: Float?,
	@SerializedName("pace") val paceStats: HSPaceResponse?,
	@SerializedName("speed") val speedStats: HSSpeedResponse?,
	@SerializedName("class") val classStats: HSClassResponse?
)
