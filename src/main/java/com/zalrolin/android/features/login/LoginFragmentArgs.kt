/*
 * Carries the login start destination's arguments to and from a Bundle. toBundle writes all six
 * keys, nulls included, and fromBundle reads each key only if present, otherwise using the same
 * defaults as the constructor.
 */
package com.zalrolin.android.features.login

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * requestId and offerCode are private, so outside code reaches them only through toBundle.
 */
data class LoginFragmentArgs(
    private val requestId: String? = null,
    val launchRegistration: Boolean = false,
    val allowGoToFunding: Boolean = true,
    private val offerCode: String? = null,
    val userName: String? = null,
    val userToken: String? = null,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("requestId", this.requestId)
        result.putBoolean("launchRegistration", this.launchRegistration)
        result.putBoolean("allowGoToFunding", this.allowGoToFunding)
        result.putString("offerCode", this.offerCode)
        result.putString("userName", this.userName)
        result.putString("userToken", this.userToken)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginFragmentArgs {
            // Set before any read, so unparcelling the Bundle uses this class's loader.
            bundle.classLoader = LoginFragmentArgs::class.java.classLoader
            // containsKey tells a missing key from a stored null; a Bundle made by toBundle holds
            // every key, so a round trip gives equal args.
            val requestId = if (bundle.containsKey("requestId")) {
                bundle.getString("requestId")
            } else null
            val launchRegistration = if (bundle.containsKey("launchRegistration")) {
                bundle.getBoolean("launchRegistration")
            } else false
            // Example: a Bundle with only launchRegistration set to true yields launchRegistration
            // true, allowGoToFunding true and all strings null.
            val allowGoToFunding = if (bundle.containsKey("allowGoToFunding")) {
                bundle.getBoolean("allowGoToFunding")
            } else true
            val offerCode = if (bundle.containsKey("offerCode")) {
                bundle.getString("offerCode")
            } else null
            val userName = if (bundle.containsKey("userName")) {
                bundle.getString("userName")
            } else null
            val userToken = if (bundle.containsKey("userToken")) {
                bundle.getString("userToken")
            } else null
            return LoginFragmentArgs(requestId, launchRegistration, allowGoToFunding, offerCode, userName, userToken)
        }
    }
}
