/*
 * Turns callbacks from a PayPal web page into one-shot results. The page calls the jsInterface
 * methods, each of which filters the token and posts a PayPalResult wrapped in Event to
 * payPalResult for observers, while isValidUrl limits loading to PayPal hosts and the app's server
 * hosts.
 */
package com.zalrolin.android.features.funding.paypal

import app.network.ServerSettings

import android.net.Uri
import android.webkit.JavascriptInterface
import analytics.EventManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util.Event
import app.util.empty
import webview.WebCallback

class PayPalViewModel(private val eventManager: EventManager) : ViewModel() {
    private val _payPalResult = MutableLiveData<Event<PayPalResult>>()
    val payPalResult: LiveData<Event<PayPalResult>> = _payPalResult

    val jsInterface = object : WebCallback {
        private fun postResult(result: PayPalResult) {
            // postValue is used rather than setValue because JavascriptInterface methods are
            // called off the main thread.
            _payPalResult.postValue(Event(result))
        }

        // Only PayPal EC tokens are passed on; anything else becomes an empty string
        private fun sanitizeToken(token: String?): String {
            // Example: EC- followed by exactly 17 letters or digits passes, while 16 or 18 such
            // characters, or any other prefix, give an empty string.
            val payPalTokenRegex = Regex("^EC-[0-9a-zA-Z]{17}$")
            return if (token == null || !(payPalTokenRegex matches token)) String.empty() else token
        }

        override fun isValidUrl(url: String): Boolean {
            val host = Uri.parse(url).host?.lowercase() ?: return false
            return host == "paypal.com" || host.endsWith(".paypal.com") || ServerSettings.isServerHost(host)
        }

        @JavascriptInterface
        override fun onCancel(token: String?) {
            postResult(PayPalResult(false, sanitizeToken(token)))
        }

        @JavascriptInterface
        override fun onComplete(token: String?) {
            val sanitized = sanitizeToken(token)
            // Completion counts as success only when the token survived filtering.
            postResult(PayPalResult(sanitized != String.empty(), sanitized))
        }

        @JavascriptInterface
        override fun onError(error: String, token: String?) {
            eventManager.logException(Exception("Error in PayPal return javascript: $error"))
            postResult(PayPalResult(false, sanitizeToken(token)))
        }

        @JavascriptInterface
        override fun onEvent(name: String, data: String?) {
            super.onEvent(name, data)
        }
    }
}
