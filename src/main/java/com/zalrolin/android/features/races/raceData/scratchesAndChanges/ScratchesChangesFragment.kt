/*
 * Shows scratches and changes for one race, plus a collapsible list covering all races of the
 * track. onViewCreated shows the loading spinner, puts an adapter on each of the two
 * RecyclerViews, passes the navigation arguments to the view model and then subscribes to its
 * LiveData. Three outcome streams decide the layout: data present, current race empty, or no data
 * at all. Each one fills or hides views and then hides the spinner. The adapters must be set
 * before any data arrives, because the adapter getters return null otherwise and the ?. calls then
 * skip the submission.
 */
package com.zalrolin.android.features.races.raceData.scratchesAndChanges

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalrolin.android.R
import com.zalrolin.android.features.ToolbarContainer
import com.zalrolin.android.features.common.ListItemDivider
import com.zalrolin.android.features.getLoadingSpinnerProvider
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ScratchesChangesBinding
import app.util.emptyString

@AndroidEntryPoint
class ScratchesChangesFragment : Hilt_ScratchesChangesFragment<ScratchesChangesBinding>() {
    /**
     * attachToParent is false because the fragment's view is attached to the container by the
     * FragmentManager, not by the inflater.
     */
    override fun inflate(inflater: LayoutInflater, container: ViewGroup?): ScratchesChangesBinding {
        return ScratchesChangesBinding.inflate(inflater, container, false)
    }

    override val screenName: String = "Scratches and Changes Screen"

    private val viewModel: ScratchesChangesViewModel by viewModels()
    private val navArgs: ScratchesChangesFragmentArgs by navArgs()

    /**
     * This is recomputed from the RecyclerView on each read, so it is null until
     * setupCurrentRaceRecyclerView has run or while an adapter of another type is installed.
     */
    private val scratchesChangesAdapter: ScratchesChangesAdapter?
        get() = views.scratchesChangesRecyclerView.adapter as? ScratchesChangesAdapter

    /**
     * Same lookup for the all-races list, which is filled by setupAllRacesRecyclerView.
     */
    private val scratchesChangesAdapterAllRaces: ScratchesChangesAdapter?
        get() = views.scratchesChangesAllRacesRecyclerView.adapter as? ScratchesChangesAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The spinner is keyed by this fragment's id, and each of the three outcome observers
        // hides it with the same id.
        this.activity?.let { activity ->
            activity.getLoadingSpinnerProvider()?.showLoadingSpinner(id)
        }
        // Adapters are installed before setRace and before the observers, so the first data that
        // is emitted has an adapter to receive it.
        setupRecyclerViews()
        setupAllRacesButton()
        val trackId = navArgs.trackId
        val trackType = navArgs.trackType
        val raceNumber = navArgs.raceId
        val trackKey = navArgs.trackKey
        // raceId from the arguments is passed as the race number.
        viewModel.setRace(trackId, trackType, raceNumber, trackKey, viewLifecycleOwner, Lifecycle.State.RESUMED)

