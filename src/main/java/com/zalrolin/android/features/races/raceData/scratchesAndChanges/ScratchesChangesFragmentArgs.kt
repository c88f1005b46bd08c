/*
 * Holds the navigation arguments for the scratches and changes screen and rebuilds them from a
 * Bundle. fromBundle requires trackId, raceId and trackKey to be present, and requires trackId and
 * trackKey to be non-null; otherwise it throws IllegalArgumentException. Only trackType is
 * optional, and it falls back to Thoroughbred. The fragment reads these values through its navArgs
 * delegate.
 */
package com.zalrolin.android.features.races.raceData.scratchesAndChanges

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalrolin.android.data.enums.TrackType
import java.io.Serializable

data class ScratchesChangesFragmentArgs(
    val trackId: String,
    val raceId: Int,
    val trackKey: String,
    val trackType: TrackType = TrackType.Thoroughbred
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ScratchesChangesFragmentArgs {
            // The class loader is set so that Parcelable or Serializable values, such as
            // trackType, can be deserialised from the bundle.
            bundle.classLoader = ScratchesChangesFragmentArgs::class.java.classLoader
            val trackId: String? = if (bundle.containsKey("trackId")) {
                bundle.getString("trackId")
            } else {
                throw IllegalArgumentException("Required argument \"trackId\" is missing and does not have an android:defaultValue")
            }
            if (trackId == null) {
                throw IllegalArgumentException("Argument \"trackId\" is marked as non-null but was passed a null value.")
            }
            // raceId needs no null check because it is a primitive Int. Only the key's presence is
            // verified, and getInt gives 0 when the stored value is not an int.
            val raceId : Int = if (bundle.containsKey("raceId")) {
                bundle.getInt("raceId")
            } else {
                throw IllegalArgumentException("Required argument \"raceId\" is missing and does not have an android:defaultValue")
            }
            val trackType = if (bundle.containsKey("trackType")) {
                // Kotlin enums extend java.lang.Enum, which implements Serializable, so for an
                // enum TrackType this check passes and the value is read.
                if (Parcelable::class.java.isAssignableFrom(TrackType::class.java) ||
                    Serializable::class.java.isAssignableFrom(TrackType::class.java)
                ) {
                    // A present key that holds null fails the elvis check with
                    // IllegalArgumentException, so an explicit null does not fall back to the
                    // default.
                    bundle.get("trackType") as TrackType?
                } else {
                    throw UnsupportedOperationException(TrackType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                    ?: throw IllegalArgumentException("Argument \"trackType\" is marked as non-null but was passed a null value.")
            } else {
                // Only a missing key gives the default. For example, a bundle with trackId "a",
                // raceId 3 and trackKey "k" yields trackType Thoroughbred.
                TrackType.Thoroughbred
            }
            val trackKey : String? = if (bundle.containsKey("trackKey")) {
                bundle.getString("trackKey")
            } else {
                throw IllegalArgumentException("Required argument \"trackKey\" is missing and does not have an android:defaultValue")
            }
            if (trackKey == null) {
                throw IllegalArgumentException("Argument \"trackKey\" is marked as non-null but was passed a null value.")
            }
            // The constructor order differs from the read order: trackKey is passed before
            // trackType.
            return ScratchesChangesFragmentArgs(trackId, raceId, trackKey, trackType)
        }
    }
}
