// Stands in for Google Play services' LocationCallback (com.google.android.gms:play-services-location): receives the fixes a FusedLocationProviderClient delivers.
package com.google.android.gms.location

abstract class LocationCallback {

    open fun onLocationResult(result: LocationResult) {}
}
