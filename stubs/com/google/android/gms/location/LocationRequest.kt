// Stands in for Google Play services' LocationRequest (com.google.android.gms:play-services-location): how often and how precisely updates are wanted.
package com.google.android.gms.location

class LocationRequest private constructor() {

    /** Wanted time between updates, in milliseconds. */
    var interval: Long = 60 * 60 * 1000L

    /** Fastest rate the receiver can take, in milliseconds. */
    var fastestInterval: Long = 10 * 60 * 1000L

    var priority: Int = PRIORITY_BALANCED_POWER_ACCURACY

    /** Minimum movement between updates, in metres. */
    var smallestDisplacement: Float = 0f

    companion object {
        const val PRIORITY_HIGH_ACCURACY = 100
        internal const val PRIORITY_BALANCED_POWER_ACCURACY = 102

        @JvmStatic
        fun create(): LocationRequest = LocationRequest()
    }
}