        setupObservers()
    }

    private fun setupObservers() {
        observeHeaderLiveData()
        observeRaceConditions()
        observeScratchesChanges()
    }

    private fun observeHeaderLiveData() {
        // The pair is destructured into track name and race number. If either one is missing, the
        // user is sent back up the navigation stack.
        viewModel.headerLiveData.observe(viewLifecycleOwner, { (trackName, raceNumber) ->
            if (trackName == null || raceNumber == null) {
                findNavController().navigateUp()
            }
            (activity as? ToolbarContainer)?.setTitle(trackName.orEmpty(), raceNumber)
        })
    }

    private fun observeRaceConditions() {
        viewModel.raceConditions.observe(viewLifecycleOwner, {
            // first is the conditions text and second is the last-updated time text.
            views.scratchesChangesConditions.text = it.first
            views.scratchesChangesLastUpdatedTime.text = it.second
        })
    }

    private fun observeScratchesChanges() {
        // Data case: first holds the all-races data and second holds the current race's data, so
        // each adapter gets its own half.
        viewModel.allRacesNotEmpty.observe(viewLifecycleOwner, {
            views.scratchesChangesConditionsViewGroup.visibility = View.VISIBLE
            views.scratchesChangesAllRacesViewGroup.visibility = View.VISIBLE
            views.scratchesChangesRecyclerView.visibility = View.VISIBLE
            scratchesChangesAdapter?.submitScratchesChanges(it.second)
            scratchesChangesAdapterAllRaces?.submitScratchesChanges(it.first)
            this.activity?.let { activity ->
                activity.getLoadingSpinnerProvider()?.hideLoadingSpinner(id)
            }
        })
        // The current race has no changes, but other races may. The current list is replaced by a
        // no-changes message, while the all-races list still receives the map.
        viewModel.changesListIsEmpty.observe(viewLifecycleOwner, { map ->
            views.scratchesChangesRecyclerView.visibility = View.GONE
            views.scratchesChangesUnavailable.title = resources.getString(R.string.scratches_and_changes_no_changes)
            views.scratchesChangesUnavailable.mainMessage = String.emptyString()
            views.scratchesChangesUnavailable.visibility = View.VISIBLE
            scratchesChangesAdapterAllRaces?.submitScratchesChanges(map)
            this.activity?.let { activity ->
                activity.getLoadingSpinnerProvider()?.hideLoadingSpinner(id)
            }
        })
        // No data for any race: only the unavailable message stays visible, and every list and
        // group is hidden.
        viewModel.allRacesMapIsEmpty.observe(viewLifecycleOwner, {
            views.scratchesChangesUnavailable.title = resources.getString(R.string.scratches_changes_no_data_title)
            views.scratchesChangesUnavailable.mainMessage = resources.getString(R.string.scratches_changes_no_data_message)
            views.scratchesChangesUnavailable.visibility = View.VISIBLE

            views.scratchesChangesAllRacesRecyclerView.visibility = View.GONE
            views.scratchesChangesRecyclerView.visibility = View.GONE
            views.scratchesChangesAllRacesViewGroup.visibility = View.GONE
            views.scratchesChangesConditionsViewGroup.visibility = View.GONE
            this.activity?.let { activity ->
                activity.getLoadingSpinnerProvider()?.hideLoadingSpinner(id)
            }
        })
    }

    private fun setupAllRacesButton() {
        views.scratchesChangesAllRacesButton.setOnClickListener {
            // The toggle is driven by the list's own visibility, so icon and list stay in step. A
            // hidden list gets the remove icon and is shown; a visible list gets the add icon and
            // is hidden.
            val currentlyVisible = views.scratchesChangesAllRacesRecyclerView.visibility == View.VISIBLE
            if (currentlyVisible.not()) {
                views.scratchesChangesAllRacesButton.setImageResource(R.drawable.ic_remove_circle_outline)
            } else {
                views.scratchesChangesAllRacesButton.setImageResource(R.drawable.ic_add_circle_outline)
            }
            views.scratchesChangesAllRacesRecyclerView.visibility = if (currentlyVisible) View.GONE else View.VISIBLE
        }
    }

    private fun setupRecyclerViews() {
        setupAllRacesRecyclerView()
        setupCurrentRaceRecyclerView()
    }

    private fun setupAllRacesRecyclerView() {
        views.scratchesChangesAllRacesRecyclerView.apply {
            // Both adapters take the trackType from the arguments, which is Thoroughbred when the
            // bundle omits it.
            this.adapter = ScratchesChangesAdapter(navArgs.trackType)
            addItemDecoration(ListItemDivider())
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
    }

    private fun setupCurrentRaceRecyclerView() {
        views.scratchesChangesRecyclerView.apply {
            this.adapter = ScratchesChangesAdapter(navArgs.trackType)
            addItemDecoration(ListItemDivider())
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
    }
}
