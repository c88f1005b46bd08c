package com.zalrolin.android.features

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.dialogs.DialogResultListener
import app.dialogs.PermissionRationaleDialog
import analytics.EventManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.UnitedStates
import com.zalrolin.android.exceptions.LocationException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume

/**
 * Implementers supply the four dependencies below, and the default methods do all the work.
 * Pending requests, the request-id counter and the shared location request live in the companion
 * object, so every implementer shares them.
 */
interface LocationProvider : DialogResultListener {

    /**
     * Dialogs, permission prompts and resolution screens need this context to be an
     * AppCompatActivity. With any other Context, those steps resolve at once without prompting.
     */
    val locationContext: Context
    val locationSettingsClient: SettingsClient
    val eventManager: EventManager
    val fusedLocationClient: FusedLocationProviderClient

    /**
     * Opens this package's app details settings screen with request code 2000. Nothing happens
     * when locationContext is not an AppCompatActivity.
     */
    fun launchAppSettings() {
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", locationContext.packageName, null)
        }.let { getActivityContext()?.startActivityForResult(it, 2000) }
    }

    /**
     * Uses request code 1000, the same fixed key under which checkLocationSettings stores its
     * pending continuation in locationServiceRequests.
     */
    fun launchLocationSettings() {
        getActivityContext()?.let {
            it.startActivityForResult(
                Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                1000
            )
        }
    }

    /**
     * Implementers supply this. getCurrentState calls it only when the Geocoder throws or returns
     * no address.
     */
    suspend fun fetchStateByReverseGeocode(latitude: Double, longitude: Double): UnitedStates

    /**
     * Determines the US state the device is currently in, asking for app permissions and to enable
     * location settings where needed.
     *
     * @return The [UnitedStates] value of the current location.
     */
    @Throws(LocationException::class)
    suspend fun getCurrentState(
        @StringRes permissionRationale: Int,
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    ): UnitedStates {
        // The flow is collected on Main because it shows dialogs and registers its callback with
        // the main looper. first() takes one fix and then cancels the flow, which runs the
        // awaitClose cleanup. The 30 000 ms limit also covers the time the user spends in
        // permission and settings dialogs, so a slow user ends in NO_LOCATION just like a missing
        // fix.
        val location = withContext(Dispatchers.Main) {
            withTimeoutOrNull(30_000L) {
                requestLocationUpdates(permissionRationale).first()
            }
        } ?: throw LocationException(LocationError.NO_LOCATION, "Could not get GPS Coordinates")
        // getFromLocation blocks, so it runs on the given dispatcher, IO by default. It asks for
        // at most one address. Any exception is logged with the location and turned into null, so
        // the fallback below runs instead of the call failing.
        val currentAddress = try {
            withContext(dispatcher) {
                Geocoder(locationContext)
                    .getFromLocation(
                        location.latitude,
                        location.longitude,
                        1
                    ).firstOrNull()
            }
        } catch (e: Exception) {
            eventManager.logException(
                e,
                extraData = mapOf("location" to location),
                message = "Error while getting an address from the Geocoder"
            )
            null
        }

        // For example, countryCode "US" passes adminArea to UnitedStates.fromString. Any other
        // country code gives NONE, which is returned to the caller rather than thrown.
        return if (currentAddress != null) {
            when (currentAddress.countryCode) {
                "US" -> UnitedStates.fromString(currentAddress.adminArea)
                else -> UnitedStates.NONE
            }
        } else {
            // The Geocoder gave no address, so fall back to reverse geocoding the coordinates.
            eventManager.logException(
                throwable = LocationException(
                    error = LocationError.GOOGLE_PLAY_SERVICES_ERROR,
                    message = "Geocoder failed"
                ),
                message = "Could not get an address from the Geocoder (returned null)"
            )
            // Only this fallback's result or the Geocoder's mapped result reaches the UNKNOWN
            // check below.
            fetchStateByReverseGeocode(
                latitude = location.latitude,
                longitude = location.longitude
            )
        }.let {
            // Only UNKNOWN becomes an exception. NONE, meaning a location outside the US, is a
            // normal result.
            if (it == UnitedStates.UNKNOWN) {
                throw LocationException(
                    error = LocationError.NO_LOCATION,
                    message = "Could not determine the current state"
                )
            } else {
                it
            }
        }
    }


    /**
     * Returns a flow of [Location] objects that are updated asynchronously
     *
     * @param permissionRationale The string resource id that is displayed as the reason for prompting
     * for permissions to access fine location.
     * @return A flow of [android.location.Location] objects
     */
    @Throws(LocationException::class)
    fun requestLocationUpdates(
        @StringRes permissionRationale: Int
    ): Flow<Location> = callbackFlow {

        // Collect the results of the permissions dialog
        val permissionResult = checkAppPermissions(
            LOCATION_PERMISSIONS,
            permissionRationale
        )

        // Every LocationException thrown inside this block is logged once and rethrown. The
        // rethrow fails the callbackFlow, so the caller sees it at first().
        try {
            when (permissionResult) {
                // DENIED maps to PERMISSION_DENIED and DENIED_DO_NOT_ASK_AGAIN maps to
                // PERMISSION_DENIED_DO_NOT_ASK_AGAIN, both through fromPermissionResult.
                PermissionResult.GRANTED -> Unit
                else -> throw LocationException(LocationError.fromPermissionResult(permissionResult))
            }

            // Check Google Play Services are installed and version up to date.
            if (!checkGooglePlayServices()) throw LocationException(LocationError.GOOGLE_PLAY_SERVICES_ERROR)

            // Check that the correct location mode is set
            if (!checkLocationSettings()) throw LocationException(LocationError.LOCATION_SETTINGS_ERROR)

            // The callback is registered only after the permission, Play services and settings
            // checks have all passed in that order.
            @SuppressLint("MissingPermission") // Permission request is handled in the code above.
            val requestUpdatesTask = object : LocationCallback() {
                // Each result sends its last location into the flow. trySend does not suspend, so
                // the callback never blocks the main looper.
                override fun onLocationResult(result: LocationResult) {
                    val location: Location = result.lastLocation
                    trySend(location)
                }
            }.also {
                // Updates use the shared locationRequest and arrive on the main looper. If
                // registration fails, the flow closes with NO_LOCATION.
                fusedLocationClient.requestLocationUpdates(
                    locationRequest,
                    it,
                    Looper.getMainLooper()
                ).addOnFailureListener {
                    close(LocationException(LocationError.NO_LOCATION))
                }
            }

            // awaitClose keeps the producer alive until the collector cancels, for example after
            // first().
            awaitClose {
                // Unregistering here stops updates once the flow ends, whether it completes, fails
                // or is cancelled.
                fusedLocationClient.removeLocationUpdates(requestUpdatesTask)
                // Resets the shared counter, so the ids from getPermissionRequestId start again at
                // 0 for every implementer.
                permissionRequestCounter.set(0)
            }
        } catch (e: LocationException) {
            eventManager.logException(e)
            throw e
        }
    }

    /**
     * Returns null for any context that is not an AppCompatActivity. Callers treat null as "cannot
     * show UI".
     */
    private fun getActivityContext(): AppCompatActivity? =
        locationContext as? AppCompatActivity

    /**
     * Returns the current value and then increments it, so successive ids run 0, 1, 2 and so on
     * until awaitClose resets the counter.
     */
    private fun getPermissionRequestId(): Int = permissionRequestCounter.andIncrement

    /**
     * Only permissions not yet granted are requested. When every permission is already granted,
     * the result is GRANTED and no UI appears.
     */
    private suspend fun checkAppPermissions(
        permissions: List<String>,
        @StringRes permissionRationale: Int
    ): PermissionResult {
        // Iterate through the permissions list and build a list of permissions we need to
        // request.
        val permissionsToRequest: List<String> =
            permissions.filter { appPermission ->
                PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(
                    locationContext,
                    appPermission
                )
            }

        // The rationale step suspends until its dialog is answered. Only after that does the
        // system permission dialog open, so the two never overlap.
        return if (permissionsToRequest.isNotEmpty()) {
            showPermissionsRationale(permissionsToRequest, permissionRationale)
            showRequestPermissionsDialog(permissionsToRequest)
        } else {
            PermissionResult.GRANTED
        }
    }


    /**
     * The result is true only when Play services reports SUCCESS. With no activity, or with an
     * error the user cannot resolve, the result is false at once.
     */
    private suspend fun checkGooglePlayServices(): Boolean = suspendCancellableCoroutine {
        val googlePlayAvailability = googlePlay.isGooglePlayServicesAvailable(locationContext)
        val activityContext = getActivityContext()
        when {
            googlePlayAvailability == ConnectionResult.SUCCESS -> it.resume(true)
            activityContext == null -> it.resume(false)
            // For a resolvable error, the continuation is stored under a fresh request id and the
            // error dialog is shown. The dialog's result comes back through
            // onLocationSettingResult.
            googlePlay.isUserResolvableError(googlePlayAvailability) -> {
                val requestCode = getPermissionRequestId()
                googlePlayServicesRequests[requestCode] = it
                // If the user cancels the dialog, its entry is removed and the check resolves
                // false.
                googlePlay.getErrorDialog(activityContext, googlePlayAvailability, requestCode) { _ ->
                    googlePlayServicesRequests.remove(requestCode)
                    it.resume(false)
                }?.show()
            }
            else -> it.resume(false)
        }

    }

    /**
     * The check succeeds when the settings already satisfy locationSettingsRequest. With an
     * activity, the listeners are scoped to it.
     */
    private suspend fun checkLocationSettings(): Boolean = suspendCancellableCoroutine {
        val task = locationSettingsClient.checkLocationSettings(locationSettingsRequest)
        val activityContext = getActivityContext()
        if (activityContext != null) {
            task.addOnSuccessListener(activityContext) { _ ->
                it.resume(true)
            }
            task.addOnFailureListener(activityContext) { e ->
                eventManager.logException(e)
                // RESOLUTION_REQUIRED launches the system resolution screen.
                // SETTINGS_CHANGE_UNAVAILABLE resolves false straight away.
                when ((e as ApiException).statusCode) {
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                        try {
                            // The continuation is stored under the fixed key 1000 before the
                            // screen launches, so onLocationSettingResult can find it. Because the
                            // key is fixed, the map holds at most one pending settings resolution.
                            locationServiceRequests[1000] = it
                            // Show the resolution dialog; its result comes back with request code 1000.
                            val resolvable = e as? ResolvableApiException
                            if (resolvable != null) {
                                activityContext.startIntentSenderForResult(
                                    resolvable.resolution.intentSender,
                                    1000,
                                    null,
                                    0,
                                    0,
                                    0,
                                    null
                                )
                            }

                        } catch (sendEx: IntentSender.SendIntentException) {
                            eventManager.logException(sendEx)
                            // If the resolution screen cannot be sent, the failure is logged and
                            // the check resolves false.
                            it.resume(false)
                        }
                    }
                    LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> it.resume(false)
                }
            }
        } else {
            // Without an activity, no resolution can be shown, so any failure simply resolves
            // false.
            task.addOnSuccessListener { _ ->
                it.resume(true)
            }
            task.addOnFailureListener { e ->
                eventManager.logException(e)
                it.resume(false)
            }
        }
    }

    /**
     * A rationale is shown only for permissions the system says need one. The call suspends until
     * onDialogResult resumes it under the dialog's request code.
     */
    private suspend fun showPermissionsRationale(
        permissionsToRequest: List<String>,
        @StringRes permissionRationale: Int
    ) {
        suspendCancellableCoroutine<Unit> {
            val activityContext = getActivityContext()
            // Without an activity, the rationale step is skipped and the caller continues at once.
            if (activityContext == null) {
                it.resume(Unit)
            } else {
                val rationale =
                    permissionsToRequest.filter { permission ->
                        ActivityCompat.shouldShowRequestPermissionRationale(
                            activityContext,
                            permission
                        )
                    }

                if (rationale.isNotEmpty()) {
                    val requestCode = getPermissionRequestId()
                    rationaleRequests[requestCode] = it
                    val message = locationContext.getString(permissionRationale)

                    val permissionsDialog = PermissionRationaleDialog.newInstance(
                        message,
                        locationContext.getString(R.string.location_permission_required)
                    ).apply {
                        // The dialog is not cancelable, so it can only be dismissed through its
                        // own result. That result is what resumes the waiting continuation.
                        isCancelable = false
                        setRequestCode(requestCode)
                    }

                    permissionsDialog.show(activityContext.supportFragmentManager, "Permissions Dialog")
                } else {
                    it.resume(Unit)
                }
            }
        }
    }

    /**
     * The system delivers the outcome to onPermissionsResult under the generated request code.
     * Without an activity, the result is DENIED.
     */
    private suspend fun showRequestPermissionsDialog(
        permissionsToRequest: List<String>
    ): PermissionResult = suspendCancellableCoroutine {
        val activityContext = getActivityContext()

        if (activityContext == null) {
            it.resume(PermissionResult.DENIED)
        } else {
            val requestCode = getPermissionRequestId()
            permissionRequests[requestCode] = it
            activityContext.requestPermissions(permissionsToRequest.toTypedArray(), requestCode)
        }
    }

    /**
     * This ignores resultCode and data: answering the rationale dialog in any way simply lets the
     * permission request go ahead. The isActive check keeps a repeated result for the same code
     * from resuming twice.
     */
    override fun onDialogResult(requestCode: Int, resultCode: Int, data: Intent?) {
        rationaleRequests[requestCode]?.let {
            if (it.isActive) it.resume(Unit)
        }
    }

    /**
     * Routes the result to whichever map holds the code. For Play services, availability is
     * checked again rather than trusting the success flag. For location settings, the success flag
     * is used as given.
     */
    override fun onLocationSettingResult(requestCode: Int, success: Boolean) {
        with(requestCode) {
            if (googlePlayServicesRequests.containsKey(this) || locationServiceRequests.containsKey(this)) {
                googlePlayServicesRequests[this]?.let {
                    googlePlayServicesRequests.remove(this)
                    it.resume(googlePlay.isGooglePlayServicesAvailable(locationContext) == ConnectionResult.SUCCESS)
                }
                locationServiceRequests[this]?.let {
                    locationServiceRequests.remove(this)
                    it.resume(success)
                }
            }
        }
    }

    /**
     * Results for codes this code did not issue are ignored.
     */
    override fun onPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {

        if (!permissionRequests.containsKey(requestCode)) return

        // Finds the first permission whose grant is not PERMISSION_GRANTED. For example, [FINE,
        // COARSE] with grants [GRANTED, DENIED] picks COARSE.
        val result = permissions.firstOrNull { permission ->
            val index = permissions.indexOf(permission)
            index == -1 || grantResults[index] != PackageManager.PERMISSION_GRANTED
        }.let { initialDeniedPermission ->
            when {
                // An interrupted request delivers empty arrays and grants nothing.
                permissions.isEmpty() -> PermissionResult.DENIED
                initialDeniedPermission == null -> PermissionResult.GRANTED
                else -> {
                    val activity = getActivityContext()
                    when {
                        activity == null -> PermissionResult.DENIED
                        // If the system would still show a rationale for the denied permission,
                        // the user can be asked again, so the result is DENIED. Otherwise it is
                        // DENIED_DO_NOT_ASK_AGAIN.
                        activity.shouldShowRequestPermissionRationale(initialDeniedPermission) ->
                            PermissionResult.DENIED
                        else -> PermissionResult.DENIED_DO_NOT_ASK_AGAIN
                    }
                }
            }
        }

        // Resumes the waiting check and then drops its entry.
        permissionRequests[requestCode]?.resume(result)
        permissionRequests.remove(requestCode)
    }

    companion object {
        /**
         * Shared by every request: updates every 1000 ms, no faster than 500 ms, high accuracy,
         * and only after moving at least 1 m.
         */
        val locationRequest: LocationRequest by lazy {
            LocationRequest.create().apply {
                interval = 1000L
                fastestInterval = 500L
                priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                smallestDisplacement = 1.0f
            }
        }

        /**
         * Built from the same locationRequest, so the settings check matches the updates that are
         * later requested.
         */
        val locationSettingsRequest: LocationSettingsRequest by lazy {
            LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
                .build()
        }

        /**
         * The permissions we want to ask for.
         */
        internal val LOCATION_PERMISSIONS =
            listOf(
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION
            )

        /**
         * Each map holds suspended callers keyed by request code until the matching result
         * callback resumes them.
         */
        private val permissionRequests: MutableMap<Int, CancellableContinuation<PermissionResult>> = mutableMapOf()

        private val rationaleRequests: MutableMap<Int, CancellableContinuation<Unit>> = mutableMapOf()

        private val googlePlayServicesRequests: MutableMap<Int, CancellableContinuation<Boolean>> = mutableMapOf()

        private val locationServiceRequests: MutableMap<Int, CancellableContinuation<Boolean>> = mutableMapOf()

        private val googlePlay: GoogleApiAvailability by lazy {
            GoogleApiAvailability.getInstance()
        }

        /**
         * The source of the request codes used for permissions, rationale dialogs and Play
         * services dialogs.
         */
        private val permissionRequestCounter: AtomicInteger = AtomicInteger(0)
    }

    enum class LocationError {
        PERMISSION_DENIED,
        PERMISSION_DENIED_DO_NOT_ASK_AGAIN,
        GOOGLE_PLAY_SERVICES_ERROR,
        LOCATION_SETTINGS_ERROR,
        NO_LOCATION;

        companion object {

            /**
             * Called only for results other than GRANTED. Anything other than
             * DENIED_DO_NOT_ASK_AGAIN maps to PERMISSION_DENIED.
             */
            fun fromPermissionResult(permissionResult: PermissionResult): LocationError = when (permissionResult) {
                PermissionResult.DENIED_DO_NOT_ASK_AGAIN -> PERMISSION_DENIED_DO_NOT_ASK_AGAIN
                else -> PERMISSION_DENIED
            }
        }
    }

    enum class PermissionResult {
        GRANTED,
        DENIED,
        DENIED_DO_NOT_ASK_AGAIN
    }
}
