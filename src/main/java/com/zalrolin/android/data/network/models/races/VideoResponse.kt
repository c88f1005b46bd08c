/*
 * Describes a track's video availability and its stream list; streams is the only nullable field.
 */
package com.zalrolin.android.data.network.models.races

import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.network.models.TrackStream

data class VideoResponse(
    val brisCode: String,
    val trackType: TrackType,
    val affiliateId: Int,
    val platform: String,
    val hasStreams: Boolean,
    val isAuthenticated: Boolean,
    val streams: List<TrackStream>?
)
