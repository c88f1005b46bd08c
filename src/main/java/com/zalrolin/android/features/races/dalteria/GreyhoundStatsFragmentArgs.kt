/*
 * Holds the same three values as `DalteriaFragmentArgs` (race key, post position, horse name) for
 * the greyhound stats screen. `fromBundle` checks the keys in the same order and throws
 * `IllegalArgumentException` for a missing key or a null string.
 */
package com.zalrolin.android.features.races.dalteria

import android.os.Bundle
import androidx.navigation.NavArgs

public data class GreyhoundStatsFragmentArgs(
  public val raceKey: String,
  public val postPosition: Int,
  public val horseName: String,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): GreyhoundStatsFragmentArgs {
      // Sets the bundle's class loader to this class's loader before any value is read.
      bundle.classLoader = GreyhoundStatsFragmentArgs::class.java.classLoader
      val __raceKey : String?
      if (bundle.containsKey("raceKey")) {
        __raceKey = bundle.getString("raceKey")
        if (__raceKey == null) {
          throw IllegalArgumentException("Argument \"raceKey\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"raceKey\" is missing and does not have an android:defaultValue")
      }
      val __postPosition : Int
      // Checked before `getInt`, since an absent key would otherwise read as 0 without any error.
      if (bundle.containsKey("postPosition")) {
        __postPosition = bundle.getInt("postPosition")
      } else {
        throw IllegalArgumentException("Required argument \"postPosition\" is missing and does not have an android:defaultValue")
      }
      val __horseName : String?
      if (bundle.containsKey("horseName")) {
        __horseName = bundle.getString("horseName")
        if (__horseName == null) {
          throw IllegalArgumentException("Argument \"horseName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"horseName\" is missing and does not have an android:defaultValue")
      }
      // Reached only when every check above has passed.
      return GreyhoundStatsFragmentArgs(__raceKey, __postPosition, __horseName)
    }
  }
}
