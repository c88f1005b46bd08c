// Stands in for Google Play services' LocationSettingsRequest (com.google.android.gms:play-services-location): the requests whose settings SettingsClient checks.
package com.google.android.gms.location

class LocationSettingsRequest private constructor(internal val locationRequests: List<LocationRequest>) {

    class Builder {
        private val requests = ArrayList<LocationRequest>()

        fun addLocationRequest(request: LocationRequest): Builder {
            requests.add(request)
            return this
        }

        fun build() = LocationSettingsRequest(requests.toList())
    }
}
