package app.data.network

/**
 * A class that describes the status of a given resource.
 */
enum class ResourceStatus private constructor(private val label: String) {
    SUCCESS("success"),
    ERROR("error"),
    /**
     * PENDING is neither success nor error, so NetworkPoller keeps the request open.
     */
    PENDING("pending");
}
