/*
 * Plays a stream in a full-window dialog. newInstance packs the URL, stream type, title and
 * subtitle into arguments, and onViewCreated hands them to VideoViewModel with autoplay on. Each
 * VideoState it emits then either loads the stream, shows a no-video or playback-error snackbar,
 * or opens login. A Playing state also moves the player and host activity between fullscreen
 * landscape and portrait. Teardown goes through onClosingVideo from onStop, onDismiss and
 * onDestroyView, so one close can run it more than once. Stopping the host always dismisses the
 * dialog.
 */
package com.zalrolin.android.features.video

import android.app.Dialog
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import com.google.android.material.snackbar.Snackbar
import com.zalrolin.android.R
import com.zalrolin.android.features.login.LoginActivity
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.VideoDialogBinding
import androidx.appcompat.app.AppCompatDialog

@AndroidEntryPoint
class VideoDialogFragment : Hilt_VideoDialogFragment() {

    /**
     * Lazy because it anchors on views.root, which exists only after onCreateView. It stays up
     * until the user taps OK or teardown hides it, and OK closes the whole dialog, not just the
     * snackbar.
     */
    private val errorSnackbar: Snackbar by lazy {
        Snackbar.make(views.root, R.string.video_playback_error, Snackbar.LENGTH_INDEFINITE).apply {
            setAnimationMode(Snackbar.ANIMATION_MODE_SLIDE)
            setAction(R.string.ok_action) {
                this@VideoDialogFragment.dismiss()
            }
        }
    }

    /**
     * Same behaviour as errorSnackbar, shown when the state is PlaybackState.NoVideo.
     */
    private val noVideoSnackbar: Snackbar by lazy {
        Snackbar.make(views.root, getString(R.string.video_not_available_race), Snackbar.LENGTH_INDEFINITE).apply {
            setAnimationMode(Snackbar.ANIMATION_MODE_SLIDE)
            setAction(R.string.ok_action) {
                this@VideoDialogFragment.dismiss()
            }
        }
    }

    private val videoViewModel: VideoViewModel by viewModels()
    private var viewBinding: VideoDialogBinding? = null
    private var onClose: (() -> Unit)? = null

    /**
     * Throws if read before onCreateView, and so do both snackbars on first use, since they go
     * through this getter.
     */
    private val views: VideoDialogBinding
        get() = this.viewBinding ?: throw IllegalAccessException("Cannot access view binding for VideoDialogFragment. view has not been created yet, or has already been destroyed")

    private val streamUrl: String? get() {
        return arguments?.getString(STREAM_URL_KEY)
    }

    /**
     * A missing argument, or one that is not a StreamType, falls back to REPLAY, so the view model
     * always gets a type.
     */
    private val streamType: StreamType get() {
        return arguments?.getSerializable(STREAM_TYPE_KEY) as? StreamType ?: StreamType.REPLAY

    }

    private val title: String? get() {
        return arguments?.getString(TITLE_KEY)
    }

