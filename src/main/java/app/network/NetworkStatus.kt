/*
 * Reports device connectivity through Android's ConnectivityManager, using the deprecated
 * NetworkInfo calls. getConnectionType combines the two checks into "wifi", "cellular" or "none".
 */
package app.network

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager

class NetworkStatus(private val context: Application) : ConnectivityChecker {

    /**
     * Looked up from the application on every access instead of being cached.
     */
    private val connectivityManager
        get() = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    @Suppress("DEPRECATION")
    override fun isNetworkConnected(): Boolean {
        // When there is no active network, the result is false.
        return connectivityManager.activeNetworkInfo?.isConnected ?: false
    }

    @Suppress("DEPRECATION")
    override fun isWifiConnected(): Boolean {
        val wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        return if (wifiNetworkInfo != null) {
            wifiNetworkInfo.isConnected
        } else {
            // No dedicated Wi-Fi info: connected if any known network reports a connection
            return connectivityManager.allNetworks.fold(false) { connected, network ->
                if (!connected) {
                    val networkInfo = connectivityManager.getNetworkInfo(network)
                    networkInfo?.isConnected ?: false
                } else {
                    connected
                }
            }
        }
    }

    override fun getConnectionType(): String {
        return when {
            // Wi-Fi is tested first because a Wi-Fi link would also pass isNetworkConnected, so a
            // device with both Wi-Fi and cellular reports "wifi".
            isWifiConnected() -> "wifi"
            isNetworkConnected() -> "cellular"
            else -> "none"
        }
    }

}
