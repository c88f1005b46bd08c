// Stands in for Firebase Remote Config's settings (com.google.firebase:firebase-config): the minimum interval between fetches.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {

    class Builder {
        private var minimumFetchInterval = DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS

        fun setMinimumFetchIntervalInSeconds(duration: Long): Builder {
            require(duration >= 0) { "Minimum interval between fetches has to be a non-negative number." }
            minimumFetchInterval = duration
            return this
        }

        fun build() = FirebaseRemoteConfigSettings(minimumFetchInterval)
    }

    internal companion object {
        /** Twelve hours, the real SDK's default. */
        const val DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 12 * 60 * 60L
    }
}