    private val subtitle: String? get() {
        return arguments?.getString(SUBTITLE_KEY)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AppCompatDialog(requireContext(), R.style.Theme_AppTheme_VideoDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.viewBinding = VideoDialogBinding.inflate(inflater, container, false)
        return views.root
    }

    /**
     * Releases the player and restores portrait before the view hierarchy goes away.
     */
    override fun onDestroyView() {
        onClosingVideo()
        super.onDestroyView()
    }

    /**
     * Teardown runs before the caller's callback, so the callback sees the player released and the
     * activity requested back to portrait.
     */
    override fun onDismiss(dialog: DialogInterface) {
        onClosingVideo()
        onClose?.invoke()
        super.onDismiss(dialog)
    }

    /**
     * Leaving the screen ends the video instead of pausing it. The state-loss variant lets the
     * dismiss go through even after state may already be saved.
     */
    override fun onStop() {
        onClosingVideo()
        dismissAllowingStateLoss()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to the view lifecycle, so state updates stop reaching the fragment once its view
        // is destroyed.
        videoViewModel.videoState.asLiveData().observe(viewLifecycleOwner) {
            onVideoStateChanged(it)
        }

        views.video.run {
            title = this@VideoDialogFragment.title
            subTitle = this@VideoDialogFragment.subtitle
            // The player's close button takes the same dismiss path as onStop.
            setOnCloseListener {
                dismissAllowingStateLoss()
            }
        }

        // Runs after the observer is attached, so the first state from this call reaches
        // onVideoStateChanged.
        videoViewModel.setStream(streamUrl, streamType, autoPlay = true)
    }

    /**
     * Runs on every dismiss. It lives only in this instance, so a fragment recreated by the system
     * has no listener until one is set again.
     */
    fun setOnCloseListener(block: () -> Unit) {
        this.onClose = block
    }

    /**
     * Always requests portrait, whatever orientation the activity had before the dialog opened.
     */
    private fun onClosingVideo() {
        views.video.stopAndReleasePlayer()
        errorSnackbar.dismiss()
        noVideoSnackbar.dismiss()
        activity?.apply {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * The two branches never both run, because hasData is false whenever there is an error. The
     * orientation check below runs for any Playing state either way.
     */
    private fun onVideoStateChanged(state: VideoState) {
        if (state.hasData) {
            updatePlayer(state)
        }
        else if (state.hasError) {
            onVideoError(state.error!!)
        }

        (state.playbackState as? PlaybackState.Playing)?.let { playbackState ->
            val currentOrientation = activity?.resources?.configuration?.orientation

            // Example: fullscreen Playing while the device is portrait loads fullscreen with the
            // state's orientation. Fullscreen while already landscape, or windowed while already
            // portrait, changes nothing.
            val shouldSwitchToLandscape =
                playbackState.isFullscreen() && (currentOrientation == null || currentOrientation != Configuration.ORIENTATION_LANDSCAPE)
            val shouldSwitchToPortrait =
                !playbackState.isFullscreen() && (currentOrientation == null || currentOrientation != Configuration.ORIENTATION_PORTRAIT)
            if (shouldSwitchToLandscape) {
                views.video.setFullScreen(true)
                activity?.apply {
                    requestedOrientation = playbackState.orientation
                }
            } else if (shouldSwitchToPortrait) {
                views.video.setFullScreen(false)
                activity?.apply {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }
        }
    }

    /**
     * Playing loads only when a URL is present. Any state other than Playing or NoVideo, such as
     * the default Stopped, releases the player and closes the dialog.
     */
    private fun updatePlayer(state: VideoState) {
        when (state.playbackState) {
            is PlaybackState.Playing -> {
                state.videoUrl?.let {
                    views.video.loadStream(it, state.streamType, true)
                }
            }
            is PlaybackState.NoVideo -> {
                noVideoSnackbar.show()
            }
            else -> {
                views.video.stopAndReleasePlayer()
                dismiss()
            }
        }
    }

    /**
     * NOT_AUTHORIZED starts LoginActivity without dismissing the dialog here.
     */
    private fun onVideoError(exception: VideoException) {
        when(exception.reason) {
            VideoError.PLAYBACK_ERROR -> {
                errorSnackbar.show()
            }
            VideoError.NOT_AUTHORIZED -> {
                startActivity(LoginActivity.newIntent(requireContext()))
            }
        }
    }

    companion object {
        private const val TITLE_KEY = "video_title"
        private const val SUBTITLE_KEY = "video_subtitle"
        private const val STREAM_URL_KEY = "stream_url"
        private const val STREAM_TYPE_KEY = "stream_type"

        /**
         * The keys match the argument getters above, which read these values back whenever they
         * are accessed.
         */
        fun newInstance(data: VideoDialogData): VideoDialogFragment {
            val dialogFragment = VideoDialogFragment()
            dialogFragment.arguments = bundleOf(
                STREAM_URL_KEY to data.streamUrl,
                STREAM_TYPE_KEY to data.streamType,
                TITLE_KEY to data.title,
                SUBTITLE_KEY to data.subTitle
            )
            return dialogFragment
        }
    }
}
