/*
 * Builds the navigation action from login to registration; callers get it only through
 * actionLoginToRegistration, as a NavDirections carrying the optional offer code.
 */
package com.zalrolin.android.features.login

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zalrolin.android.R

class LoginFragmentDirections {
    private class ActionLoginToRegistration(private val offerCode: String? = null) : NavDirections {
        override val actionId = R.id.action_login_to_registration
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("offerCode", this.offerCode)
                return result
            }

        /**
         * Two actions are equal exactly when their offer codes match; hashCode agrees with this,
         * giving 0 for null.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionLoginToRegistration) return false
            if (offerCode != other.offerCode) return false
            return true
        }

        override fun hashCode(): Int {
            return offerCode?.hashCode() ?: 0
        }

        override fun toString() = "ActionLoginToRegistration(offerCode=$offerCode)"
    }

    companion object {
        fun actionLoginToRegistration(
            offerCode: String? = null
        ): NavDirections = ActionLoginToRegistration(offerCode)
    }
}
