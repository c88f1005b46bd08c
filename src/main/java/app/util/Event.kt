package app.util

/**
 * Wraps content that is meant to be consumed once.
 */
open class Event<out T>(val content: T) {

    var handled = false
        private set // Allow external read but not write

    /**
     * Returns the content and prevents its use again.
     */
    fun getContentIfNotHandled(): T? {
        // The first call gets the content and later calls get null, so a re-delivered event is not
        // acted on twice.
        return if (handled) {
            null
        } else {
            handled = true
            content
        }
    }

    /**
     * Returns the content, even if it's already been handled.
     */
    fun peekContent(): T = content
}
