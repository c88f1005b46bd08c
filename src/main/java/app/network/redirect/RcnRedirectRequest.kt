/*
 * Resolves a URL by issuing a GET and reading the Location of a 302 reply. A 302 arrives through
 * the error path: parseNetworkError stores the Location in redirectUrl, and deliverError hands it
 * to onComplete as if it had succeeded. A non-error response is logged as unexpected and delivers
 * the request URL itself. Either way onComplete receives a string, which is empty when no Location
 * was found.
 */
package app.network.redirect

import android.net.Uri
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import analytics.EventManager
import app.util.emptyString
import java.nio.charset.Charset

class RcnRedirectRequest(url: String,
                         private val eventManager: EventManager,
                         private val onComplete: (String) -> Unit
) : Request<String>(Request.Method.GET, url, null) {

    /**
     * Entries added by addHeader are returned from getParams, so getUrl sends them as query
     * parameters.
     */
    private val headers = mutableMapOf<String, String>()
    /**
     * Empty until parseNetworkError runs; deliverError passes whatever value it holds at that
     * point.
     */
    private var redirectUrl: String = String.emptyString()

    companion object

    /**
     * Decodes the body with the charset from the headers, falling back to the platform default on
     * any exception. It then logs the body together with the status code and the Location header.
     */
    private fun logRedirectFailure(volleyError: VolleyError, description: String) {
        val errorResponse = volleyError.networkResponse?.let {  networkResponse ->
            try {
                String(networkResponse.data, Charset.forName(HttpHeaderParser.parseCharset(networkResponse.headers)))
            } catch (e: Exception) {
                String(networkResponse.data)
            }
        }
        val errorBody = errorResponse ?: String.emptyString()
        val locationHeader = volleyError.networkResponse?.headers?.get("Location")
        eventManager.logError(volleyError, hashMapOf(
                "ResponseBody" to errorBody,
                "ResponseCode" to volleyError.networkResponse?.statusCode,
                "LocationHeader" to locationHeader
        ), description, "RcnRequest")
    }

    override fun getUrl(): String {
        val baseUri = Uri.parse(super.getUrl()).buildUpon()
        params.forEach { baseUri.appendQueryParameter(it.key,it.value) }
        return baseUri.build().toString()
    }

    public override fun parseNetworkError(volleyError: VolleyError): VolleyError {
        val result = when (volleyError.networkResponse?.statusCode) {
            // Any other status, or a 302 without a Location header, yields an empty string.
            302 -> volleyError.networkResponse.headers?.get("Location") ?: String.emptyString()
            else -> String.emptyString()
        }
        redirectUrl = result
        if (result.isBlank()) {
            logRedirectFailure(volleyError, "Could not get RCN video URL")
        }
        return volleyError
    }

    public override fun parseNetworkResponse(response: NetworkResponse): Response<String> {
        logRedirectFailure(VolleyError(response), "RCN did NOT return a 302 REDIRECT")
        // url resolves through getUrl, so the delivered string includes the query parameters.
        return Response.success(url, HttpHeaderParser.parseCacheHeaders(response))
    }

    fun addHeader(key: String, value: String) {
        headers[key] = value
    }

    override fun deliverResponse(response: String) {
        onComplete(response)
    }

    // The redirect arrives as an error; hand on the Location captured while parsing it
    override fun deliverError(response: VolleyError) {
        deliverResponse(redirectUrl)
    }

    override fun getParams(): MutableMap<String, String> {
        return headers
    }
}
