/*
 * Bridge between a web page and the app: isValidUrl gates URLs, and the script-callable hooks
 * default to doing nothing.
 */
package webview

import android.webkit.JavascriptInterface

interface WebCallback {

    fun isValidUrl(url: String): Boolean

    @JavascriptInterface
    fun onError(error: String, message: String?) {}

    @JavascriptInterface
    fun onComplete(message: String?) {}

    @JavascriptInterface
    fun onCancel(message: String?) {}

    @JavascriptInterface
    fun onEvent(name: String, data: String?) {}

}
