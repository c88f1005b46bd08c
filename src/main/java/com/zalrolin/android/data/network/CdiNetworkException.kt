/*
 * Wraps a Volley failure together with the parsed response headers, an optional error body and
 * extra detail for callers.
 */
package com.zalrolin.android.data.network

import com.android.volley.VolleyError
import app.data.network.CdiResponseHeaders
import com.zalrolin.android.data.network.models.CdiErrorResponse

class CdiNetworkException(
    error: VolleyError,
    val headers: CdiResponseHeaders,
    val errorResponse: CdiErrorResponse? = null,
    val statusCode: Int? = error.networkResponse?.statusCode,
    val detail: String? = null
) : VolleyError(error)
