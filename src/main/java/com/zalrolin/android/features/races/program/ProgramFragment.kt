/*
 * Shows a track's race program as a swipeable pager of races, with a video player above it and a
 * toolbar menu that opens favorites, details, past performances, pools, probables, will-pays and
 * scratches. ProgramViewModel's programState and favoriteTrackState and VideoViewModel's
 * videoState are observed from onViewCreated and pushed into the views. User input goes back to
 * the view models instead of changing views directly: page swipes, menu taps, player callbacks and
 * orientation sensor readings. Each program data emission asks for the visible race's video
 * stream, and the resulting video state decides whether the player loads or stops and which screen
 * orientation is requested. Rotating to landscape moves the player view into a full-screen dialog,
 * and rotating back returns it to the layout.
 */
package com.zalrolin.android.features.races.program

import analytics.AnalyticsEvent
import android.app.Dialog
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.hardware.SensorManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.ProgramBinding
import com.google.android.exoplayer2.PlaybackException
import com.google.android.material.snackbar.Snackbar
import com.zalrolin.android.R
import com.zalrolin.android.features.getToolbarContainer
import com.zalrolin.android.features.login.LoginActivity
import com.zalrolin.android.features.races.dalteria.PastPerformanceDialogFragment
import com.zalrolin.android.features.races.program.racePicker.RacePickerFragment
import com.zalrolin.android.features.races.raceData.PPWTabs
import com.zalrolin.android.features.video.CdiVideoView
import com.zalrolin.android.features.video.PlaybackState
import com.zalrolin.android.features.video.PlayerState
import com.zalrolin.android.features.video.VideoError
import com.zalrolin.android.features.video.VideoException
import com.zalrolin.android.features.video.VideoState
import com.zalrolin.android.features.video.VideoViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.racing.Race
import app.racing.TrackWithItems
import app.util.empty
import java.util.Locale

@AndroidEntryPoint
class ProgramFragment : Hilt_ProgramFragment<ProgramBinding>() {

    override val screenName: String = "Program Screen"

    internal val videoViewModel: VideoViewModel by viewModels()
    private val programViewModel: ProgramViewModel by viewModels()
    private val navArgs: ProgramFragmentArgs by navArgs()

    /**
     * Built on first use in onConfigurationChanged. Back does not dismiss the dialog itself; it
     * asks the video view model to toggle full screen, so leaving full screen goes through the
     * same video-state path as the player's own full-screen control.
     */
    private val fullscreenDialog: Dialog by lazy {
        object : Dialog(requireActivity(), R.style.Theme_AppTheme_VideoDialog) {
            override fun onBackPressed() {
                videoViewModel.onFullScreenToggled()
            }
        }
    }

    /**
     * Uses the application context and starts disabled. It is enabled only in updatePlayer while a
     * stream is playing and the device can report orientation, and disabled again in stopVideo;
     * each raw reading in degrees is forwarded to the view model.
     */
    private val orientationListener: OrientationEventListener by lazy {
        object : OrientationEventListener(
            requireContext().applicationContext,
            SensorManager.SENSOR_DELAY_UI
        ) {
            override fun onOrientationChanged(orientation: Int) {
                videoViewModel.onOrientationChanged(orientation)
            }
        }.apply { disable() }
    }

    /**
     * These menu references stay null until onPrepareOptionsMenu runs, so earlier state updates
     * simply skip the menu.
     */
    private var favoriteMenuItem: MenuItem? = null
    private var pastPerformancesMenuItem: MenuItem? = null
    private var videoMenuItem: MenuItem? = null
    /**
     * Null until the first program data arrives, and cleared in onDestroyView so a new view gets a
     * new adapter.
     */
    private var racesViewPagerAdapter: RacesFragmentAdapter? = null

