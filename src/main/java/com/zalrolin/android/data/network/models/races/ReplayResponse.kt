/*
 * Holds replay data for a track: code, track type, affiliate, platform and a nullable map of
 * stream lists keyed by two string levels.
 */
package com.zalrolin.android.data.network.models.races

import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.network.models.TrackStream

/**
 * streams is nullable separately from hasStreams, so check both.
 */
data class ReplayResponse(val brisCode: String,
                          val trackType: TrackType,
                          val affiliateId: Int,
                          val platform: String,
                          val hasStreams: Boolean,
                          val streams: Map<String, Map<String, List<TrackStream>>>?)
