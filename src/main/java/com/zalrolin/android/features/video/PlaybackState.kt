/*
 * Models the screen's video state; only Playing takes an orientation, and it counts as fullscreen
 * whenever that orientation is anything other than portrait.
 */
package com.zalrolin.android.features.video

import android.content.res.Configuration

sealed class PlaybackState(
  val orientation: Int
) {

  object NoVideo : PlaybackState(Configuration.ORIENTATION_PORTRAIT)

  object Stopped : PlaybackState(Configuration.ORIENTATION_PORTRAIT)

  class Playing(orientation: Int = Configuration.ORIENTATION_PORTRAIT) : PlaybackState(orientation) {

    fun isFullscreen() : Boolean {
      return orientation != Configuration.ORIENTATION_PORTRAIT
    }

  }

}
