package app.endoflife

import android.content.Context
import com.google.gson.reflect.TypeToken
import analytics.EventManager
import app.datastore.DataStoreManager
import app.datastore.PreferenceKeys
import app.tracking.RemoteConfigProvider
import com.zalrolin.android.data.models.AppEndOfLifeConfig
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.q
import om.m_2
import u4.b_2
import u4.d_2
import u4.q_2
import u4.w_2

/**
 * The subclass keeps the generic type available to Gson at runtime.
 */
private class EndOfLifeConfigTypeToken : TypeToken<AppEndOfLifeConfig>()

class AppEndOfLifeManager(private val configuration: RemoteConfigProvider,
                          private val dataStoreManager: DataStoreManager,
                          private val eventManager: EventManager) {

    private suspend fun fetchEndOfLifeConfig(): AppEndOfLifeConfig? {
        return configuration.getJson("app_version_end_of_life", EndOfLifeConfigTypeToken())
    }

    /**
     * Skips the remote fetch unless checkEndOfLifeStatus last stored true.
     */
    public suspend fun checkEndOfLife(): AppEndOfLifeConfig? {
        if (!dataStoreManager.hasEndOfLife()) {
            return null
        }

        return fetchEndOfLifeConfig()
    }

    /**
     * Stores its answer for checkEndOfLife; a missing config stores false.
     */
    public suspend fun checkEndOfLifeStatus(): Boolean {
        val hasEndOfLife = fetchEndOfLifeConfig()?.let { eolConfig ->
            return@let !m_2.t(eolConfig.appState)
        } ?: false

        dataStoreManager.setHasEndOfLife(hasEndOfLife)

        return hasEndOfLife
    }

    suspend fun getLastWarningDate(): Date? {
        val dateString = dataStoreManager.getDate(PreferenceKeys.lastEolPromptTimestampKey)

        return dateString.q()
    }

    suspend fun saveLastWarningDate(date: Date) {
        dataStoreManager.setDate(PreferenceKeys.lastEolPromptTimestampKey, date)
    }

    companion object {

        fun schedulePeriodicCheck(appContext: Context) {
            val constraints = b_2.a_2()
                .b(u4.m_2.CONNECTED)
                .a()

            val checkEndOfLifeStatus = q_2.a_2(AppEndOfLifeWorker::class.java, 24L, TimeUnit.HOURS)
                .f(constraints)
                .g(1L, TimeUnit.MINUTES)
                .b()

            w_2.f(appContext.applicationContext)
                .c(TAG_APP_EOL_STATUS_CHECK,
                    d_2.KEEP,
                    checkEndOfLifeStatus)
        }

        private const val TAG_APP_EOL_STATUS_CHECK: String = "Keeneland_check_for_end_of_life"
    }
}
