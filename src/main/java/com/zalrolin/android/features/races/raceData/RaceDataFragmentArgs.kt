/*
 * Holds the navigation arguments of the race data screen and rebuilds them from a Bundle.
 * fromBundle reads each key in turn. trackId and raceId are required and throw
 * IllegalArgumentException when absent, and trackId also throws when it is null. trackType
 * defaults to Thoroughbred when absent, and trackKey and showTab become null when absent.
 */
package com.zalrolin.android.features.races.raceData

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalrolin.android.data.enums.TrackType
import java.io.Serializable

data class RaceDataFragmentArgs(
    val trackId: String,
    val raceId: Int,
    val trackType: TrackType,
    val trackKey: String?,
    val showTab: String?,
): NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RaceDataFragmentArgs {
            // The class loader is set before any read, so a parcelable or serializable trackType
            // can be resolved with this class's loader.
            bundle.classLoader = RaceDataFragmentArgs::class.java.classLoader
            val trackId: String
            if (bundle.containsKey("trackId")) {
                trackId = bundle.getString("trackId")
                    ?: throw IllegalArgumentException("Argument \"trackId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"trackId\" is missing and does not have an android:defaultValue")
            }

            val trackType: TrackType
            if (bundle.containsKey("trackType")) {
                // Checks that TrackType can be stored in a Bundle at all, and throws
                // UnsupportedOperationException before any read if it cannot.
                if (!Parcelable::class.java.isAssignableFrom(TrackType::class.java) && !Serializable::class.java.isAssignableFrom(
                        TrackType::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        TrackType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // A key that is present but holds null is rejected instead of falling back to the
                // default.
                trackType = bundle.get("trackType") as TrackType?
                    ?: throw IllegalArgumentException("Argument \"trackType\" is marked as non-null but was passed a null value.")
            } else {
                trackType = TrackType.Thoroughbred
            }

            // getInt returns 0 for a missing key, so the key's presence is checked first to tell
            // an absent value from zero.
            val raceId = if (bundle.containsKey("raceId")) {
                bundle.getInt("raceId")
            } else {
                throw IllegalArgumentException("Required argument \"raceId\" is missing and does not have an android:defaultValue")
            }

            val trackKey: String?
            if (bundle.containsKey("trackKey")) {
                trackKey = bundle.getString("trackKey")
            } else {
                trackKey = null
            }

            val showTab: String?
            if (bundle.containsKey("showTab")) {
                showTab = bundle.getString("showTab")
            } else {
                showTab = null
            }

            return RaceDataFragmentArgs(trackId, raceId, trackType, trackKey, showTab)
        }
    }
}
