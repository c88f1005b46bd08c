// Stands in for Firebase Remote Config (com.google.firebase:firebase-config): fetches the values from the replacement server's /stub/remote-config when the zalrolin.server property is set.
package com.google.firebase.remoteconfig

import app.network.ServerSettings
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.gson.JsonParser
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/**
 * Values live in memory. fetchAndActivate reads `<server>/stub/remote-config` (a JSON object of
 * key to value) on a background thread when the `zalrolin.server` system property names a
 * server, and makes those values the active ones. Without a server nothing is fetched and the
 * task gives false. The settings are kept, but every fetch goes to the server: there is no
 * quota to save, and a test that changes the server's values sees them on its next fetch.
 * A key with no value reads as "".
 */
class FirebaseRemoteConfig private constructor() {

    @Volatile
    private var active: Map<String, String> = emptyMap()

    @Volatile
    private var settings = FirebaseRemoteConfigSettings.Builder().build()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    /** Completes with true when fetched values became active, false when nothing changed. */
    fun fetchAndActivate(): Task<Boolean> {
        val server = ServerSettings.host("").ifEmpty { null } ?: return Tasks.forResult(false)
        val result = TaskCompletionSource<Boolean>()
        fetcher.execute {
            try {
                result.setResult(fetchFrom(server))
            } catch (e: Exception) {
                result.setException(e)
            }
        }
        return result.task
    }

    fun getString(key: String): String = active[key] ?: DEFAULT_VALUE_FOR_STRING

    private fun fetchFrom(server: String): Boolean {
        val connection = URL("$server/stub/remote-config").openConnection() as HttpURLConnection
        val fetched = try {
            connection.connectTimeout = TIMEOUT_MS
            connection.readTimeout = TIMEOUT_MS
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IOException("Remote config fetch failed: HTTP ${connection.responseCode}")
            }
            val body = connection.inputStream.bufferedReader().use { it.readText() }
            JsonParser.parseString(body).asJsonObject.entrySet().filterNot { it.value.isJsonNull }.associate { (key, value) ->
                key to if (value.isJsonPrimitive) value.asString else value.toString()
            }
        } finally {
            connection.disconnect()
        }
        val changed = fetched != active
        active = fetched
        return changed
    }

    companion object {
        const val DEFAULT_VALUE_FOR_STRING = ""
        private const val TIMEOUT_MS = 10_000

        private val fetcher = Executors.newSingleThreadExecutor { runnable ->
            Thread(runnable, "remote-config-fetch").apply { isDaemon = true }
        }

        @Volatile
        private var instance: FirebaseRemoteConfig? = null

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig =
            instance ?: synchronized(this) { instance ?: FirebaseRemoteConfig().also { instance = it } }
    }
}
