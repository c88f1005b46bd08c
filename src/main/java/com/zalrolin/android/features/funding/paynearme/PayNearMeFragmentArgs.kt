/*
 * Holds the one required navigation argument, url, and rebuilds it from a Bundle through
 * fromBundle, which either returns a complete object or throws.
 */
package com.zalrolin.android.features.funding.paynearme

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * As a data class, two instances with the same url compare equal and share a hash code.
 */
data class PayNearMeFragmentArgs(val url: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PayNearMeFragmentArgs {
            // Set before any read, so values are resolved with this class's loader.
            bundle.classLoader = PayNearMeFragmentArgs::class.java.classLoader
            // The argument is required. A missing key or a null value throws
            // IllegalArgumentException instead of falling back to a default.
            if (!bundle.containsKey("url")) {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            val url = bundle.getString("url")
                ?: throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
            // Reached only with a non-null String, so the returned args always carry a real url.
            return PayNearMeFragmentArgs(url)
        }
    }
}
