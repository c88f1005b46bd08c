/*
 * Carries the arguments of a race screen across a navigation step by turning them into a Bundle
 * and back. toBundle writes each property under a key named after it, and fromBundle reads the
 * same keys to rebuild an equal instance. Three values must be present and non-null: trackId,
 * raceKey and raceDate. Every other key falls back to the same default as the constructor when it
 * is absent.
 */
package com.zalrolin.android.features.races.program.race

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalrolin.android.data.enums.ProgramSection
import com.zalrolin.android.data.enums.TrackRaceStatus
import com.zalrolin.android.data.enums.TrackType
import java.io.Serializable

data class RaceFragmentArgs(
	val trackId: String,
	val raceKey: String,
	val raceDate: String,
	val trackType: TrackType = TrackType.Thoroughbred,
	val raceNumber: Int = 1,
	val programSection: ProgramSection = ProgramSection.BASIC,
	val raceStatus: TrackRaceStatus = TrackRaceStatus.UNKNOWN,
	val isNorthAmericanThoroughbred: Boolean = false,
	val country: String? = null,
) : NavArgs {
	/**
	 * Key order in the Bundle has no effect, because reading is by key. Calling
	 * fromBundle(args.toBundle()) gives back an instance equal to args.
	 */
	fun toBundle(): Bundle {
		val __result = Bundle()
		__result.putString("trackId", this.trackId)
		// Parcelable is tried first, then Serializable. If TrackType implements neither, no
		// "trackType" key is written, and fromBundle then falls back to Thoroughbred.
		if (Parcelable::class.java.isAssignableFrom(TrackType::class.java)) {
      __result.putParcelable("trackType", this.trackType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TrackType::class.java)) {
      __result.putSerializable("trackType", this.trackType as Serializable)
    }
		__result.putInt("raceNumber", this.raceNumber)
		__result.putString("raceKey", this.raceKey)
		if (Parcelable::class.java.isAssignableFrom(ProgramSection::class.java)) {
      __result.putParcelable("programSection", this.programSection as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ProgramSection::class.java)) {
      __result.putSerializable("programSection", this.programSection as Serializable)
    }
		__result.putString("raceDate", this.raceDate)
		if (Parcelable::class.java.isAssignableFrom(TrackRaceStatus::class.java)) {
      __result.putParcelable("raceStatus", this.raceStatus as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TrackRaceStatus::class.java)) {
      __result.putSerializable("raceStatus", this.raceStatus as Serializable)
    }
		__result.putBoolean("isNorthAmericanThoroughbred", this.isNorthAmericanThoroughbred)
		// A null country is still stored under its key, so fromBundle gets null either way.
		__result.putString("country", this.country)
		return __result
	}

	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): RaceFragmentArgs {
			// The class loader is set so that stored Parcelable or Serializable values of the
			// app's own classes can be unmarshalled.
			bundle.classLoader = RaceFragmentArgs::class.java.classLoader
			val __trackId : String?
			if (bundle.containsKey("trackId")) {
				__trackId = bundle.getString("trackId")
				if (__trackId == null) {
					throw IllegalArgumentException("Argument \"trackId\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"trackId\" is missing and does not have an android:defaultValue")
			}
			val __trackType : TrackType
			// An absent key takes the default. A key holding null throws instead, because the
			// property is non-nullable.
			if (bundle.containsKey("trackType")) {
				if (Parcelable::class.java.isAssignableFrom(TrackType::class.java) ||
						Serializable::class.java.isAssignableFrom(TrackType::class.java)) {
					// The cast throws ClassCastException if the key holds an object of another
					// type.
					__trackType = bundle.get("trackType") as TrackType?
							?: throw IllegalArgumentException("Argument \"trackType\" is marked as non-null but was passed a null value.")
				} else {
					// This is reached only when the key is present but TrackType implements
					// neither interface. Such a value cannot come from toBundle, because toBundle
					// skips it.
					throw UnsupportedOperationException(TrackType::class.java.name +
							" must implement Parcelable or Serializable or must be an Enum.")
				}
			} else {
				__trackType = TrackType.Thoroughbred
			}
			val __raceNumber : Int
			// The key is checked first, so an absent key gives 1 rather than the 0 that getInt
			// returns by default. For example, a Bundle without "raceNumber" gives raceNumber 1.
			if (bundle.containsKey("raceNumber")) {
				__raceNumber = bundle.getInt("raceNumber")
			} else {
				__raceNumber = 1
			}
			val __raceKey : String?
			if (bundle.containsKey("raceKey")) {
				__raceKey = bundle.getString("raceKey")
				if (__raceKey == null) {
					throw IllegalArgumentException("Argument \"raceKey\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"raceKey\" is missing and does not have an android:defaultValue")
			}
			val __programSection : ProgramSection
			if (bundle.containsKey("programSection")) {
				if (Parcelable::class.java.isAssignableFrom(ProgramSection::class.java) ||
						Serializable::class.java.isAssignableFrom(ProgramSection::class.java)) {
					__programSection = bundle.get("programSection") as ProgramSection?
							?: throw IllegalArgumentException("Argument \"programSection\" is marked as non-null but was passed a null value.")
				} else {
					throw UnsupportedOperationException(ProgramSection::class.java.name +
							" must implement Parcelable or Serializable or must be an Enum.")
				}
			} else {
				__programSection = ProgramSection.BASIC
			}
			val __raceDate : String?
			if (bundle.containsKey("raceDate")) {
				__raceDate = bundle.getString("raceDate")
				if (__raceDate == null) {
					throw IllegalArgumentException("Argument \"raceDate\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"raceDate\" is missing and does not have an android:defaultValue")
			}
			val __raceStatus : TrackRaceStatus
			// Same rule as trackType: an absent key gives UNKNOWN, and a present null throws.
			if (bundle.containsKey("raceStatus")) {
				if (Parcelable::class.java.isAssignableFrom(TrackRaceStatus::class.java) ||
						Serializable::class.java.isAssignableFrom(TrackRaceStatus::class.java)) {
					__raceStatus = bundle.get("raceStatus") as TrackRaceStatus?
							?: throw IllegalArgumentException("Argument \"raceStatus\" is marked as non-null but was passed a null value.")
				} else {
					throw UnsupportedOperationException(TrackRaceStatus::class.java.name +
							" must implement Parcelable or Serializable or must be an Enum.")
				}
			} else {
				__raceStatus = TrackRaceStatus.UNKNOWN
			}
			val __isNorthAmericanThoroughbred : Boolean
			if (bundle.containsKey("isNorthAmericanThoroughbred")) {
				__isNorthAmericanThoroughbred = bundle.getBoolean("isNorthAmericanThoroughbred")
			} else {
				__isNorthAmericanThoroughbred = false
			}
			// country is the only optional property that accepts null. No check is made, and both
			// an absent key and a stored null give null.
			val __country : String?
			if (bundle.containsKey("country")) {
				__country = bundle.getString("country")
			} else {
				__country = null
			}
			// The values are read in Bundle key order but passed in constructor order, so the
			// three required strings come first here.
			return RaceFragmentArgs(__trackId, __raceKey, __raceDate, __trackType, __raceNumber,
					__programSection, __raceStatus, __isNorthAmericanThoroughbred, __country)
		}
	}
}
