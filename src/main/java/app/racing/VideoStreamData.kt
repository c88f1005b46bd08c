/*
 * Holds a video stream URL, its stream type and whether any streams exist.
 */
package app.racing

import com.zalrolin.android.features.video.StreamType

data class VideoStreamData(
    val hasStreams: Boolean,
    val streamUrl: String,
    val streamType: StreamType
) {
    companion object
}
