/*
 * Carries the race code, race number and track type that ProbablesFragment needs, and converts
 * them to and from a Bundle under the keys briscode, race and trackType. toBundle writes them, and
 * fromBundle validates them on the way back, failing with IllegalArgumentException when briscode
 * or race is missing or briscode is null.
 */
package com.zalrolin.android.features.races.raceData.probables

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalrolin.android.data.enums.TrackType
import java.io.Serializable

data class ProbablesFragmentArgs(
    val briscode: String,
    val race: Int,
    val trackType: TrackType
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("briscode", this.briscode)
        // The track type is written as a Parcelable when its class implements Parcelable,
        // otherwise as a Serializable; if it implements neither, no trackType key is written and
        // fromBundle falls back to Thoroughbred.
        if (Parcelable::class.java.isAssignableFrom(TrackType::class.java)) {
            result.putParcelable("trackType", this.trackType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TrackType::class.java)) {
            result.putSerializable("trackType", this.trackType as Serializable)
        }
        result.putInt("race", this.race)
        return result
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ProbablesFragmentArgs {
            // Set before reading so Parcelable values can be unmarshalled with this app's classes.
            bundle.classLoader = ProbablesFragmentArgs::class.java.classLoader
            val __briscode: String
            if (bundle.containsKey("briscode")) {
                val briscode = bundle.getString("briscode")
                if (briscode == null) {
                    throw IllegalArgumentException("Argument \"briscode\" is marked as non-null but was passed a null value.")
                }
                __briscode = briscode
            } else {
                throw IllegalArgumentException("Required argument \"briscode\" is missing and does not have an android:defaultValue")
            }
            val __trackType: TrackType
            if (bundle.containsKey("trackType")) {
                if (Parcelable::class.java.isAssignableFrom(TrackType::class.java) ||
                    Serializable::class.java.isAssignableFrom(TrackType::class.java))
                {
                    // A present key holding null is rejected rather than defaulted.
                    __trackType = bundle.get("trackType") as TrackType?
                        ?:
                        throw IllegalArgumentException("Argument \"trackType\" is marked as"
                                + " non-null but was passed a null value."
                        )
                } else {
                    throw UnsupportedOperationException(TrackType::class.java.name
                            + " must implement Parcelable or "
                            + "Serializable or must be an Enum.")
                }
            } else {
                // A missing trackType defaults to Thoroughbred, making it the only optional
                // argument.
                __trackType = TrackType.Thoroughbred
            }
            val __race: Int
            if (bundle.containsKey("race")) {
                __race = bundle.getInt("race")
            } else {
                throw IllegalArgumentException("Required argument \"race\" is missing and does not have an android:defaultValue")
            }
            return ProbablesFragmentArgs(__briscode, __race, __trackType)
        }
    }
}
