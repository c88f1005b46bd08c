/*
 * Shows a dialog listing past-performance products, redrawn entirely from the PastPerformanceState
 * that PastPerformancesViewModel emits. The state flow is observed as LiveData bound to the view
 * lifecycle. Each emission sets the spinner, empty-message and list visibility, may show an error
 * snackbar, and may launch login or a PDF viewer. Item clicks and launch failures go back to the
 * view model. Both launched activities report their closing through one shared result launcher.
 */
package com.zalrolin.android.features.races.dalteria

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ProductsBinding
import app.util.IntentUtils
import com.google.android.material.snackbar.Snackbar
import com.zalrolin.android.R
import com.zalrolin.android.features.login.LoginActivity
import dagger.hilt.android.AndroidEntryPoint
import app.dialogs.ViewBoundBottomSheetDialogFragment.Companion.ToolbarStyle

@AndroidEntryPoint
class PastPerformanceDialogFragment : Hilt_PastPerformanceDialogFragment<ProductsBinding>(R.layout.fragment_past_performances) {

    companion object {
        /**
         * The keys here must match the ones used wherever these arguments are read, because this
         * class never reads them back.
         */
        fun newInstance(
            raceNumber: Int,
            brisCode: String,
            trackType: String,
            raceDate: String
        ): PastPerformanceDialogFragment {
            return PastPerformanceDialogFragment().apply {
                arguments = bundleOf(
                    "race_number" to raceNumber,
                    "bris_code" to brisCode,
                    "track_type" to trackType,
                    "race_date" to raceDate,
                )
            }
        }
    }

    override val toolbarStyle: ToolbarStyle = ToolbarStyle.DARK

    private val viewModel: PastPerformancesViewModel by viewModels()

    /**
     * Registered as a field so registration happens before the fragment starts, which the result
     * API requires. Login and the PDF viewer share this launcher, so closing either one calls
     * onActivityClosed.
     */
    private val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.onActivityClosed()
    }

    override fun bindContentView(view: View): ProductsBinding {
        return ProductsBinding.bind(view)
    }

    private fun setupRecyclerView() {
        views.ppProductsRecyclerview.apply {
            adapter = PastPerformanceProductsAdapter {
                viewModel.onPpProductClicked(it)
            }
            layoutManager = LinearLayoutManager(context)
        }
    }

    private fun updatePastPerformances(state: PastPerformanceState) {
        // Set visibility of spinner and data
        views.apply {
            ppLoadingSpinner.visibility = if (state.loading) View.VISIBLE else View.GONE
            // Example: isInitialLoad false with hasData false shows the empty message. During the
            // initial load the message stays hidden even when there is no data.
            noPps.visibility = if (!state.isInitialLoad && !state.hasData) View.VISIBLE else View.GONE
            ppProductsGroup.visibility = if (state.hasData) View.VISIBLE else View.GONE
        }

        // Was there an error?
        state.pPProductError?.let {
            // A per-error string resource is used when present, otherwise the generic message.
            // LENGTH_INDEFINITE keeps the snackbar up until it is dismissed.
            val message = it.errorMessage?.let { getString(it) }
                ?: getString(R.string.past_performances_error_message)
            Snackbar.make(views.root, message, Snackbar.LENGTH_INDEFINITE).show()
        }

        // Show the login activity if we should
        if (state.showLogin) {
            // Login is launched again on every emission where showLogin is still set.
            activityResultLauncher.launch(LoginActivity.newIntent(requireContext()))
        }

        // Show the product if we have one
        if (state.showProduct) {
            val intent = Intent()
            // The product URL is opened as a PDF through an implicit intent.
            IntentUtils.setDataAndType(intent, state.productUrl, "application/pdf", true)
            try {
                activityResultLauncher.launch(intent)
            } catch (e: ActivityNotFoundException) {
                viewModel.onShowProductFailed(e)
            }
        }

        // If we have data let's show it
        if (state.hasData) {
            (views.ppProductsRecyclerview.adapter as? PastPerformanceProductsAdapter)?.apply {
                // The cast gives null for any other adapter, and then the list is left unchanged.
                setProducts(state.pastPerformanceProducts)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbarVisible(true)
        setToolbarTitle(getString(R.string.past_performances))

        setupRecyclerView()

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so views are
        // not touched after that.
        viewModel.pastPerformanceState.asLiveData()
            .observe(viewLifecycleOwner) { state ->
                updatePastPerformances(state)
            }
    }
}
