/*
 * Builds the navigation request that leads from the funding method list to a single funding
 * method. The companion factory wraps its five arguments in a private data class, so callers only
 * ever see the NavDirections type. That class's actionId names R.id.action_fundingMethod, and its
 * arguments getter packs the values into a Bundle.
 */
package com.zalrolin.android.features.funding.fundingMethodList

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zalrolin.android.R

class FundingMethodListFragmentDirections private constructor() {
    private data class ActionFundingMethod(
        val fundingAction: String = "DEPOSIT",
        val fundingMethod: String? = null,
        val amount: String = "-1.0",
        val replaceAccount: Boolean = false,
        val amountWarningText: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_fundingMethod

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("fundingAction", this.fundingAction)
                result.putString("fundingMethod", this.fundingMethod)
                result.putString("amount", this.amount)
                result.putBoolean("replaceAccount", this.replaceAccount)
                result.putString("amountWarningText", this.amountWarningText)
                return result
            }
    }

    companion object {
        @JvmStatic
        fun actionFundingMethod(
            fundingAction: String,
            fundingMethod: String?,
            amount: String,
            replaceAccount: Boolean,
            amountWarningText: String?
        
        ): NavDirections = ActionFundingMethod(fundingAction, fundingMethod, amount, replaceAccount, amountWarningText)
    }
}
