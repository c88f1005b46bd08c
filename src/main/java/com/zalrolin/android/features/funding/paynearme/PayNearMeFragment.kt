/*
 * Shows a PayNearMe page only when the URL from the navigation arguments passes the view model's
 * host check. Otherwise it leaves at once, returning to the funding method list.
 */
package com.zalrolin.android.features.funding.paynearme

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zalrolin.android.R
import webview.WebFragment

class PayNearMeFragment : WebFragment() {
    private val viewModel: PayNearMeViewModel by viewModels()
    private val navArgs: PayNearMeFragmentArgs by navArgs()

    private fun goBack(): Boolean {
        // Passing false keeps fundingMethodListFragment and removes only the screens above it.
        findNavController().popBackStack(R.id.fundingMethodListFragment, false)
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (viewModel.jsInterface.isValidUrl(navArgs.url)) {
            loadWebContent(navArgs.url, viewModel.jsInterface)
        } else goBack()
    }
}
