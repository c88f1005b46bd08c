/*
 * Builds PayPalFragment's arguments from a Bundle, requiring both url and resultCode as non-null
 * strings.
 */
package com.zalrolin.android.features.funding.paypal

import android.os.Bundle
import androidx.navigation.NavArgs

data class PayPalFragmentArgs(val url: String, val resultCode: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PayPalFragmentArgs {
            // Sets the bundle's class loader to this app's loader before any value is read.
            bundle.classLoader = PayPalFragmentArgs::class.java.classLoader
            // Each key is checked in order, and the first missing or null value throws
            // IllegalArgumentException. If url and resultCode are both wrong, only the error for
            // url is reported.
            if (!bundle.containsKey("url")) {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            val url = bundle.getString("url")
                ?: throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("resultCode")) {
                throw IllegalArgumentException("Required argument \"resultCode\" is missing and does not have an android:defaultValue")
            }
            val resultCode = bundle.getString("resultCode")
                ?: throw IllegalArgumentException("Argument \"resultCode\" is marked as non-null but was passed a null value.")
            return PayPalFragmentArgs(url, resultCode)
        }
    }
}
