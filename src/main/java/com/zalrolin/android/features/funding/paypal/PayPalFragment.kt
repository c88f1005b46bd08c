/*
 * Loads a PayPal page after the view model's URL check and returns the outcome to the screen that
 * asked for it. Each payPalResult event becomes a fragment result under the resultCode from the
 * navigation arguments, with keys complete and token, and then this screen closes. An invalid URL
 * closes the screen without sending any result.
 */
package com.zalrolin.android.features.funding.paypal

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import webview.WebFragment

class PayPalFragment : WebFragment() {
    override val screenName = "PayPal WebView"
    private val viewModel: PayPalViewModel by viewModels()
    private val navArgs: PayPalFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.payPalResult.observe(viewLifecycleOwner, Observer {
            it.getContentIfNotHandled()?.let { result ->
                setFragmentResult(navArgs.resultCode, Bundle().apply {
                    putBoolean("complete", result.complete)
                    putString("token", result.token)
                })
                // Popping after setFragmentResult lets the earlier screen receive the result once
                // it is started again.
                findNavController().popBackStack()
            }
        })

        if (viewModel.jsInterface.isValidUrl(navArgs.url)) {
            loadWebContent(navArgs.url, viewModel.jsInterface)
        } else findNavController().popBackStack()
    }
}
