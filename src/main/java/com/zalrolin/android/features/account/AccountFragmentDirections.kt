/*
 * Offers a typed navigation action, with no arguments, from the account screen to account history.
 * The private constructor leaves only the companion function.
 */
package com.zalrolin.android.features.account

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zalrolin.android.R

class AccountFragmentDirections private constructor() {
    companion object {
        fun actionAccountFragmentToAccountHistoryFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_accountFragment_to_accountHistoryFragment)
    }
}
