/*
 * Shows one race's pools, probables and will-pays pages in a tabbed pager once the race's track
 * data has loaded. onViewCreated asks the view model to load the track from the navigation
 * arguments and observes its UI state on the view lifecycle. Each state shows or hides the spinner
 * and tabs, returns to the program screen on error, and on data sets the toolbar and builds the
 * pager. The tab mediator created in setupViewPager is kept in a field so that onDestroyView can
 * detach it.
 */
package com.zalrolin.android.features.races.raceData

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.tabs.TabLayoutMediator
import com.zalrolin.android.R
import com.zalrolin.android.features.DeepLinkHandler
import com.zalrolin.android.features.ToolbarContainer
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.RaceDataBinding
import java.util.Locale

@AndroidEntryPoint
class RaceDataFragment: Hilt_RaceDataFragment<RaceDataBinding>() {

    private val viewModel: RaceDataViewModel by viewModels()
    private val navArgs: RaceDataFragmentArgs by navArgs()

    private var tabMediator: TabLayoutMediator? = null

    /**
     * Null until setupViewPager has installed an adapter, or when the pager holds an adapter of
     * another type.
     */
    private val pagerAdapter: RaceDataFragmentAdapter?
        get() = views.raceDataViewPager.adapter as? RaceDataFragmentAdapter

    private fun setupToolbar(trackName: String) {
        (activity as? ToolbarContainer)?.apply {
            setTitle(trackName.uppercase(Locale.getDefault()))
            setSubTitle(getString(R.string.race_details_race_indicator, navArgs.raceId), true)
        }
    }

    private fun setupViewPager(raceKey: String) {

        views.raceDataViewPager.adapter = RaceDataFragmentAdapter(
            navArgs.trackId,
            navArgs.trackType,
            navArgs.raceId,
            raceKey,
            this
        )

        // Swiping is disabled, so the page changes only through the tabs or setCurrentItem.
        views.raceDataViewPager.isUserInputEnabled = false

        tabMediator = TabLayoutMediator(views.raceDataTabLayout, views.raceDataViewPager) { tab, position ->
            val tabItem = pagerAdapter?.getItem(position)
            tab.text = tabItem?.displayName
            tab.tag = tabItem
        }.apply { attach() }

        // An explicit showTab argument wins and is matched case-insensitively against the enum
        // names, with unknown names falling back to POOLS. Otherwise the last deep-link segment is
        // compared with each tab's deepLinkName, so "will-pays" selects WILL_PAYS. With neither,
        // POOLS is used.
        val selectedTab = navArgs.showTab?.let { PPWTabs.fromString(it) } ?: run {
            (activity as? DeepLinkHandler)?.let { handler ->
                PPWTabs.values().find { handler.isLastDeepLinkSegment(it.deepLinkName) }
            } ?: PPWTabs.POOLS
        }

        // Passing false jumps straight to the page without a scroll animation.
        views.raceDataViewPager.setCurrentItem(selectedTab.position, false)
    }

    override fun inflate(inflater: LayoutInflater, container: ViewGroup?): RaceDataBinding {
        return RaceDataBinding.inflate(inflater, container, false)
    }

    /**
     * The mediator is detached and cleared before super, so it no longer references the pager and
     * tab layout of the destroyed view.
     */
    override fun onDestroyView() {
        tabMediator?.detach()
        tabMediator = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.loadTrack(navArgs.trackId, navArgs.trackType, navArgs.raceId, navArgs.trackKey)
        viewModel.uiState.asLiveData().observe(viewLifecycleOwner) { uiState ->
            views.loadingSpinner.isVisible = uiState.loading
            views.raceDataTabLayout.isVisible = uiState.hasData

            if (uiState.hasError) {
                findNavController().popBackStack(R.id.programFragment, false)
            }

            if (uiState.hasData) {
                val raceDataModel = (uiState.data as RaceDataModel)
                setupToolbar(raceDataModel.trackName)
                setupViewPager(raceDataModel.raceKey)
            }
        }
    }

    companion object
}
