/*
 * Gives access to Firebase Remote Config through an instance created on first use, with a minimum
 * fetch interval set. Values are read as strings or parsed as JSON with Gson on the IO dispatcher.
 * fetchAndActivate suspends until Firebase's fetch-and-activate task finishes.
 */
package app.tracking

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class RemoteConfigProvider {

    /**
     * The factory object implements Function0, so lazy() takes it as its initializer; the default
     * synchronized mode builds the instance once.
     */
    private val configLazy = lazy(RemoteConfigFactory)
    private val config get() = configLazy.value

    fun getString(key: String): String {
        return config.getString(key)
    }

    suspend fun <T> getJson(key: String, typeToken: TypeToken<T>): T = withContext(Dispatchers.IO) {
        // Passing the token's type lets generic targets such as lists keep their element type.
        GsonBuilder().create().fromJson<T>(getString(key), typeToken.type)
    }

    suspend fun fetchAndActivate() {
        config.fetchAndActivate().await()
    }

    private object RemoteConfigFactory : Function0<FirebaseRemoteConfig> {
        override fun invoke(): FirebaseRemoteConfig {
            val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(REMOTE_CONFIG_SETTINGS)
                .build()
            // The settings task is not awaited, so it may still be pending when the instance is
            // first used.
            return FirebaseRemoteConfig.getInstance().apply { setConfigSettingsAsync(configSettings) }
        }

        // Minimum fetch interval in seconds
        private const val REMOTE_CONFIG_SETTINGS = 15 * 60L
    }

    companion object
}
