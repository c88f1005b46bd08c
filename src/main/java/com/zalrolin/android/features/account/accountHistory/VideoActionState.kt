/*
 * Immutable state holding optional video dialog data and whether to launch it.
 */
package com.zalrolin.android.features.account.accountHistory

import com.zalrolin.android.features.video.VideoDialogData

data class VideoActionState(
    val videoData: VideoDialogData? = null,
    val launchVideo: Boolean = false
)
