/*
 * Shows the will-pays screen for one race. On view creation it passes the navigation arguments to
 * the view model, sets up the list, and then follows the view model's uiState while the view
 * lifecycle is active. Each state sets the spinner, list and error visibility and hands any data
 * to WillPaysAdapter.
 */
package com.zalrolin.android.features.races.raceData.willpays

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.navArgs
import app.ui.binding.WillPaysBinding
import com.zalrolin.android.features.common.ListItemDivider
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WillPaysFragment : Hilt_WillPaysFragment<WillPaysBinding>() {
    companion object {
        /**
         * Puts the arguments into the fragment's arguments bundle, which navArgs reads back
         * through WillPaysFragmentArgs.fromBundle.
         */
        fun newInstance(args: WillPaysFragmentArgs): WillPaysFragment {
            return WillPaysFragment().apply {
                arguments = args.toBundle()
            }
        }
    }

    override fun inflate(inflater: LayoutInflater, container: ViewGroup?) =
        WillPaysBinding.inflate(inflater, container, false)

    private val viewModel: WillPaysViewModel by viewModels()
    private val navArgs: WillPaysFragmentArgs by navArgs()

    override val screenName = "Will Pays Screen"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        navArgs.apply {
            // Passes viewLifecycleOwner so the view model's work can be tied to this view's
            // lifetime, not the fragment's.
            viewModel.onInit(briscode, trackType, race, viewLifecycleOwner)
        }

        views.willPaysListRecycler.apply {
            // A new adapter is made each time the view is created, so list contents come only from
            // the next state that has data.
            adapter = WillPaysAdapter()

            addItemDecoration(ListItemDivider())
        }

        // asLiveData turns the flow into LiveData, and observing it with viewLifecycleOwner stops
        // updates once the view is destroyed.
        viewModel.uiState.asLiveData().observe(viewLifecycleOwner) { state ->
            views.loadingSpinner.visibility = if (state.loading) View.VISIBLE else View.GONE
            // The three flags are applied separately, so loading, data and error can show at the
            // same time.
            views.willPaysListRecycler.visibility = if (state.hasData) View.VISIBLE else View.GONE
            views.willpaysError.visibility = if (!state.hasError) View.GONE else View.VISIBLE

            // A list is submitted only when hasData is true; otherwise the adapter keeps the list
            // it already has, even while the recycler is hidden.
            if(state.hasData)
                (views.willPaysListRecycler.adapter as? WillPaysAdapter)?.submitList(state.data)
        }
    }
}
