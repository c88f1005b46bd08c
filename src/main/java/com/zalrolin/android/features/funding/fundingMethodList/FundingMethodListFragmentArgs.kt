/*
 * Carries the funding method list screen's navigation arguments to and from a Bundle. toBundle
 * writes all four keys, and fromBundle reads them back, using the constructor's defaults when a
 * key is absent. The keys and defaults appear in both methods and in the constructor, so a rename
 * or a new default has to be made in all three places.
 */
package com.zalrolin.android.features.funding.fundingMethodList

import android.os.Bundle
import androidx.navigation.NavArgs

data class FundingMethodListFragmentArgs(
    val fundingAction: String = "DEPOSIT",
    val amount: String = "-1.0",
    val amountWarningText: String? = null,
    val fundingIds: IntArray? = null
) : NavArgs {
    /**
     * Nullable values are still written, so a null amountWarningText becomes a present key holding
     * null, which fromBundle reads back as null.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("fundingAction", this.fundingAction)
        result.putString("amount", this.amount)
        result.putString("amountWarningText", this.amountWarningText)
        result.putIntArray("fundingIds", this.fundingIds)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FundingMethodListFragmentArgs {
            // The class loader is set before any read so that values in the bundle resolve against
            // this app's classes.
            bundle.classLoader = FundingMethodListFragmentArgs::class.java.classLoader
            val __fundingAction : String?
            if (bundle.containsKey("fundingAction")) {
                __fundingAction = bundle.getString("fundingAction")
                if (__fundingAction == null) {
                    throw IllegalArgumentException("Argument \"fundingAction\" is marked as non-null but was passed a null value.")
                }
            } else {
                __fundingAction = "DEPOSIT"
            }
            val __amount : String?
            if (bundle.containsKey("amount")) {
                __amount = bundle.getString("amount")
                if (__amount == null) {
                    throw IllegalArgumentException("Argument \"amount\" is marked as non-null but was passed a null value.")
                }
            } else {
                __amount = "-1.0"
            }
            val __amountWarningText : String?
            if (bundle.containsKey("amountWarningText")) {
                __amountWarningText = bundle.getString("amountWarningText")
            } else {
                __amountWarningText = null
            }
            val __fundingIds : IntArray?
            if (bundle.containsKey("fundingIds")) {
                __fundingIds = bundle.getIntArray("fundingIds")
            } else {
                __fundingIds = null
            }
            return FundingMethodListFragmentArgs(__fundingAction, __amount, __amountWarningText, __fundingIds)
        }
    }
}
