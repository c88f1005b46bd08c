/*
 * Shows today's tracks in a list driven by TodaysRacesViewModel. Each state it emits updates the
 * sort toggle label, the loading spinner, the track-type filter tabs, the list adapter and a
 * one-off error toast. The fragment also acts as the adapter's callbacks, turning favorite, login
 * and race taps into view-model calls, a login activity launch or navigation to the race program.
 * User input flows back to the view model through the sort menu item and the filter tabs. Polling
 * is enabled while the view is resumed.
 */
package com.zalrolin.android.features.races.todaysRaces

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.ui.binding.FragmentTodaysRacesBinding
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.zalrolin.android.R
import com.zalrolin.android.features.LoadingSpinnerProvider
import com.zalrolin.android.features.ToolbarContainer
import com.zalrolin.android.features.login.LoginActivity
import com.zalrolin.android.features.races.program.ProgramFragmentArgs
import dagger.hilt.android.AndroidEntryPoint
import app.datastore.TrackSortOrder
import kotlinx.coroutines.launch
import app.racing.Race
import app.util.tabs

@AndroidEntryPoint
class TodaysRacesFragment
    : Hilt_TodaysRacesFragment<FragmentTodaysRacesBinding>(), TodaysRacesTrackListAdapter.TrackListCallbacks {
    companion object {}

    override val screenName: String = "Todays Races Screen"
    val vm by viewModels<TodaysRacesViewModel>()

    private var showLoadingProgress = true
    private var sortToggleMenuItem: MenuItem? = null
    private var snackbar: Snackbar? = null

    // Null until the first state arrives, because setupTodaysTracks creates the adapter lazily.
    // The safe cast also yields null if a different adapter is set.
    private val trackListAdapter: TodaysRacesTrackListAdapter?
        get() {
            return views.todaysRacesRecyclerView.adapter as? TodaysRacesTrackListAdapter
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showLoadingProgress = true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first keeps items from being duplicated if the menu is rebuilt. The toggle item
        // is kept so each state can relabel it. It stays null until this runs, so states that
        // arrive earlier skip the relabel.
        menu.clear()
        inflater.inflate(R.menu.options_todays_races, menu)
        sortToggleMenuItem = menu.findItem(R.id.action_toggle_track_list_sort)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onFavoriteClicked(trackListItem: TrackListItem) {
        val track = trackListItem.track
        // Logged-in users toggle the favorite and see a snackbar when the returned LiveData
        // reports false. Otherwise the tap falls back to opening the item's target race, and does
        // nothing if that race or the track is missing.
        if (vm.todaysTracksState.value.isLoggedIn) {
            vm.onToggleFavoriteTrack(trackListItem).observe(viewLifecycleOwner) { favoriteSuccess ->
                if (!favoriteSuccess) showError(requireContext().getString(R.string.favorite_track_error))
            }
        } else {
            val targetRace = trackListItem.targetRace
            if (targetRace != null && track != null)
                onRaceClicked(targetRace, track.name)
        }
    }

    override fun onLoginClicked() {
        val context = requireContext()
        startActivityForResult(LoginActivity.newIntent(context), 900)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            item.itemId == R.id.action_toggle_track_list_sort -> {
                vm.onTrackListToggleClicked()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onRaceClicked(race: Race, trackName: String) {
        // Packs the race's track, type, race number and key, plus the shown track name, into
        // program arguments, then navigates to the races graph with them.
        val bundle = ProgramFragmentArgs(
            trackId = race.track,
            trackType = race.trackType,
            raceId = race.race,
            trackName = trackName,
            trackKey = race.trackKey
        ).toBundle()
        findNavController()
            .navigate(R.id.races_graph, bundle)
    }

    override fun onStop() {
        super.onStop()
        // Removes the snackbar and this fragment's activity spinner so neither outlives the
        // visible screen.
        snackbar?.dismiss()
        (activity as? LoadingSpinnerProvider)?.hideLoadingSpinner(id)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? ToolbarContainer)?.setTitle(getString(R.string.todays_races_screen_title))
        setHasOptionsMenu(true)

        viewLifecycleOwner.lifecycleScope.launch {
            // Runs enablePolling each time the view reaches RESUMED. The block's coroutine is
            // cancelled when the view drops below RESUMED and is relaunched on return.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                vm.enablePolling()
            }
        }

        vm.onViewInitialized(viewLifecycleOwner)

        // Every state emitted while the view is at least STARTED is rendered in full by
        // setupTodaysTracksList.
        vm.todaysTracksState.asLiveData().observe(viewLifecycleOwner) { state -> setupTodaysTracksList(state) }

        views.trackTypeFilterTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.text?.let {
                    // Filters by the tab's text, so tab labels must match the filter values the
                    // view model supplies.
                    vm.onTrackTypeFilterClicked(trackType = it.toString())
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
    }

    override fun inflate(inflater: LayoutInflater, container: ViewGroup?): FragmentTodaysRacesBinding =
        FragmentTodaysRacesBinding.inflate(inflater, container, false)

    private fun setupTodaysTracksList(data: TodaysTracksState) {
        // The toggle is labelled with the opposite order's string: BY_MTP shows the name label,
        // and BY_NAME shows the time label.
        when (data.sortOrder) {
            TrackSortOrder.BY_MTP -> {
                sortToggleMenuItem?.title = getString(R.string.todays_races_sort_name)
            }
            TrackSortOrder.BY_NAME -> {
                sortToggleMenuItem?.title = getString(R.string.todays_races_sort_time)
            }
            else -> Unit
        }

        if (data.loading) {
            (activity as? LoadingSpinnerProvider)?.showLoadingSpinner(id)
        } else {
            (activity as? LoadingSpinnerProvider)?.hideLoadingSpinner(id)
        }

        updateFilterTabs(data)
        setupTodaysTracks(data)

        if (data.hasError) {
            Toast.makeText(activity, "Could not fetch track information.", Toast.LENGTH_LONG).show()
            // Reports back through errorDisplayed after the toast, so the view model is told the
            // error was shown.
            vm.errorDisplayed()
        }
    }

    private fun setupTodaysTracks(data: TodaysTracksState) {
        // The adapter and its divider are created once, on the first state. Adding the decoration
        // only here keeps dividers from stacking, since later states only go through submitTracks.
        if (trackListAdapter == null) {
            views.todaysRacesRecyclerView.apply {
                adapter = TodaysRacesTrackListAdapter(
                    trackListCallBack = this@TodaysRacesFragment,
                    currentSortOrder = data.sortOrder,
                    isLoggedIn = data.isLoggedIn,
                    favoritesLoading = data.favoritesLoading
                )
                addItemDecoration(TodaysRacesTrackListAdapter.TodaysTrackItemDivider())
            }

        }

        views.todaysRacesRecyclerView.isVisible = true

        trackListAdapter?.submitTracks(
            list = data.tracksList,
            sortOrder = data.sortOrder,
            isLoggedIn = data.isLoggedIn,
            favoritesLoading = data.favoritesLoading
        )
    }

    private fun showError(errorMessage: String) {
        snackbar = Snackbar.make(views.todaysRacesRecyclerView, errorMessage, Snackbar.LENGTH_INDEFINITE).apply {
            setAction(R.string.ok_action, {})
            duration = Snackbar.LENGTH_LONG
            show()
        }
    }

    private fun updateFilterTabs(data: TodaysTracksState) {
        views.trackTypeFilterTabs.apply {
            isVisible = data.showFilters
            // Rebuild the tabs only when the available filters differ from the current tabs
            if (data.showFilters && (data.trackFilters.size != tabCount || !data.trackFilters.containsAll(tabs.map { it.text }))) {
                // For example, filters [A, B] against tabs [A, B] keep the tabs, while filters [A,
                // B, C] against two tabs rebuild them. Adding a tab with selected true fires
                // onTabSelected, which sends that filter back to the view model.
                removeAllTabs()
                data.trackFilters.forEach {
                    addTab(newTab().apply {
                        text = it
                    }, data.filterBy == it)
                }
            }
        }
    }

}
