/*
 * Wraps two navigation action ids as argument-free NavDirections, produced by companion functions
 * so callers need no instance.
 */
package com.zalrolin.android

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zalrolin.android.R

class HomeFragmentDirections() {
    companion object {
        fun actionToHome(): NavDirections = ActionOnlyNavDirections(R.id.action_home)

        fun actionToLoginFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_to_login)
    }
}
