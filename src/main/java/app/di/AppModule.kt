/*
 * Provides the app's shared dependencies as open factory methods, so a subclass can override any
 * of them. It supplies a Room database, executors, Firebase singletons, an event manager built
 * from two loggers, the IO dispatcher, a chat client and the CDI service.
 */
package app.di

import android.content.Context
import androidx.room.Room
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zalrolin.android.data.database.AppDatabase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zalrolin.android.data.database.AppDatabase2
import app.util.AppExecutors
import analytics.EventManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import app.tracking.CrashlyticsLogger
import app.tracking.FirebaseTraceTracker
import app.data.network.CdiService
import app.network.redirect.VolleyCdiApi
import chat.ZenDeskChat

internal open class AppModule {

    /**
     * Main-thread queries are allowed. On a schema version with no migration, Room drops and
     * recreates the tables, losing stored data. The built instance must also be an AppDatabase2,
     * or the cast throws.
     */
    open fun provideDatabase(app: Context) = Room.databaseBuilder(app, AppDatabase::class.java, "AppDB")
            .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build() as AppDatabase2

    open fun provideSettings(): AppExecutors = AppExecutors.getInstance()


    open fun provideTransactionReporter(errorLogger: CrashlyticsLogger, transactionLogger: FirebaseTraceTracker) = EventManager(errorLogger, transactionLogger)
    open fun provideCrashlytics(): FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
    open fun provideRemoteConfig(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
    open fun provideDispatchers(): CoroutineDispatcher = Dispatchers.IO
    open fun provideApiClient(app: Context): ZenDeskChat {
        val apiKey = if ("www" == "www") "API_KEY_PLACEHOLDER" else "ALT_API_KEY_PLACEHOLDER"
        val chatAccountKey = if ("www" == "www") "ACCOUNT_KEY_PLACEHOLDER" else "ALT_ACCOUNT_KEY_PLACEHOLDER"
        return ZenDeskChat(apiKey, chatAccountKey, app)
    }

    /**
     * Hands back the Volley implementation unchanged as the service interface.
     */
    open fun provideCdiApi(volleyCdiApi: VolleyCdiApi): CdiService = volleyCdiApi
}
