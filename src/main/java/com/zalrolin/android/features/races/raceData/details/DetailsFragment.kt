/*
 * Shows the text details of one race. The navigation arguments supply a race key and a race id:
 * the id goes into the host activity's toolbar subtitle, and the key goes to DetailsViewModel.
 * That view model's state flow then drives the spinner, the details text or the error view. The
 * load starts before observation begins, but because uiState is a StateFlow the observer still
 * receives its latest value.
 */
package com.zalrolin.android.features.races.raceData.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.navArgs
import app.ui.binding.RaceDetailsBinding
import com.zalrolin.android.R
import com.zalrolin.android.features.ToolbarContainer
import app.util.toSpannedStrippingLinks

class DetailsFragment : Hilt_DetailsFragment<RaceDetailsBinding>() {
    private val vm by viewModels<DetailsViewModel>()
    private val navArgs by navArgs<DetailsFragmentArgs>()

    override val screenName = "Race Details Screen"

    override fun inflate(inflater: LayoutInflater, container: ViewGroup?): RaceDetailsBinding =
        RaceDetailsBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The subtitle is set only when the hosting activity implements ToolbarContainer, and
        // otherwise this step is skipped.
        val toolbarProvider: ToolbarContainer? = activity as? ToolbarContainer
        toolbarProvider?.apply {
            val text = getString(R.string.race_details_race_indicator, navArgs.raceId)
            setSubTitle(text, false)
        }
        // Runs on every view creation, so recreating this fragment's view starts a fresh load.
        vm.getRaceDetails(navArgs.raceKey)
        // Observing with viewLifecycleOwner ties the subscription to the view, so no updates reach
        // views that have been destroyed.
        vm.uiState.asLiveData().observe(viewLifecycleOwner) { state ->
            views.loadingSpinner.visibility = if (state.loading) View.VISIBLE else View.GONE
            // Data is checked before error, so a state holding both shows the details, and a state
            // with neither only updates the spinner.
            when {
                state.hasData -> showDetails(state.data!!)
                state.hasError -> showError()
            }
        }
    }

    private fun showDetails(raceDetails: String) {
        views.detailsFragDetails.text =
            getString(R.string.race_details_text, raceDetails).toSpannedStrippingLinks()
        views.detailsFragDetails.visibility = View.VISIBLE
    }

    private fun showError() {
        views.detailsFragDetails.visibility = View.GONE
        views.raceDetailsError.visibility = View.VISIBLE
    }

    companion object
}
