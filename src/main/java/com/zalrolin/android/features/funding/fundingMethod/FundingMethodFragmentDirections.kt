/*
 * Builds typed navigation actions from the funding-method screen to its PayPal and PayNearMe
 * destinations. Each companion factory wraps its strings in a private NavDirections whose
 * arguments getter packs them into a Bundle under fixed keys.
 */
package com.zalrolin.android.features.funding.fundingMethod

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zalrolin.android.R

class FundingMethodFragmentDirections {
  private data class ActionPayPal(
    val url: String,
    val resultCode: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_PayPal

    override val arguments: Bundle
      get() {
        // A new Bundle is built on every read, so two callers never get the same instance.
        val result = Bundle()
        result.putString("url", this.url)
        result.putString("resultCode", this.resultCode)
        return result
      }
  }

  private data class ActionPayNearMe(
    val url: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_PayNearMe

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("url", this.url)
        return result
      }
  }

  companion object {
    fun actionPayPal(url: String, resultCode: String): NavDirections = ActionPayPal(url, resultCode)

    fun actionPayNearMe(url: String): NavDirections = ActionPayNearMe(url)
  }
}
