package com.zalrolin.android.features.video

/**
 * Carries a VideoError reason as a VideoState error, with one fixed message.
 */
class VideoException(val reason: VideoError) : Exception("Error in loading or playing video")
