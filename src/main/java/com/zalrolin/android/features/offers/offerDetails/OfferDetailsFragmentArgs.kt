/*
 * Holds the offer details screen's navigation arguments and rebuilds them from a Bundle. Each key
 * is optional: a missing offerCode or uuid becomes null and a missing offerId becomes 0L.
 */
package com.zalrolin.android.features.offers.offerDetails

import android.os.Bundle
import androidx.navigation.NavArgs

public data class OfferDetailsFragmentArgs(
  public val offerCode: String? = null,
  public val uuid: String? = null,
  public val offerId: Long = 0L,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): OfferDetailsFragmentArgs {
      // The class loader is set on the bundle before any value is read from it.
      bundle.classLoader = OfferDetailsFragmentArgs::class.java.classLoader
      val __offerCode : String?
      if (bundle.containsKey("offerCode")) {
        __offerCode = bundle.getString("offerCode")
      } else {
        __offerCode = null
      }
      val __uuid : String?
      if (bundle.containsKey("uuid")) {
        __uuid = bundle.getString("uuid")
      } else {
        __uuid = null
      }
      val __offerId : Long
      // Checking for the key keeps the 0L default explicit, matching the constructor's default.
      if (bundle.containsKey("offerId")) {
        __offerId = bundle.getLong("offerId")
      } else {
        __offerId = 0L
      }
      return OfferDetailsFragmentArgs(__offerCode, __uuid, __offerId)
    }
  }
}
