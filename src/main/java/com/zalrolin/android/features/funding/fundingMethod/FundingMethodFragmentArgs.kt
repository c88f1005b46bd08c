/*
 * Holds the navigation arguments for the funding-method screen and rebuilds them from a Bundle.
 * fromBundle reads each key only when it is present and otherwise uses the same defaults the
 * constructor declares, so a missing key gives the same value as a default-constructed instance.
 */
package com.zalrolin.android.features.funding.fundingMethod

import android.os.Bundle
import androidx.navigation.NavArgs

data class FundingMethodFragmentArgs(
  val fundingAction: String = "DEPOSIT",
  val fundingMethod: String? = null,
  val amount: String = "-1.0",
  val replaceAccount: Boolean = false,
  val amountWarningText: String? = null
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FundingMethodFragmentArgs {
      // Sets the Bundle's class loader to this class's loader before any values are read out of
      // it.
      bundle.classLoader = FundingMethodFragmentArgs::class.java.classLoader
      val __fundingAction : String
      if (bundle.containsKey("fundingAction")) {
        // A key that is present but holds null is rejected here, because fundingAction cannot be
        // null; only a missing key falls back to the default.
        __fundingAction = bundle.getString("fundingAction") ?:
            throw IllegalArgumentException("Argument \"fundingAction\" is marked as non-null but was passed a null value.")
      } else {
        __fundingAction = "DEPOSIT"
      }
      val __fundingMethod : String?
      if (bundle.containsKey("fundingMethod")) {
        __fundingMethod = bundle.getString("fundingMethod")
      } else {
        __fundingMethod = null
      }
      val __amount : String
      if (bundle.containsKey("amount")) {
        // Works like fundingAction: a null under the amount key throws, while a missing key gives
        // the default string.
        __amount = bundle.getString("amount") ?:
            throw IllegalArgumentException("Argument \"amount\" is marked as non-null but was passed a null value.")
      } else {
        __amount = "-1.0"
      }
      val __replaceAccount : Boolean
      if (bundle.containsKey("replaceAccount")) {
        __replaceAccount = bundle.getBoolean("replaceAccount")
      } else {
        __replaceAccount = false
      }
      val __amountWarningText : String?
      if (bundle.containsKey("amountWarningText")) {
        __amountWarningText = bundle.getString("amountWarningText")
      } else {
        __amountWarningText = null
      }
      return FundingMethodFragmentArgs(__fundingAction, __fundingMethod, __amount, __replaceAccount,
          __amountWarningText)
    }
  }
}
