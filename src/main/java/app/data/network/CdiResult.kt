/*
 * Represents a CDI call's outcome: success with data and response headers, or failure with a
 * network exception.
 */
package app.data.network

import com.zalrolin.android.data.network.CdiNetworkException

sealed class CdiResult<out T> {
  data class Success<out T>(val data: T, val headers: CdiResponseHeaders) : CdiResult<T>()
  class Failure<out T>(val error: CdiNetworkException) : CdiResult<T>()
}
