/*
 * Sets up the application at process start by wiring analytics trackers, notification channels,
 * periodic checks, the image loader and location services, then initializing remote config and
 * feature toggles in the background. onCreate first adds the Firebase and AppsFlyer trackers, then
 * launches a coroutine on the lazily built main scope. That coroutine runs initApp, attaches the
 * remaining trackers and records the launch event. Every initialization goes through the one
 * initQueue, and the initialized flag lets repeat launch-time calls return early. Location lookups
 * are passed to appModel through the LocationProvider members.
 */
package com.zalrolin.android

import analytics.AnalyticsEvent
import analytics.EventManager
import analytics2.AppsFlyerTracker
import advertising.AdvertisingTracker
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import attribution.AttributionTracker
import coil.Coil
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.SvgDecoder
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.SettingsClient
import com.google.firebase.analytics.FirebaseAnalytics
import com.zalrolin.android.R
import com.zalrolin.android.appComponents.appUpdate.AppUpdateManager
import com.zalrolin.android.data.enums.UnitedStates
import com.zalrolin.android.features.LocationProvider
import app.endoflife.AppEndOfLifeManager
import java.util.HashMap
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import app.notifications.NotificationChannelType
import app.analytics.SwrveTracker
import app.tracking.FirebaseAnalyticsTracker
import app.tracking.RemoteConfigProvider
import app.util.CoroutineRunner

class ZalrolinApp : InjectableApplication(), Configuration.Provider, LocationProvider {

    companion object {
        private val TAG = ZalrolinApp::class.java.simpleName
    }

    @Inject
    internal lateinit var appModel: AppModel

    @Inject
    internal lateinit var workerFactory: HiltWorkerFactory

    /**
     * Built on first access from locationContext, which is the application itself.
     */
    override val fusedLocationClient: FusedLocationProviderClient by lazy { LocationServices.getFusedLocationProviderClient(locationContext) }
    override val locationContext: Context
        get() = this
    override val locationSettingsClient: SettingsClient by lazy { LocationServices.getSettingsClient(locationContext) }

    val sessionManager: RemoteConfigProvider
        get() = appModel.firebaseConfig

    /**
     * Created on first use in onCreate; because of the supervisor job, one failing launched
     * coroutine leaves the others running.
     */
    private val applicationScope: CoroutineScope by lazy(ApplicationScopeFactory)

    override val eventManager: EventManager
        get() = appModel.eventManager

    /**
     * WorkManager reads this to build workers with the Hilt factory, so workerFactory must already
     * be injected or the lateinit access throws.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
                .setWorkerFactory(workerFactory)
                .build()

    override suspend fun fetchStateByReverseGeocode(latitude: Double, longitude: Double): UnitedStates {
        return appModel.lookupState(latitude, longitude)
    }

    /**
     * Set only after both startup tasks finish within the timeout; initApp reads it to skip repeat
     * work.
     */
    private var initialized: Boolean = false
    private val initQueue = CoroutineRunner<Unit>()

    private suspend fun performInitialization() {
        // If 10000 ms pass, TimeoutCancellationException is thrown and initialized stays false, so
        // a later initApp call retries; onCreate's catch (Exception) logs it.
        withTimeout(10000) { // Give up on initialization after 10 seconds
            // Waits for both children; remote config errors are caught and logged so the toggle
            // refresh continues, while an error from refreshFeatureToggles cancels its sibling and
            // propagates.
            coroutineScope {
                launch {
                    try {
                        appModel.fetchRemoteConfig()
                    } catch (e: Exception) {
                        eventManager.logException(
                                e,
                                HashMap(),
                                "Could not fetch firebase remote config during app launch."
                        )
                    }
                }

                launch {
                    appModel.refreshFeatureToggles()
                }
            }
            // Reached only once both launched tasks have completed.
            initialized = true
        }
    }

    /**
     * With initialized true and postSignInInvocation false, the call returns at once; a
     * post-sign-in call always reruns through cancelPreviousThenRun, while plain calls use
     * joinPreviousOrRun.
     */
    suspend fun initApp(postSignInInvocation: Boolean = false) {
        if (initialized && !postSignInInvocation) return

        if (postSignInInvocation) {
            initQueue.cancelPreviousThenRun { performInitialization() }
        } else {
            initQueue.joinPreviousOrRun { performInitialization() }
        }
    }

    protected fun initMonitoring() {
        AppEndOfLifeManager.schedulePeriodicCheck(this)
    }

    protected fun initAppUpdates() {
        AppUpdateManager.schedulePeriodicCheck(this)
    }

    override fun onCreate() {
        super.onCreate()

        // Add analytics trackers
        eventManager.addTracker(FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(this)))
        // getOrCreate may return null, and then no tracker is added.
        val appsFlyerTracker = AppsFlyerTracker.getOrCreate(this)
        appsFlyerTracker?.let {
            eventManager.addTracker(it)
        }
        // Logged after the Firebase and AppsFlyer trackers have been added.
        eventManager.logEvent("logged in", appModel.isSignedIn())
        // Set up notification channels
        NotificationChannelType.createChannels(this)

        initMonitoring()
        initAppUpdates()
        // Registers a callback that answers with getCurrentState, given the permission-denied
        // message resource.
        appModel.registerApiLocationHandler {
            getCurrentState(R.string.location_permission_denied)
        }

        configureDependencies()

        // Runs on the main dispatcher; onCreate returns without waiting for it.
        applicationScope.launch {
            try {
                // An initialization failure is only logged, and the tracker setup below still
                // runs.
                initApp()
            } catch (e: Exception) {
                val message = "Application could not be initialized: ${e.message}"
                Log.e(TAG, message, e)
                eventManager.logException(e, HashMap(), message)
            }

            // Only IllegalArgumentException is caught here; it is logged and the Swrve tracker is
            // skipped.
            try {
                val tracker = SwrveTracker.create(this@ZalrolinApp)
                tracker?.let { eventManager.addTracker(tracker) }
            } catch (e: IllegalArgumentException) {
                eventManager.logException(e)
            }

            // A null result means no advertising tracker is added.
            val advertisingTracker = AdvertisingTracker.create(this@ZalrolinApp)
            advertisingTracker?.let { eventManager.addTracker(it) }
            try {
                val attributionTracker = AttributionTracker.create(this@ZalrolinApp)
                attributionTracker?.let { eventManager.addTracker(it) }
            } catch (e: IllegalArgumentException) {
                eventManager.logException(e)
            }
            // Tracked last, after every tracker created above has been attached.
            eventManager.trackEvent(AnalyticsEvent.ApplicationLaunchedEvent())
        }
    }

    // Sets up the global image loader with SVG support
    private fun configureDependencies() {
        // Starts from a default loader's builder so that only the component registry changes.
        val imageLoaderBuilder = ImageLoader(applicationContext).newBuilder()
        val componentRegistry = ComponentRegistry.Builder()
        componentRegistry.add(SvgDecoder.Factory())
        // Replaces Coil's global loader in onCreate, before the background coroutine starts.
        Coil.setImageLoader(imageLoaderBuilder.components(componentRegistry.build()).build())
    }

    // region CustomDialog Results Handling
    override fun onDialogResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Naming LocationProvider as the super type calls the interface's own implementation.
        super<LocationProvider>.onDialogResult(requestCode, resultCode, data)
    }
}
