package app.data.network

/**
 * A data wrapper that represents the [status] and [data] of a function that fetches data from
 * an API or cache location. When [status] is [ResourceStatus.ERROR], [headers] will represent
 * the headers in the response returned by the CDI server, and [error] will provide an object
 * containing details about the cause of the error. When [status] is [ResourceStatus.SUCCESS],
 * [headers] contain the headers returned by the call, and [data] represents the data in the
 * response returned by the API.
 */
class CdiResource<out T> private constructor(
  val status: ResourceStatus,
  val data: T? = null,
  val error: Throwable? = null,
  val headers: CdiResponseHeaders? = null) {
  /**
   * The constructor is private, so these factories are the only way to build a resource, and each
   * one fixes the status.
   */
  companion object {
    /**
     * Creates a successful resource response
     * */
    fun <D> success(data: D?, headers: CdiResponseHeaders? = null): CdiResource<D> {
      // The error stays null here. Data may be null even on success.
      return CdiResource(ResourceStatus.SUCCESS, data, headers = headers)
    }
    /**
     * Creates a queued resource response
     * */
    fun <D> pending(data: D?): CdiResource<D> {
      // A pending resource carries neither error nor headers, only whatever data is passed in.
      return CdiResource(ResourceStatus.PENDING, data)
    }
    /**
     * Creates an error resource response
     * */
    fun <D> error(error: Throwable, data: D?, headers: CdiResponseHeaders? = null): CdiResource<D> {
      // An error can still hold data and headers, so callers must check status rather than whether
      // data is null.
      return CdiResource(ResourceStatus.ERROR, data, error, headers)
    }
  }
}
