/*
 * Coarse player status reported to the video view's state listener.
 */
package com.zalrolin.android.features.video

enum class PlayerState {
  STOPPED,
  BUFFERING,
  PLAYING,
}
