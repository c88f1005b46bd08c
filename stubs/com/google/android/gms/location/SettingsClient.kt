// Stands in for Google Play services' SettingsClient (com.google.android.gms:play-services-location): checks the platform LocationManager's switches instead of Play services.
package com.google.android.gms.location

import android.content.Context
import android.location.LocationManager
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class SettingsClient internal constructor(context: Context) {

    private val locationManager =
        context.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * Succeeds when location is switched on and a provider that can serve the requests is
     * enabled. Otherwise fails with SETTINGS_CHANGE_UNAVAILABLE: there is no Play services dialog
     * that could switch location on in place, so the caller sends the user to the system
     * settings instead.
     */
    fun checkLocationSettings(request: LocationSettingsRequest): Task<LocationSettingsResponse> {
        // The request is never read: any enabled provider other than the passive one passes,
        // whereas Play services judges the settings against the location requests the request
        // carries.
        val usable = if (locationManager.isLocationEnabled) {
            activeProviders(locationManager)
        } else {
            emptyList()
        }
        return if (usable.isNotEmpty()) {
            Tasks.forResult(LocationSettingsResponse(usable))
        } else {
            Tasks.forException(
                ApiException(Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE, "Location is turned off"))
            )
        }
    }
}

/** Enabled providers that produce fixes of their own (not the passive one), GPS first. */
internal fun activeProviders(locationManager: LocationManager): List<String> =
    locationManager.getProviders(true)
        .filter { it != LocationManager.PASSIVE_PROVIDER }
        .sortedBy { if (it == LocationManager.GPS_PROVIDER) 0 else 1 }
