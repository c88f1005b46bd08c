package app.data.network

/**
 * Response headers returned by some CDI API calls
 */
data class CdiResponseHeaders(
  /**
   * The JWT returned in the response headers, representing the user's logged in
   * account session, if any
   */
  val jwt: String? = null,
  /**
   * Specifies how frequently the requesting service should repeat this API call
   */
  val interval: Int? = null,
  /**
   * When true, specifies that the user must be logged in to send a request to load the data
   * associated with this call
   */
  val requiresAuthentication: Boolean = false
)
