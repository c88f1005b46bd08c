/*
 * Chooses whether the video view shows or hides replay controls.
 */
package com.zalrolin.android.features.video

enum class StreamType {
  LIVE,
  REPLAY
}
