/*
 * Holds the details screen's two navigation arguments and rebuilds them from a Bundle. fromBundle
 * reads raceKey and then raceId. It throws IllegalArgumentException when either key is absent or
 * when raceKey is stored as null, so any instance it returns has both values set.
 */
package com.zalrolin.android.features.races.raceData.details

import android.os.Bundle
import androidx.navigation.NavArgs

data class DetailsFragmentArgs(
    val raceKey: String,
    val raceId: Int
) : NavArgs {
    companion object {
        @Suppress("ForbiddenMethodCall")
        @JvmStatic
        fun fromBundle(bundle: Bundle): DetailsFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = DetailsFragmentArgs::class.java.classLoader
            val __raceKey: String?
            if (bundle.containsKey("raceKey")) {
                __raceKey = bundle.getString("raceKey")
                if (__raceKey == null) {
                    throw IllegalArgumentException(
                        "Argument \"raceKey\" is marked as non-null but was passed a null value."
                    )
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"raceKey\" is missing and does not have an android:defaultValue"
                )
            }
            val __raceId: Int
            if (bundle.containsKey("raceId")) {
                // containsKey is checked first because getInt returns 0 for a missing key, which
                // would look the same as a real id of 0.
                __raceId = bundle.getInt("raceId")
            } else {
                throw IllegalArgumentException(
                    "Required argument \"raceId\" is missing and does not have an android:defaultValue"
                )
            }
            return DetailsFragmentArgs(__raceKey, __raceId)
        }
    }
}
