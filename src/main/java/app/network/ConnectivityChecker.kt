/*
 * Declares the connectivity queries callers use: online, on Wi-Fi, and the connection type.
 */
package app.network

/**
 * Reports the device's network connection
 */
interface ConnectivityChecker {
    fun isNetworkConnected(): Boolean

    fun isWifiConnected(): Boolean

    /**
     * "wifi", "cellular" or "none"
     */
    fun getConnectionType(): String
}
