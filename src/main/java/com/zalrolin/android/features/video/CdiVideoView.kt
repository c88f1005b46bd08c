/*
 * Wraps an ExoPlayer in a player view that derives its own height from the video's aspect ratio
 * and forwards player events to callbacks set by the caller. loadStream reuses or builds the
 * player, loads a URL once and assigns it through setPlayer, which moves the shared listener
 * between players and resets the ratio. That listener updates the ratio when the video reports its
 * size, triggering a parent relayout so onMeasure recomputes the height. stopAndReleasePlayer
 * stops and releases the player and clears the reference.
 */
package com.zalrolin.android.features.video

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.view.isVisible
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.zalrolin.android.R
import com.google.android.exoplayer2.video.VideoSize
import app.util.emptyString

/**
 * Displays a video stream with title, close and fullscreen controls.
 */
class CdiVideoView : StyledPlayerView {
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context,
    attrs,
    defStyleAttr
  )

  constructor(context: Context, attrs: AttributeSet) : this(
    context,
    attrs,
    0
  )

  var title: String? = null
    set(value) {
      field = value
      updateTitle()
    }

  var subTitle: String? = null
    set(value) {
      field = value
      updateTitle()
    }

  /**
   * Denotes the video as fullscreen to change some presentation settings.
   */
  private var isFullScreen: Boolean = false
  /**
   * Height divided by width, not width over height; the default 9/16 gives a 1080 px wide view a
   * 607 px height in onMeasure.
   */
  private var aspectRatio = 9f / 16f

  private var playbackErrorCallback: (PlaybackException) -> Unit = {}
  private var playbackStateCallback: (PlayerState) -> Unit = {}

  private val playerListener = object : Player.Listener {
    override fun onIsPlayingChanged(isPlaying: Boolean) {
      keepScreenOn = isPlaying
    }

    override fun onPlaybackStateChanged(state: Int) {
      playbackStateCallback(when (state) {
        Player.STATE_IDLE -> PlayerState.STOPPED
        Player.STATE_BUFFERING -> PlayerState.BUFFERING
        else -> PlayerState.PLAYING
      })
    }

    override fun onPlayerError(error: PlaybackException) {
      playbackErrorCallback(error)
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
      super.onVideoSizeChanged(videoSize)
      // Skips sizes with a zero side, which would divide by zero in updateAspectRatio.
      if (videoSize.width > 0 && videoSize.height > 0) {
        updateAspectRatio(videoSize.width, videoSize.height)
      }
    }
  }

  private fun updateAspectRatio(width: Int, height: Int) {
    val newAspectRatio = height.toFloat() / width
    // Relayout happens only on a real change; for example, 1920x1080 gives 0.5625, equal to the
    // default, so no layout pass runs.
    if (newAspectRatio != aspectRatio) {
      aspectRatio = newAspectRatio
      parent.requestLayout()
    }
  }

  private fun updateControlsForLiveStream() {
    findViewById<View>(R.id.replay_controls).isVisible = false
  }

  private fun updateControlsForReplayStream() {
    findViewById<View>(R.id.replay_controls).isVisible = true
  }

  private fun updateFullscreenIcon() {
    val iconId = when (isFullScreen) {
      true -> R.drawable.exo_controls_fullscreen_exit
      else -> R.drawable.exo_controls_fullscreen_enter
    }
    findViewById<ImageButton>(R.id.exo_fullscreen).setImageResource(iconId)
  }

  private fun updateTitle() {
    findViewById<TextView>(R.id.video_title).apply {
      text = title ?: String.emptyString()
      isVisible = title != null && !title.isNullOrBlank()
    }
    findViewById<TextView>(R.id.video_subtitle).apply {
      text = subTitle ?: String.emptyString()
      // The subtitle shows only when both title and subtitle are non-blank, so a subtitle without
      // a title stays hidden.
      isVisible = title != null && !title.isNullOrBlank() && subTitle != null && !subTitle.isNullOrBlank()
    }
  }

  fun loadStream(url: String, type: StreamType?, playWhenReady: Boolean = true) {
    // Ensure the player exists, or initialize it.
    val thePlayer = player ?: ExoPlayer
      .Builder(context)
      .setSeekBackIncrementMs(10000L)
      .setSeekForwardIncrementMs(10000L)
      .build()
      .apply {
        addListener(playerListener)
      }

    // Load the stream
    if (thePlayer.currentMediaItem?.mediaId != url) {
      // The url doubles as the media id, so a repeat call with the same url leaves playback and
      // playWhenReady untouched; a freshly built player has no item and always loads.
      thePlayer.setPlayWhenReady(playWhenReady)
      thePlayer.setMediaItem(MediaItem.Builder().setUri(url).setMediaId(url).build())
      thePlayer.prepare()
      // Assigning goes through setPlayer, which moves the listener and resets the ratio.
      player = thePlayer
    }

    setStreamType(type)
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val width = View.MeasureSpec.getSize(widthMeasureSpec)
    val heightMode = View.MeasureSpec.getMode(heightMeasureSpec)
    val height = (width * aspectRatio)

    // Only an AT_MOST height is replaced by the exact ratio-derived height; EXACTLY and
    // UNSPECIFIED specs pass through unchanged.
    val newHeightSpec = if (heightMode == View.MeasureSpec.AT_MOST) {
      View.MeasureSpec.makeMeasureSpec(height.toInt(), View.MeasureSpec.EXACTLY)
    } else {
      heightMeasureSpec
    }

    super.onMeasure(
      widthMeasureSpec,
      newHeightSpec
    )
  }

  fun setFullScreen(isFullscreen: Boolean) {
    this.isFullScreen = isFullscreen
    updateFullscreenIcon()
  }

  fun setOnCloseListener(event: (() -> Unit)?) {
    findViewById<ImageButton>(R.id.video_close).apply {
      // Passing null hides the button, and a click then invokes nothing.
      isVisible = event != null
      setOnClickListener {
        event?.invoke()
      }
    }
  }

  fun setPlaybackErrorListener(block: (PlaybackException) -> Unit) {
    playbackErrorCallback = block
  }

  fun setPlaybackStateListener(block: (PlayerState) -> Unit) {
    playbackStateCallback = block
  }

  override fun setPlayer(player: Player?) {
    if (player != this.player) {
      this.player?.removeListener(playerListener)
      player?.addListener(playerListener)
      // Until the new player reports a video size, the ratio falls back to 16:9 landscape.
      updateAspectRatio(16, 9)
    }
    super.setPlayer(player)
  }

  fun setStreamType(type: StreamType?) {
    when (type) {
      StreamType.LIVE -> updateControlsForLiveStream()
      StreamType.REPLAY -> updateControlsForReplayStream()
      null -> {} // do nothing
    }
  }

  fun stopAndReleasePlayer() {
    player?.apply {
      stop()
      release()
    }
    // Clearing the player through setPlayer detaches the listener, so the next loadStream builds a
    // fresh player.
    player = null
  }

}
