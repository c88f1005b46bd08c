/*
 * Reads the end-of-life config from remote config and keeps a stored flag and the last prompt date
 * in the data store. checkEndOfLifeStatus refreshes the flag, and checkEndOfLife checks that flag
 * before fetching, so it returns null until the flag is set true. The companion schedules
 * AppEndOfLifeWorker once a day.
 */
package app.endoflife

import android.content.Context
import com.google.gson.reflect.TypeToken
import analytics.EventManager
import app.datastore.DataStoreManager
import app.datastore.PreferenceKeys
import app.tracking.RemoteConfigProvider
import com.zalrolin.android.utilities.endoflife.AppEndOfLifeWorker
import com.zalrolin.android.data.models.AppEndOfLifeConfig
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

/**
 * The TypeToken subclass keeps the generic type at runtime so getJson can build an
 * AppEndOfLifeConfig.
 */
private class EndOfLifeConfigTypeToken : TypeToken<AppEndOfLifeConfig>()

class AppEndOfLifeManager(private val configuration: RemoteConfigProvider,
                          private val dataStoreManager: DataStoreManager,
                          private val eventManager: EventManager) {

    private suspend fun fetchEndOfLifeConfig(): AppEndOfLifeConfig? {
        return configuration.getJson("app_version_end_of_life", EndOfLifeConfigTypeToken())
    }

    public suspend fun checkEndOfLife(): AppEndOfLifeConfig? {
        if (!dataStoreManager.hasEndOfLife()) {
            return null
        }

        return fetchEndOfLifeConfig()
    }

    public suspend fun checkEndOfLifeStatus(): Boolean {
        // True only when a config exists and its appState is not blank; a missing config stores
        // false.
        val hasEndOfLife = fetchEndOfLifeConfig()?.let { eolConfig ->
            return@let !eolConfig.appState.isBlank()
        } ?: false

        dataStoreManager.setHasEndOfLife(hasEndOfLife)

        return hasEndOfLife
    }

    suspend fun getLastWarningDate(): Date? {
        val dateString = dataStoreManager.getDate(PreferenceKeys.lastEolPromptTimestampKey)

        // Takes the first value the stored date flow emits and stops collecting.
        return dateString.first()
    }

    suspend fun saveLastWarningDate(date: Date) {
        dataStoreManager.setDate(PreferenceKeys.lastEolPromptTimestampKey, date)
    }

    companion object {

        fun schedulePeriodicCheck(appContext: Context) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // Runs every 24 hours, starting one minute after it is enqueued, and only while a
            // network is connected.
            val checkEndOfLifeStatus = PeriodicWorkRequest.Builder(AppEndOfLifeWorker::class.java, 24L, TimeUnit.HOURS)
                .setConstraints(constraints)
                .setInitialDelay(1L, TimeUnit.MINUTES)
                .build()

            // KEEP leaves a request already scheduled under this name untouched, so repeated calls
            // do not reset its timing.
            WorkManager.getInstance(appContext.applicationContext)
                .enqueueUniquePeriodicWork(TAG_APP_EOL_STATUS_CHECK,
                    ExistingPeriodicWorkPolicy.KEEP,
                    checkEndOfLifeStatus)
        }

        private const val TAG_APP_EOL_STATUS_CHECK: String = "Keeneland_check_for_end_of_life"
    }
}
