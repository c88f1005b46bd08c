// Stands in for Google Play services' LocationResult (com.google.android.gms:play-services-location): the fixes of one delivery, oldest first.
package com.google.android.gms.location

import android.location.Location

class LocationResult internal constructor(private val locations: List<Location>) {

    init {
        require(locations.isNotEmpty()) { "A location result holds at least one fix" }
    }

    /** The newest fix of this delivery. */
    val lastLocation: Location
        get() = locations.last()
}
