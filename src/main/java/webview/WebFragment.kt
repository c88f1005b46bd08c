/*
 * Hosts a WebView in a fragment and shows a loading spinner from creation until a page finishes
 * loading or the fragment is destroyed. loadWebContent checks the URL with the given WebCallback,
 * registers that callback as both navigation filter and JavaScript bridge, then loads the page, so
 * it needs the view created first.
 */
package webview

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zalrolin.android.features.getLoadingSpinnerProvider
import app.ui.binding.FragmentWebviewBinding

/**
 * Acts similar to a webview activity.
 */
abstract class WebFragment : Hilt_WebFragment<FragmentWebviewBinding>() {

    /**
     * Stays null until a callback is registered, and while null every navigation is let through.
     */
    private var webCallback: WebCallback? = null

    private val client = object : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val callback = webCallback ?: return false
            // Returning true cancels the navigation, so any URL the callback rejects is never
            // opened.
            return !callback.isValidUrl(request.url.toString())
        }

        override fun onPageFinished(view: WebView, url: String?) {
            super.onPageFinished(view, url)
            // The spinner is keyed by this fragment's id, matching the show call in onCreate.
            activity?.getLoadingSpinnerProvider()?.hideLoadingSpinner(id)
        }
    }

    fun loadWebContent(url: String, callback: WebCallback?) {
        // A rejected URL is dropped quietly: this callback is not registered and nothing is
        // loaded.
        if (null != callback && !callback.isValidUrl(url)) return
        if(null != callback) setJavascriptInterface(callback)
        views.webView.loadUrl(url)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.getLoadingSpinnerProvider()?.showLoadingSpinner(id)
    }

    override fun onDestroy() {
        super.onDestroy()
        requireActivity().getLoadingSpinnerProvider()?.hideLoadingSpinner(id)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        disableScrollableToolbar()

        views.webView.webViewClient = client

        // Note: The following enables javascript. BE VERY CAREFUL if reusing for other apps,
        // only javascript that can be trusted should be loaded.
        views.webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            setAppCacheEnabled(true)
        }
    }

    fun setJavascriptInterface(jsInterface: WebCallback) {
        webCallback = jsInterface
        views.webView.addJavascriptInterface(jsInterface, "CduxNativeAndroidApp")
    }

    override fun inflate(inflater: LayoutInflater, container: ViewGroup?) = FragmentWebviewBinding.inflate(inflater, container, false)
}
