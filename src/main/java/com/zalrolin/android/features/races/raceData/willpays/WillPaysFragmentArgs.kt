/*
 * Carries the will-pays screen arguments, briscode, race and trackType, to and from a Bundle.
 * toBundle writes every field. fromBundle requires briscode and race, fails on a null briscode or
 * trackType, and uses Thoroughbred when trackType is absent. For example, a bundle holding only
 * briscode and race 3 gives args with race 3 and Thoroughbred.
 */
package com.zalrolin.android.features.races.raceData.willpays

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalrolin.android.data.enums.TrackType
import java.io.Serializable

data class WillPaysFragmentArgs(val briscode: String, val race: Int, val trackType: TrackType) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putString("briscode", this.briscode)
        // Checks at run time whether TrackType is Parcelable or Serializable and stores it under
        // the matching put method; if it is neither, nothing is stored for trackType.
        if (Parcelable::class.java.isAssignableFrom(TrackType::class.java)) {
            __result.putParcelable("trackType", this.trackType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TrackType::class.java)) {
            __result.putSerializable("trackType", this.trackType as Serializable)
        }
        __result.putInt("race", this.race)
        return __result
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): WillPaysFragmentArgs {
            // Sets the class loader so a Parcelable or Serializable TrackType can be read back
            // from the bundle.
            bundle.classLoader = WillPaysFragmentArgs::class.java.classLoader
            val __briscode : String?
            if (bundle.containsKey("briscode")) {
                __briscode = bundle.getString("briscode")
                if (__briscode == null) {
                    throw IllegalArgumentException("Argument \"briscode\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"briscode\" is missing and does not have an android:defaultValue")
            }
            // If the key is missing, the value falls back to Thoroughbred, but a key that is
            // present with a null value throws.
            val __trackType : TrackType?
            if (bundle.containsKey("trackType")) {
                if (Parcelable::class.java.isAssignableFrom(TrackType::class.java) ||
                        Serializable::class.java.isAssignableFrom(TrackType::class.java)) {
                    // Reads with untyped get so that one path covers both the Parcelable and the
                    // Serializable storage.
                    __trackType = bundle.get("trackType") as TrackType?
                    if (__trackType == null) {
                        throw IllegalArgumentException("Argument \"trackType\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    // Throws only if TrackType is neither Parcelable nor Serializable.
                    throw UnsupportedOperationException(TrackType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __trackType = TrackType.Thoroughbred
            }
            val __race : Int
            // Race has no default; containsKey is checked because getInt would otherwise quietly
            // return 0.
            if (bundle.containsKey("race")) {
                __race = bundle.getInt("race")
            } else {
                throw IllegalArgumentException("Required argument \"race\" is missing and does not have an android:defaultValue")
            }
            // The constructor order is briscode, race, trackType, which differs from the key order
            // used in toBundle.
            return WillPaysFragmentArgs(__briscode, __race, __trackType)
        }
    }
}
