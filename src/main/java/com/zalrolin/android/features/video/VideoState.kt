/*
 * Immutable snapshot of the video screen, defaulting to stopped, with no stream and no error.
 */
package com.zalrolin.android.features.video

import com.zalrolin.android.features.ViewState

data class VideoState(
    val loading: Boolean = false,
    val playbackState: PlaybackState = PlaybackState.Stopped,
    val videoUrl: String? = null,
    val streamType: StreamType? = null,
    val raceNumber: Int? = null,
    override val error: VideoException? = null
) : ViewState {
    /**
     * Needs both URL and stream type, and any error overrides them, so data and error never
     * coexist.
     */
    val hasData: Boolean
        get() = videoUrl != null && streamType != null && !hasError
}
