package app.data.network

import com.android.volley.Request

/**
 * The HTTP method of an API request: reads are GET, changes are POST
 */
enum class CdiMethod(val volleyCode: Int) {
  GET(Request.Method.GET),
  POST(Request.Method.POST)
}

/**
 * The custom configurations applied to an API request sent using [CdiService]
 */
class CdiRequestOptions(
  /**
   * The URL of the request
   * */
  val url: String,
  /**
   * The number of times that the request can be re-attempted if it fails
   * */
  val retryCount: Int,
  /**
   * The HTTP method the request is sent with
   */
  val method: CdiMethod = CdiMethod.GET,
  /**
   * When set, loads the response data from the cache if it is available
   * */
  val useCache: Boolean? = false,
  /**
   * If true, the value stored in the cache will be overwritten with the response returned by the API
   */
  val forceRefresh: Boolean = false,
  /**
   * Defines whether to display a loading indicator while the request is being processed
   */
  val showProgress: Boolean = false,
  /**
   * Defines whether to continue to retry the call (up to [retryCount]) if it fails
   */
  val retryOnFailure: Boolean = false,
  /**
   * If false, the request can be made and the response can be returned to the
   * caller without having an account logged in.
   */
  val requiresLogin: Boolean = false,
  /**
   * Marks a request that should not be sent again while one like it is in flight
   */
  val singleton: Boolean = false
)
