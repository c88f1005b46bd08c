/*
 * Bundles the stream address, stream type and optional titles for one video.
 */
package com.zalrolin.android.features.video

data class VideoDialogData(
  val streamUrl: String,
  val streamType: StreamType,
  val title: String?,
  val subTitle: String?
)
