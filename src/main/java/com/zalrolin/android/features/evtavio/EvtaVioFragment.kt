/*
 * Hosts the Compose EvtaVioScreen inside a Hilt fragment and turns view-model streams into
 * navigation. onViewCreated first tells the view model the view is ready, then observes three
 * flows tied to the view lifecycle: action events route to account history or home, video state
 * opens a dialog whose close resets the video action, and program state opens the races graph.
 * Drawer-icon and overflow-menu callbacks from the screen reuse the same navigation helpers.
 */
package com.zalrolin.android.features.evtavio

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.features.LocationProvider
import com.zalrolin.android.features.ZalrolinDrawerActivity
import com.zalrolin.android.features.account.accountHistory.ProgramActionState
import com.zalrolin.android.features.account.accountHistory.VideoActionState
import com.zalrolin.android.features.races.program.ProgramFragmentArgs
import com.zalrolin.android.features.races.todaysRaces.TodaysRacesFragmentDirections
import com.zalrolin.android.features.video.VideoDialogData
import com.zalrolin.android.features.video.VideoDialogFragment
import com.zalrolin.android.ui.evtavio.EvtaVioViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.util.empty
import app.util.navigateToAccountHistory
import app.bets.ActionType
import app.bets.EvtaVioScreen
import ui.theme.Surface

@AndroidEntryPoint
class EvtaVioFragment() : Hilt_EvtaVioFragment() {

    override val screenName: String? = "EvtaVio"

    /**
     * Scoped to this fragment, so the Compose screen and the observers in onViewCreated share one
     * instance.
     */
    private val viewModel: EvtaVioViewModel by viewModels()

    @Composable
    override fun ScreenContent() {
        // Throws IllegalStateException if the host activity does not implement LocationProvider,
        // because EvtaVioScreen needs one.
        val locationProvider = checkNotNull(activity as? LocationProvider) {
            "Activities showing EvtaVioFragment must implement the LocationProvider interface"
        }

        Surface {
            EvtaVioScreen(
                viewModel = viewModel,
                locationProvider = locationProvider,
                onNavIconClick = { onNavDrawerIconClick() },
                onOverFlowItemClick = { onOverFlowItemClick(it) }
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so a recreated view calls it again.
        viewModel.onViewInitialized()

        // Collection is bound to viewLifecycleOwner, so delivery stops when the view is destroyed;
        // null actions are skipped.
        viewModel.actionEvents.asLiveData().observe(viewLifecycleOwner) { action ->
            action?.let { action -> onAction(action) }
        }

        // A state with launchVideo set but no videoData opens nothing.
        viewModel.videoActionState.asLiveData().observe(viewLifecycleOwner) { video ->
            if (video.launchVideo) video.videoData?.let { data -> openVideo(data) }
        }

        viewModel.programActionState.asLiveData().observe(viewLifecycleOwner) { programState ->
            if (programState.navigateToProgram) navigateToProgram(programState)
        }
    }

    private fun navigateToProgram(program: ProgramActionState) {
        // Missing fields fall back to an empty track id and name, Thoroughbred and race 1; a
        // brisCode of "AQU" becomes trackId "aqu".
        val args = ProgramFragmentArgs(
            trackId = program.brisCode?.lowercase() ?: String.empty(),
            trackType = program.trackType ?: TrackType.Thoroughbred,
            raceId = program.raceNumber ?: 1,
            trackName = program.trackName ?: String.empty(),
            quickbetdata = program.quickBet
        )
        // Pops back to todaysRacesFragment (kept, not inclusive) when it is on the back stack, so
        // Back from the program returns there instead of to this screen.
        findNavController().navigate(R.id.races_graph, args.toBundle(), navOptions {
            popUpTo(R.id.todaysRacesFragment)
        })
    }

    private fun onAction(action: ActionType) {
        when (action) {
            ActionType.ACCOUNT_HISTORY -> navigateToAccountHistory(findNavController())
            // Every other action type is ignored.
            ActionType.BET_NOW -> findNavController().navigate(TodaysRacesFragmentDirections.actionHome())
            else -> {}
        }
    }

    private fun onOverFlowItemClick(@StringRes itemTitle: Int) {
        // Only the account history title is handled; any other title does nothing.
        when (itemTitle) {
            R.string.my_account_history_title -> {
                navigateToAccountHistory(findNavController())
            }
        }
    }

    /**
     * Does nothing when the activity is not a ZalrolinDrawerActivity.
     */
    private fun onNavDrawerIconClick() {
        (activity as? ZalrolinDrawerActivity)?.toggleDrawerMenu()
    }

    private fun openVideo(data: VideoDialogData) {
        // The close listener clears the video action in the view model.
        val dialog = VideoDialogFragment.newInstance(data).apply {
            setOnCloseListener {
                viewModel.resetVideoAction()
            }
        }
        dialog.show(childFragmentManager, "Video")
    }
}
