/*
 * Describes one video stream; all four fields are non-null strings.
 */
package com.zalrolin.android.data.network.models

data class TrackStream(
    val providerType: String,
    val provider: String,
    val videoType: String,
    val url: String
)
