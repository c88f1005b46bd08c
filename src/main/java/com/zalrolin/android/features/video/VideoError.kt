/*
 * Reasons a video can fail; each maps to a different dialog reaction.
 */
package com.zalrolin.android.features.video

enum class VideoError {
    NOT_AUTHORIZED,
    PLAYBACK_ERROR
}
