// Stands in for Google Play services' FusedLocationProviderClient (com.google.android.gms:play-services-location): hands on to the platform LocationManager's providers.
package com.google.android.gms.location

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * requestLocationUpdates first hands the callback the newest last-known fix of any provider (if
 * there is one), then registers with every enabled provider that makes fixes of its own, using
 * the request's interval and smallest displacement. Under Robolectric a test sets the fix with
 * ShadowLocationManager (simulateLocation for the "gps" provider, which is on by default, or a
 * last-known location). Without the location permission the task fails with the platform's
 * SecurityException.
 */
class FusedLocationProviderClient internal constructor(context: Context) {

    private val locationManager =
        context.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    private val registrations = HashMap<LocationCallback, Registration>()

    fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper): Task<Void?> {
        removeLocationUpdates(callback)
        val registration = Registration(callback, Handler(looper))
        return try {
            val providers = activeProviders(locationManager)
            for (provider in providers) {
                locationManager.requestLocationUpdates(
                    provider,
                    request.interval,
                    request.smallestDisplacement,
                    registration,
                    looper
                )
            }
            synchronized(registrations) { registrations[callback] = registration }
            newestLastKnownLocation()?.let { registration.deliverSoon(it) }
            Tasks.forResult(null)
        } catch (e: SecurityException) {
            locationManager.removeUpdates(registration)
            Tasks.forException(e)
        }
    }

    fun removeLocationUpdates(callback: LocationCallback): Task<Void?> {
        val registration = synchronized(registrations) { registrations.remove(callback) }
        registration?.let {
            it.cancel()
            locationManager.removeUpdates(it)
        }
        return Tasks.forResult(null)
    }

    private fun newestLastKnownLocation(): Location? =
        locationManager.getProviders(true)
            .mapNotNull { provider -> locationManager.getLastKnownLocation(provider) }
            .maxWithOrNull(compareBy<Location>({ it.elapsedRealtimeNanos }, { it.time }))

    /** One callback's listener on the platform providers, delivering on the callback's looper. */
    private class Registration(
        private val callback: LocationCallback,
        private val handler: Handler
    ) : LocationListener {

        @Volatile
        private var cancelled = false

        fun deliverSoon(location: Location) {
            handler.post { onLocationChanged(location) }
        }

        fun cancel() {
            cancelled = true
            handler.removeCallbacksAndMessages(null)
        }

        override fun onLocationChanged(location: Location) {
            if (!cancelled) callback.onLocationResult(LocationResult(listOf(location)))
        }

        override fun onProviderEnabled(provider: String) {}

        override fun onProviderDisabled(provider: String) {}

        @Deprecated("Not called from API 29 on")
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
    }
}
