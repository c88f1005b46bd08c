/*
 * Carries the pools screen's navigation arguments (briscode, race number, race key and track type)
 * and converts them to and from a Bundle under keys named after the properties. Passing the result
 * of toBundle to fromBundle gives back an equal object when the track type was stored. equals,
 * hashCode and toString all cover the same four fields.
 */
package com.zalrolin.android.features.races.raceData.pools

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.NonNull
import androidx.navigation.NavArgs
import com.zalrolin.android.data.enums.TrackType
import java.io.Serializable

class PoolsFragmentArgs(@get:JvmName(name = "getBriscode")
                   @NonNull
                   val briscode: String,
                        @get:JvmName(name = "getRace")
                   val race: Int,
                        @get:JvmName(name = "getRaceKey")
                   @NonNull
                   val raceKey: String,
                        @NonNull
                   val trackType: TrackType) : NavArgs {
  @SuppressWarnings("CheckResult")
  @NonNull
  public fun toBundle(): Bundle {
    val __result: Bundle = Bundle()
    __result.putString("briscode", this.briscode)
    // Track type is written as a Parcelable if its class implements that interface, otherwise as a
    // Serializable; if it is neither, nothing is stored under trackType.
    if (Parcelable::class.java.isAssignableFrom(TrackType::class.java)) {
      __result.putParcelable("trackType", this.trackType as Parcelable)
    }
    else if (Serializable::class.java.isAssignableFrom(TrackType::class.java)) {
      __result.putSerializable("trackType", this.trackType as Serializable)
    }
    __result.putInt("race", this.race)
    __result.putString("raceKey", this.raceKey)
    return __result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
        return true
    }
    // Compares runtime classes, so an instance of any other class is never equal.
    if (other == null || javaClass != other.javaClass) {
        return false
    }

    other as PoolsFragmentArgs

    if (briscode != other.briscode) return false
    if (race != other.race) return false
    if (raceKey != other.raceKey) return false
    if (trackType != other.trackType) return false

    return true
  }

  override fun hashCode(): Int {
    // Folds the fields in declaration order with a multiplier of 31. For example, race 5 adds 5
    // after the briscode hash has been multiplied by 31.
    var result = briscode.hashCode()
    result = 31 * result + race
    result = 31 * result + raceKey.hashCode()
    result = 31 * result + trackType.hashCode()
    return result
  }

  override fun toString(): String {
    return "PoolsFragmentArgs(briscode=$briscode, race=$race, raceKey=$raceKey, trackType=$trackType)"
  }

  public companion object {
    @JvmStatic
    @NonNull
    public fun fromBundle(@NonNull bundle: Bundle): PoolsFragmentArgs {
      // Sets the Bundle's class loader so that a Parcelable track type can be rebuilt with this
      // class's loader.
      bundle.classLoader = PoolsFragmentArgs::class.java.classLoader
      // briscode must be present and non-null; either failure throws IllegalArgumentException.
      val __briscode: String?
      if (bundle.containsKey("briscode")) {
        __briscode = bundle.getString("briscode")
        if (__briscode == null) {
          throw IllegalArgumentException(
              "Argument \"briscode\" is marked as non-null but was passed a null value.")
        }
      }
      else {
        throw IllegalArgumentException(
            "Required argument \"briscode\" is missing and does not have an android:defaultValue")
      }
      // Track type is optional: a missing key falls back to Thoroughbred, but a key that is
      // present and holds null throws.
      val __trackType: TrackType?
      if (bundle.containsKey("trackType")) {
        if (Parcelable::class.java.isAssignableFrom(TrackType::class.java) ||
            Serializable::class.java.isAssignableFrom(TrackType::class.java)) {
          __trackType = bundle.get("trackType") as TrackType?
        }
        else {
          // Reached only when the key exists but TrackType is neither Parcelable nor Serializable.
          throw UnsupportedOperationException(TrackType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__trackType == null) {
          throw IllegalArgumentException(
              "Argument \"trackType\" is marked as non-null but was passed a null value.")
        }
      }
      else {
        __trackType = TrackType.Thoroughbred
      }
      // race has no null check because getInt returns a primitive, but a missing key is still an
      // error.
      val __race: Int
      if (bundle.containsKey("race")) {
        __race = bundle.getInt("race")
      }
      else {
        throw IllegalArgumentException(
            "Required argument \"race\" is missing and does not have an android:defaultValue")
      }
      // raceKey follows the same rules as briscode.
      val __raceKey: String?
      if (bundle.containsKey("raceKey")) {
        __raceKey = bundle.getString("raceKey")
        if (__raceKey == null) {
          throw IllegalArgumentException(
              "Argument \"raceKey\" is marked as non-null but was passed a null value.")
        }
      }
      else {
        throw IllegalArgumentException(
            "Required argument \"raceKey\" is missing and does not have an android:defaultValue")
      }
      return PoolsFragmentArgs(__briscode, __race, __raceKey, __trackType)
    }
  }
}
