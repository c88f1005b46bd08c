/*
 * Provides the web callback whose isValidUrl accepts a URL only when its host is one of two
 * domains or their subdomains, or a host that ServerSettings reports as a server host.
 */
package com.zalrolin.android.features.funding.paynearme

import app.network.ServerSettings

import android.net.Uri
import analytics.EventManager
import androidx.lifecycle.ViewModel
import webview.WebCallback

class PayNearMeViewModel(private val eventManager: EventManager) : ViewModel() {
    val jsInterface: WebCallback = object : WebCallback {
        override fun isValidUrl(url: String): Boolean =
            with(Uri.parse(url)) {
                matchesDomain(host, "paynearme-sandbox.com") ||
                        matchesDomain(host, "paynearme.com") ||
                        ServerSettings.isServerHost(host)
            }

        private fun matchesDomain(host: String?, domain: String): Boolean {
            val name = host?.lowercase() ?: return false
            // Lowercasing makes "Pay.PayNearMe.com" match. The dot prefix accepts
            // "a.paynearme.com" but rejects "xpaynearme.com".
            return name == domain || name.endsWith(".$domain")
        }
    }
}