    private fun initializeViewPager() {
        with(views.programRaceViewPager) {
            offscreenPageLimit = OFFSCREEN_RACES_LIMIT
            isUserInputEnabled = true
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Set from the last scroll state, so a page selection reported while that state is
                // idle is not sent back to the view model; only selections during a drag or settle
                // count as the user changing races.
                private var canHandlePosition = false

                override fun onPageScrollStateChanged(state: Int) {
                    canHandlePosition = state != ViewPager2.SCROLL_STATE_IDLE
                }

                override fun onPageSelected(position: Int) {
                    if (canHandlePosition) {
                        programViewModel.onRaceListPositionChanged(position)
                    }
                }
            })
        }
    }

    private fun onFavoriteStateChanged(state: ProgramFavoriteState) {
        // Equivalent to iconClicked && !toggleSuccess: the error shows only when the user tapped
        // the icon and the toggle failed, while the icon is refreshed on every emission.
        if (!(state.toggleSuccess || !state.iconClicked)) {
            Snackbar.make(
                views.container,
                R.string.favorite_track_error,
                Snackbar.LENGTH_SHORT
            ).show()
        }

        updateFavoriteMenuItem(state.favoriteIcon)
    }

    private fun onProgramHeaderClicked() {
        // Does nothing when the program or its inner track is not loaded yet; the race the user
        // picks is handed to the view model, which then moves the pager through programState.
        programViewModel.programState.value.track?.apply {
            track?.apply {
                val racePickerFragment = RacePickerFragment.newInstance(
                    brisCode, type, trackKey
                )

                with(racePickerFragment) {
                    setEventListener(object : RacePickerFragment.RacePickerEventListener {
                        override fun onRaceSelected(raceId: Int) {
                            programViewModel.onRaceSelected(raceId)
                        }
                    })

                    show(this@ProgramFragment.childFragmentManager, "race_picker_fragment")
                }
            }
        }
    }

    private fun onProgramStateChanged(state: ProgramState) {
        pastPerformancesMenuItem?.isVisible = state.showPastPerformance

        // hasData is relied on to mean track and visibleRace are both set. The video stream
        // request is repeated on every data emission for whichever race is visible.
        if (state.hasData) {
            updateProgram(
                state.track!!,
                state.visibleRace!!,
                state.visibleRacePosition,
                state.programLayoutState
            )

            videoViewModel.loadVideoStream(state.visibleRace)
        } else if (state.hasError) {
            showProgramError()
        }

        // Spinner visibility follows the loading flag independently of the data and error
        // branches, so it can show over stale content.
        views.loadingSpinner.visibility = if (state.loading) View.VISIBLE else View.GONE
    }

    /**
     * Unauthorized video opens the login screen; a playback error shows a snackbar whose duration
     * is changed to long after it is made; every other reason is ignored here.
     */
    private fun onVideoError(error: VideoException) {
        when (error.reason) {
            VideoError.NOT_AUTHORIZED -> {
                startActivity(LoginActivity.newIntent(requireContext()))
            }

            VideoError.PLAYBACK_ERROR -> {
                Snackbar.make(
                    views.root, R.string.video_playback_error, Snackbar.LENGTH_SHORT
                ).apply {
                    duration = Snackbar.LENGTH_LONG
                }.show()
            }

            else -> {
                // No-op
            }
        }
    }

    private fun onVideoStateChanged(state: VideoState) {
        // The playback state is forwarded to the program view model on every emission, before any
        // view is touched.
        programViewModel.onVideoStateChanged(state.playbackState)

        if (state.hasData) {
            updatePlayer(state)
        } else if (state.hasError) {
            onVideoError(state.error!!)
        }

        (state.playbackState as? PlaybackState.Playing)?.let { playState ->
            val orientation = activity?.resources?.configuration?.orientation
            // A mismatch is acted on only once. For example, full-screen playback while the device
            // is in portrait switches the player to full screen and requests
            // playState.orientation, and once the activity is landscape later emissions do
            // nothing. Non-full-screen playback outside portrait forces portrait. A null
            // orientation counts as a mismatch in both branches.
            if (playState.isFullscreen() && (orientation == null || orientation != Configuration.ORIENTATION_LANDSCAPE)) {
                views.programVideo.setFullScreen(true)
                activity?.requestedOrientation = playState.orientation
            } else if (!playState.isFullscreen() && (orientation == null || orientation != Configuration.ORIENTATION_PORTRAIT)) {
                views.programVideo.setFullScreen(false)
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
    }

    /**
     * Like the other open methods, it returns false when no race is visible, so
     * onOptionsItemSelected reports the item as not handled.
     */
    private fun openDetails(): Boolean {
        val visibleRace = programViewModel.programState.value.visibleRace ?: return false

        val navDirections = ProgramFragmentDirections
            .actionProgramFragmentToDetailsFragment(visibleRace.raceKey, visibleRace.race)

        findNavController().navigate(navDirections)

        return true
    }

    /**
     * The tab travels as the enum's toString text; track id and type come from the navigation
     * arguments, while the track key comes from the visible race.
     */
    private fun openPPWs(selectedTab: PPWTabs): Boolean {
        val visibleRace = programViewModel.programState.value.visibleRace ?: return false

        val navDirections = ProgramFragmentDirections
            .actionProgramFragmentToRaceDataFragment(
                navArgs.trackId,
                visibleRace.race,
                navArgs.trackType,
                visibleRace.trackKey,
                selectedTab.toString()
            )

        findNavController().navigate(navDirections)

        return true
    }

    private fun openPastPerformances(): Boolean {
        // The analytics event is sent before the visible-race check, so it is recorded even when
        // no dialog opens.
        eventManager.track(AnalyticsEvent.PpSelectEvent())

        val visibleRace = programViewModel.programState.value.visibleRace ?: return false

        PastPerformanceDialogFragment.newInstance(
            visibleRace.race,
            navArgs.trackId,
            navArgs.trackType.code,
            visibleRace.raceDate
        ).show(childFragmentManager, "PAST PERFORMANCES")

        return true
    }

    private fun openScratchesAndChanges(): Boolean {
        val visibleRace = programViewModel.programState.value.visibleRace ?: return false

        val navDirections = ProgramFragmentDirections
            .actionProgramFragmentToScratchesChangesFragment(
                navArgs.trackId, visibleRace.race, visibleRace.trackKey, navArgs.trackType
            )

        findNavController().navigate(navDirections)

        return true
    }

    private fun setSubTitle(raceNumber: Int) {
        activity?.let { act ->
            act.getToolbarContainer()?.apply {
                val subTitle = getString(R.string.race_details_race_indicator, raceNumber)
                setSubTitle(subTitle, true)
            }
        }
    }

    private fun setTitle(location: String, raceNumber: Int) {
        activity?.let { act ->
            act.getToolbarContainer()?.apply {
                // A fixed locale keeps the upper-casing independent of the device language.
                val title = location.uppercase(Locale.US)
                setTitle(title)
            }
        }

        setSubTitle(raceNumber)
    }

    private fun setupSwipeArea() {
        // Measured once, when the adapter is first attached; a pager not yet laid out has height 0
        // and so no offset. Example: height 800 gives an offset of 80.
        val swipeOffset = views.programRaceViewPager.height * .10
        val viewPagerLocation = IntArray(2)

        with(views.container) {
            setOnInterceptTouchCallback { event: MotionEvent? ->
                views.programRaceViewPager.getLocationOnScreen(viewPagerLocation)
                // Continuing the example: a pager at screen y 300 inside a container whose top is
                // 0 gives a cutoff of 380, so touches at y 380 or more may swipe the pager and
                // touches above it may not.
                val topCutoff = (viewPagerLocation[1] + top) + swipeOffset

                // Rules:
                // 1. If the event is null, enable the touches again
                // 2. If the current event crosses the threshold of the pager UI, enable the pager touch events
                // 3. If the event does not cross the threshold, disable the pager touch events
                views.programRaceViewPager.isUserInputEnabled = event == null || event.y >= topCutoff
            }
        }
    }

    private fun showProgramError() {
        // Removes the options menu, stops the video through the view model, and swaps the pager
        // for the error view; its button pops back to the today's races screen, keeping that
        // screen on the stack.
        setHasOptionsMenu(false)

        videoViewModel.onVideoStopped()

        views.programRaceViewPager.visibility = View.GONE
        views.programError.apply {
            visibility = View.VISIBLE
            setButtonClickListener {
                findNavController().popBackStack(R.id.todaysRacesFragment, false)
            }
        }
    }

    /**
     * Called when playback is not Playing and from onStop; the sensor is turned off together with
     * the player so no orientation readings arrive for a stopped video.
     */
    private fun stopVideo() {
        orientationListener.disable()

        views.programVideo.stopAndReleasePlayer()
    }

    private fun updateFavoriteMenuItem(@DrawableRes favoriteIcon: Int) {
        favoriteMenuItem?.apply {
            // The favorite action is visible only to logged-in users, and its icon comes from the
            // state's drawable resource.
            isVisible = programViewModel.isUserLoggedIn()
            icon = ContextCompat.getDrawable(requireContext(), favoriteIcon)
        }
    }

    private fun updatePlayer(videoState: VideoState) {
        // Playing with no URL neither loads nor stops the player; any other playback state
        // releases it.
        if (videoState.playbackState is PlaybackState.Playing) {
            videoState.videoUrl?.let { url ->
                views.programVideo.loadStream(url, videoState.streamType)

                if (orientationListener.canDetectOrientation()) {
                    orientationListener.enable()
                }
            }
        } else {
            stopVideo()
        }
    }

    private fun updateProgram(
        track: TrackWithItems,
        race: Race,
        racePosition: Int,
        programLayoutState: ProgramLayoutState
    ) {
        setTitle(track.track.name, race.race)

        videoMenuItem?.icon = ContextCompat.getDrawable(requireContext(), programLayoutState.icon)

        // Transitions only when the layout state differs, so repeated emissions do not restart the
        // animation.
        if (views.root.currentState != programLayoutState.layoutState) {
            views.root.transitionToState(programLayoutState.layoutState)
        }

        val adapter = racesViewPagerAdapter
        // The adapter is built once, from the races of the first data emission, and jumps without
        // animation to the visible race. Later emissions only move the pager, smoothly and only
        // when the position changed, and never replace the race list.
        if (adapter == null) {
            racesViewPagerAdapter = RacesFragmentAdapter(
                track.races,
                this,
                navArgs.programSection
            ).also { newAdapter ->
                views.programRaceViewPager.apply {
                    this.adapter = newAdapter
                    setCurrentItem(racePosition, false)

                    setupSwipeArea()
                }
            }
        } else {
            if (views.programRaceViewPager.currentItem != racePosition) {
                views.programRaceViewPager.setCurrentItem(racePosition, true)
            }
        }
    }

    /**
     * This runs only when the hosting activity handles orientation changes itself instead of being
     * recreated.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // The isShowing checks keep a repeated landscape or portrait callback from moving the
        // player a second time.
        val orientationIsLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        // Show the full screen dialog when rotating to landscape
        if (orientationIsLandscape && !fullscreenDialog.isShowing) {
            // Remove off screen page limit
            views.programRaceViewPager.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT

            // Transfer video player view from container to dialog content view
            (views.programVideo.parent as? ViewGroup)?.removeView(views.programVideo)
            // The player view was detached from its old parent first, because a view can belong to
            // only one parent at a time.
            fullscreenDialog.setContentView(
                views.programVideo,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            fullscreenDialog.show()
        } else if (!orientationIsLandscape && fullscreenDialog.isShowing) {
            // Move the video player back to the container
            fullscreenDialog.findViewById<CdiVideoView?>(R.id.program_video)?.apply {
                (parent as ViewGroup).removeView(this)
            }
            // Index 0 puts the player back as the first child of the root layout.
            views.root.addView(views.programVideo, 0)

            fullscreenDialog.dismiss()

            // Reset off screen page limit after a short delay
            lifecycleScope.launch {
                // The page limit is restored only after the dialog dismissal and the view move
                // have had a moment to settle.
                delay(100)

                try {
                    views.programRaceViewPager.offscreenPageLimit = OFFSCREEN_RACES_LIMIT
                } catch (e: IllegalAccessException) {
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.options_program, menu)
    }

    override fun onDestroyView() {
        racesViewPagerAdapter = null

        activity?.let { act ->
            act.getToolbarContainer()?.apply {
                setSubTitle(String.empty, false)
            }
        }

        super.onDestroyView()
    }

    /**
     * Each handled item returns true. Toggle video is consumed even when the layout is
     * VIDEO_DISABLED and nothing happens.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_toggle_favorite -> {
                programViewModel.onFavoriteToggleClicked(navArgs.trackId, navArgs.trackType)
                true
            }

            R.id.action_toggle_video -> {
                if (programViewModel.programState.value.programLayoutState != ProgramLayoutState.VIDEO_DISABLED) {
                    videoViewModel.toggleVideo()
                }

                true
            }

            R.id.action_view_details -> openDetails()

            R.id.action_view_past_performances -> openPastPerformances()

            R.id.action_view_pools -> openPPWs(PPWTabs.POOLS)

            R.id.action_view_probables -> openPPWs(PPWTabs.PROBABLES)

            R.id.action_view_scratches_and_changes -> openScratchesAndChanges()

            R.id.action_view_willpays -> openPPWs(PPWTabs.WILL_PAYS)

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Runs again whenever the menu is prepared, so the cached items and their icons are refreshed
     * from the current state values each time.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu).also {
            videoMenuItem = menu.findItem(R.id.action_toggle_video)
            val programLayoutState = programViewModel.programState.value.programLayoutState
            videoMenuItem?.apply {
                icon = ContextCompat.getDrawable(requireContext(), programLayoutState.icon)
            }

            favoriteMenuItem = menu.findItem(R.id.action_toggle_favorite)
            pastPerformancesMenuItem = menu.findItem(R.id.action_view_past_performances)

            updateFavoriteMenuItem(programViewModel.favoriteTrackState.value.favoriteIcon)
        }
    }

    /**
     * The view model is told first, then portrait is forced and the player and orientation sensor
     * are released, so a stopped screen never leaves the activity locked in landscape.
     */
    override fun onStop() {
        videoViewModel.onVideoStopped()
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        stopVideo()

        super.onStop()
    }

    /**
     * The pager callback and player listeners are wired before any state is observed, so the first
     * emissions find them ready; all observers follow the view lifecycle and stop with the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        disableScrollableToolbar()

        setHasOptionsMenu(true)

        eventManager.trackScreen("Load Program")

        initializeViewPager()

        activity?.let { act ->
            act.getToolbarContainer()?.apply {
                onToolbarClicked()?.observe(viewLifecycleOwner) { event ->
                    event.getContentIfNotHandled()?.also {
                        onProgramHeaderClicked()
                    }
                }
            }
        }

        with(views.programVideo) {
            setControllerOnFullScreenModeChangedListener {
                videoViewModel.onFullScreenToggled()
            }

            // Any player error is reported to the video view model as a stop.
            setPlaybackErrorListener { _: PlaybackException ->
                videoViewModel.onVideoStopped(true)
            }

            setPlaybackStateListener { newState: PlayerState ->
                videoViewModel.onPlayerStateChanged(newState)
            }

        }

        with(programViewModel) {
            onProgramLoaded(
                viewLifecycleOwner,
                Lifecycle.State.STARTED,
                navArgs.trackId,
                navArgs.trackType,
                navArgs.raceId,
                navArgs.trackKey,
                navArgs.quickbetdata
            )

            programState.asLiveData().observe(viewLifecycleOwner) { programState ->
                onProgramStateChanged(programState)
            }
        }

        videoViewModel.videoState.asLiveData().observe(viewLifecycleOwner) { videoState ->
            onVideoStateChanged(videoState)
        }

        programViewModel.favoriteTrackState.asLiveData().observe(viewLifecycleOwner) { favoriteTrackState ->
            onFavoriteStateChanged(favoriteTrackState)
        }

    }

    override fun inflate(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ProgramBinding = ProgramBinding.inflate(inflater, container, false)

    companion object {
        /**
         * Race pages kept alive on each side of the visible one.
         */
        private const val OFFSCREEN_RACES_LIMIT = 1
    }
}
