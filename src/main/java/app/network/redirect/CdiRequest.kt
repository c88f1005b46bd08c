/*
 * Wraps a Volley request around a CdiRequestOptions definition and turns its outcome into a
 * CdiResult<T> handed to onResponse. Callers fill the header and parameter maps before queuing,
 * and Volley reads them back through getUrl, getHeaders, getBody and getParams. The parse methods
 * run before delivery and record the authorization value and cache expiry into responseMetadata,
 * which the deliver methods attach to the result. Failures from either parse path or from Volley
 * itself reach the listener as CdiNetworkException, logged through eventManager first.
 */
package app.network.redirect

import android.net.Uri
import com.android.volley.AuthFailureError
import com.android.volley.Cache
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.zalrolin.android.data.network.CdiNetworkException
import com.zalrolin.android.data.network.models.CdiErrorResponse
import analytics.EventManager
import app.data.network.CdiRequestOptions
import app.data.network.CdiResponseHeaders
import app.data.network.CdiResult
import app.util.emptyString
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

class CdiRequest<T: Any?>(private val requestDef: CdiRequestOptions,
                          private val responseType: TypeToken<T>,
                          private val eventManager: EventManager,
                          private var onResponse: ((CdiResult<T>) -> Unit) = {}
) : Request<T>(requestDef.method.volleyCode, requestDef.url, null) {
    // Set on the first deliverResponse; cacheEntry keeps that delivery's cache timings so a later
    // delivery can be reported with them.
    private  var responseDelivered = false
    private var cacheEntry: Cache.Entry? = null

    private var responseMetadata: CdiResponseHeaders = CdiResponseHeaders()
    private val headers = mutableMapOf<String,String>()
    private val urlParams = mutableMapOf<String,String>()
    private val bodyParams = mutableMapOf<String,Any>()

    companion object

    // Looks up the exact key "authorization" and returns null if the headers or the key are
    // missing.
    private fun getAuthorization(headers: Map<String, String>?): String? = headers?.get("authorization")

    // Returns the larger of Poll-Interval and the maxAge entry of Cache-Control, or whichever of
    // them parses, or null if neither does. Cache-Control is split on commas, then each part on
    // '='. With "maxAge=60" and a Poll-Interval of 30, the result is 60. A part without '=' maps
    // to itself.
    private fun getCacheExpiry(headers: Map<String, String>?): Int? {
        val pollInterval = headers?.get("Poll-Interval")?.toIntOrNull()
        val extractMaxAge = headers?.get("Cache-Control")?.let { it ->
            it.split(',').map { kv ->
                kv.split('=').let { it.first() to it.last() }
            }.toMap()["maxAge"]?.toIntOrNull()
        }
        return if (pollInterval == null) extractMaxAge
        else {
            if (extractMaxAge == null) pollInterval
            else kotlin.math.max(extractMaxAge, pollInterval)
        }
    }

    // Replaces the whole metadata object, so any flag set earlier, such as requiresAuthentication,
    // is reset.
    private fun updateMetadata(response: NetworkResponse) {
        val cacheExpiry = getCacheExpiry(response.headers)
        val jwt = getAuthorization(response.headers)

        responseMetadata = CdiResponseHeaders(
                jwt = jwt,
                interval = cacheExpiry
        )
    }

    private fun logError(result: String?, e: VolleyError?) {
        requestDef.showProgress
    }

    // Query params are appended on each call. For GET, the body params also go into the query
    // string, using each value's toString.
    override fun getUrl(): String {
        val baseUri = Uri.parse(super.getUrl()).buildUpon()
        urlParams.forEach { baseUri.appendQueryParameter(it.key,it.value) }
        if (method == Request.Method.GET) bodyParams.forEach { baseUri.appendQueryParameter(it.key,it.value.toString()) }

        return baseUri.build().toString()
    }

    // The error body is decoded with the charset named in the headers and parsed as
    // CdiErrorResponse. Malformed JSON, or no network response at all, leaves errorResponse null.
    override fun parseNetworkError(volleyError: VolleyError): VolleyError {
        var result: String? = ""
        val gson = GsonBuilder()
                .create()
        val errorRes = volleyError.networkResponse?.let { networkResponse ->
            updateMetadata(networkResponse)
            var error: CdiErrorResponse?
            try {
                result = String(networkResponse.data,
                        Charset.forName(HttpHeaderParser.parseCharset(networkResponse.headers)))
                error = gson.fromJson(result, CdiErrorResponse::class.java)
            } catch (e: JsonSyntaxException) {
                error = null
            }
            logError(result, volleyError)
            error
        }
        // Done after updateMetadata so the flag is not lost when the metadata is rebuilt.
        if (volleyError is AuthFailureError) {
            responseMetadata = responseMetadata.copy(requiresAuthentication = true)
        }

        // Read from this request's own headers under the exact lowercase key; empty when absent.
        val useragent = headers["user-agent"] ?: String.emptyString()
        return CdiNetworkException(
                error = volleyError,
                headers = responseMetadata,
                errorResponse = errorRes,
                statusCode = volleyError.networkResponse?.statusCode,
                detail = useragent
        )
    }

    public override fun parseNetworkResponse(response: NetworkResponse): Response<T> {

        updateMetadata(response)

        val gson = GsonBuilder()
                .create()
        var parsed: String? = null
        return try {
            parsed = String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers)))
            // String types get the decoded text and ByteArray types get the raw bytes. Other types
            // go through Gson, and a null result, for example from a body of "null", becomes an
            // error instead of a success.
            val result = when {
                responseType.rawType == String::class.java -> parsed
                responseType.rawType == ByteArray::class.java -> response.data
                else -> gson.fromJson<T>(parsed, responseType.type)
            } as T? ?: return Response.error(CdiNetworkException(VolleyError(response), responseMetadata))

            // The response's cache headers decide how Volley caches this entry.
            Response.success(result, HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: UnsupportedEncodingException) {
            Response.error(CdiNetworkException(VolleyError(e), responseMetadata))
        } catch (e: JsonParseException) {
            Response.error(CdiNetworkException(VolleyError(e), responseMetadata))
        } finally {
            logError(parsed, null)
        }
    }

    fun addHeader(key: String, value: String) {
        headers[key] = value
    }

    fun addHeaders(newHeaders: Map<String, String>) {
        headers.putAll(newHeaders)
    }

    fun addParams(newParams: Map<String,Any>) {
        bodyParams.putAll(newParams)
    }

    fun addQueryParams(newParams: Map<String,String>) {
        urlParams.putAll(newParams)
    }

    // The re-auth resend carries the stored username and password as params.
    fun setCredentials(credentials: Map<String,String>) = addParams(credentials)

    // Errors not already built by parseNetworkError are wrapped with empty metadata, so the
    // listener always receives a CdiNetworkException.
    override fun deliverError(response: VolleyError) {
        val exception = when (response) {
            is CdiNetworkException -> response
            else ->  CdiNetworkException(response, CdiResponseHeaders())
        }
        eventManager.logEvent(exception, hashMapOf("url" to requestDef.url))
        onResponse(CdiResult.Failure(exception))
    }

    override fun deliverResponse(response: T) {
        if (!responseDelivered) {
            responseDelivered = true
            // Keeps the cache entry Volley attached to this request, or null if there is none.
            cacheEntry = getCacheEntry()
        } else {
            // A second delivery is reported together with the cache timings of the first one
            val detailsMap = hashMapOf<String, String>("url" to requestDef.url)
            cacheEntry?.let { entry ->
                detailsMap["softExpiresTimeMillis"] = entry.softTtl.toString()
                detailsMap["finalExpiresTimeMillis"] = entry.ttl.toString()
                detailsMap["currentTimeMillis"] = System.currentTimeMillis().toString()
            }
            val exception = CdiNetworkException(VolleyError("response received more than once"), responseMetadata)
            eventManager.logEvent(exception, detailsMap)
        }
        // Every delivery, duplicate or not, still reaches the listener as a success.
        onResponse(CdiResult.Success(response, responseMetadata))
    }

    fun setResponseListener(block: (CdiResult<T>) -> Unit) {
        // Replaces the callback given to the constructor.
        onResponse = block
    }

    override fun getBody(): ByteArray {
        // Only a non-GET request with forceRefresh sends bodyParams as JSON. Other requests use
        // Volley's default body, which is built from getParams.
        if (method == Request.Method.GET || !requestDef.forceRefresh) {
            return super.getBody()
        }

        val gson = Gson()
        return gson.toJson(bodyParams).toByteArray()
    }

    override fun getBodyContentType(): String {
        return when {
            // forceRefresh selects JSON regardless of the method.
            requestDef.forceRefresh -> "application/json"
            else -> super.getBodyContentType()
        }
    }

    override fun getHeaders(): MutableMap<String, String> {
        // Returns the live map, so headers added later are still seen when Volley reads them.
        return headers
    }

    public override fun getParams(): MutableMap<String, String> {
        // Values are stringified by template, so 3 becomes "3" and true becomes "true".
        val entries = bodyParams.map { (key, value) -> key to "$value" }
        return mutableMapOf(*entries.toTypedArray())
    }
}
