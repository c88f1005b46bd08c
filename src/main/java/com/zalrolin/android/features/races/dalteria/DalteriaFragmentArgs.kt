/*
 * Holds the race key, post position and horse name passed to `DalteriaFragment`, and rebuilds them
 * from a `Bundle`. `fromBundle` reads the keys in order and throws `IllegalArgumentException` when
 * a key is absent or a string value is null.
 */
package com.zalrolin.android.features.races.dalteria

import android.os.Bundle
import androidx.navigation.NavArgs

public data class DalteriaFragmentArgs(
  public val raceKey: String,
  public val postPosition: Int,
  public val horseName: String,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): DalteriaFragmentArgs {
      // Sets the bundle's class loader to this class's loader before any value is read.
      bundle.classLoader = DalteriaFragmentArgs::class.java.classLoader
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
      // The key check is needed because `getInt` returns 0 for an absent key, which could not be
      // told apart from a real position of 0.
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
      // Reached only when all three keys were present and both strings were non-null.
      return DalteriaFragmentArgs(__raceKey, __postPosition, __horseName)
    }
  }
}
