/*
 * Reads an optional server override from a JVM system property. host swaps it in for a caller's
 * default. isServerHost compares only the host part, ignoring case, and is false while the
 * property is unset.
 */
package app.network

/**
 * The one setting that points the app at another wagering server: the system property
 * `zalrolin.server` (for example `http://127.0.0.1:8080`). When it is set, the API base URL and
 * every host the app builds links from (geocode, silks, offer images, past-performance products,
 * PayPal return) become that server, and the web views accept its host. Unset, each keeps the
 * code's own value.
 */
object ServerSettings {
    private val server: String? get() = System.getProperty("zalrolin.server")?.trimEnd('/')

    /**
     * The whole value, scheme and port included, replaces default.
     */
    fun host(default: String): String = server ?: default

    /** True for the configured server's host, so its pages pass the web views' allow-lists. */
    fun isServerHost(host: String?): Boolean =
        server?.let { android.net.Uri.parse(it).host.equals(host, ignoreCase = true) } ?: false
}
