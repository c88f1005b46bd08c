/*
 * Keeps the video player's state for a race screen in a StateFlow and updates it from race
 * selection, player callbacks, user taps and device rotation. loadVideoStream fetches a replay or
 * live stream in a coroutine, while setStream replaces the whole state at once. Playback moves
 * between Playing, Stopped and NoVideo; the UI reads videoState and reports back through
 * onPlayerStateChanged and onVideoStopped. A fullscreen toggle sets orientationLock, which
 * onOrientationChanged respects until the sensor reports that same orientation.
 */
package com.zalrolin.android.features.video

import android.content.pm.ActivityInfo
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.wellezo.UserRepository
import app.wellezo.VideoRepository
import app.racing.Race
import com.zalrolin.android.data.enums.TrackRaceStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class VideoViewModel(
    private val videoRepository: VideoRepository,
    private val userRepository: UserRepository
): ViewModel() {

    /**
     * Orientation chosen by the last fullscreen toggle. While it is set, sensor readings for other
     * orientations are ignored.
     */
    private var orientationLock: Int? = null

    private val _videoState = MutableStateFlow(VideoState())
    val videoState = _videoState.asStateFlow()

    fun loadVideoStream(race: Race) {
        // Skips the fetch when this race number is already loaded, so repeated calls for the same
        // race don't reset the stream.
        if(_videoState.value.raceNumber == null || _videoState.value.raceNumber != race.race) {
            viewModelScope.launch {
                // Official races get the replay for that race and date. Any other status gets the
                // track's live stream.
                val videoStream = when (race.raceStatus) {
                    TrackRaceStatus.OFFICIAL -> videoRepository.getReplayStreamForTrack(
                        race.track,
                        race.trackType,
                        race.race,
                        race.raceDate
                    )
                    else -> videoRepository.getLiveStreamForTrack(
                        race.track,
                        race.trackType
                    )
                }

                val videoUrl: String?
                val streamType: StreamType?
                if(_videoState.value.streamType == StreamType.REPLAY) {
                    videoUrl = videoStream.streamUrl
                    streamType = videoStream.streamType
                } else if(_videoState.value.streamType == videoStream.streamType && _videoState.value.videoUrl == videoStream.streamUrl) {
                    videoUrl = _videoState.value.videoUrl
                    streamType = _videoState.value.streamType
                } else {
                    videoUrl = videoStream.streamUrl
                    streamType = videoStream.streamType
                }

                val playbackState: PlaybackState
                // Playback already in progress survives the reload if there is a URL, but a reload
                // never starts playback. A stream without a token gives Stopped even with a blank
                // URL, and otherwise only a blank URL gives NoVideo.
                if(_videoState.value.playbackState is PlaybackState.Playing && !videoUrl.isNullOrBlank())
                    playbackState = _videoState.value.playbackState
                else if(videoStream.hasStreams && !userRepository.hasToken())
                    playbackState = PlaybackState.Stopped
                else if(!videoUrl.isNullOrBlank())
                    playbackState = PlaybackState.Stopped
                else playbackState = PlaybackState.NoVideo

                // The arguments are positional, so they must follow VideoState's constructor
                // order. The race number stored here is what the check at the top compares
                // against.
                _videoState.value = _videoState.value.copy(
                    false,
                    playbackState,
                    videoUrl,
                    streamType,
                    race.race,
                    null
                )
            }
        }
    }

    fun onFullScreenToggled() {
        val playbackState = _videoState.value.playbackState
        if(playbackState is PlaybackState.Playing) {
            // Leaving fullscreen locks portrait, entering it locks landscape
            val orientation = if (playbackState.isFullscreen()) 1 else 0
            orientationLock = orientation
            // 1 and 0 are ActivityInfo's portrait and landscape constants, so the stored lock uses
            // the same values the sensor mapping produces.
            _videoState.value = _videoState.value.copy(playbackState = PlaybackState.Playing(orientation))

        }
    }

    fun onOrientationChanged(orientation: Int) {
        // Map the sensor angle in degrees to a screen orientation
        val newOrientation =
            if(orientation in 70..110) ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            else if(orientation in 250..290) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            else if(orientation in 0..20 || orientation in 160..200 || orientation in 340..359) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            else null
        // Angles between the bands, such as 45, are dropped so the screen doesn't flip near
        // diagonals.
        if(newOrientation == null) return

        // For example, entering fullscreen in portrait locks 0 (landscape). A reading of 10
        // degrees maps to portrait and is ignored. A reading of 270 maps to 0, which clears the
        // lock, and from then on the sensor drives orientation again.
        if(orientationLock != null && newOrientation == orientationLock) orientationLock = null
        if(orientationLock == null) {
            val playbackState = _videoState.value.playbackState
            if(playbackState is PlaybackState.Playing &&
               playbackState.orientation != newOrientation)
                _videoState.value = _videoState.value.copy(playbackState = PlaybackState.Playing(newOrientation))
        }
    }

    fun onPlayerStateChanged(playerState: PlayerState) {
        val playbackState = _videoState.value.playbackState

        // Only transitions are written. A non-stopped player state while already Playing keeps the
        // current orientation.
        if(playerState == PlayerState.STOPPED && playbackState is PlaybackState.Playing) {
            _videoState.value = _videoState.value.copy(playbackState = PlaybackState.Stopped)
        }
        else if(playerState != PlayerState.STOPPED && playbackState !is PlaybackState.Playing)
            _videoState.value = _videoState.value.copy(playbackState = PlaybackState.Playing())
    }


    fun onVideoStopped(hasError: Boolean = false) {

        val videoError: VideoException? = if(hasError) VideoException(VideoError.PLAYBACK_ERROR) else null
        // An error reports NoVideo with PLAYBACK_ERROR, while a normal stop clears any earlier
        // error.
        val playbackState = if(videoError == null) PlaybackState.Stopped else PlaybackState.NoVideo

        _videoState.value = _videoState.value.copy(
            playbackState = playbackState,
            error = videoError
        )
    }

    fun setStream(videoUrl: String?,
                  streamType: StreamType,
                  autoPlay: Boolean = true,
                  orientation: Int = PlaybackState.Playing().orientation,
                  raceNumber: Int? = null) {
        // This replaces the whole state, so any previous error and race number are dropped unless
        // passed in.
        val playbackState =
            if(videoUrl == null || videoUrl.isBlank()) PlaybackState.NoVideo
            else if(autoPlay) PlaybackState.Playing(orientation)
            else PlaybackState.Stopped

        _videoState.value = VideoState(
            false,
            playbackState,
            videoUrl,
            streamType,
            raceNumber,
            null
        )
    }

    fun toggleVideo() {
        if (!userRepository.hasToken()) {
            // Without a token the entire state is reset, which drops the URL and stream type, and
            // only the NOT_AUTHORIZED error is kept.
            _videoState.value = VideoState(
                error = VideoException(VideoError.NOT_AUTHORIZED)
            )
            return
        }
        val playbackState = _videoState.value.playbackState
        // Playing and Stopped swap. Any other state, such as NoVideo, ends as NoVideo. Resuming
        // uses Playing's default orientation, not orientationLock.
        val newPlaybackState =
            if (playbackState is PlaybackState.Playing) PlaybackState.Stopped
            else if (playbackState is PlaybackState.Stopped) PlaybackState.Playing()
            else PlaybackState.NoVideo
        _videoState.value = _videoState.value.copy(
            playbackState = newPlaybackState
        )
    }

}
