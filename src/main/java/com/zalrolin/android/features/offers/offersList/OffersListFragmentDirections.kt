/*
 * Builds navigation directions from the offers list to offer details. The companion factory wraps
 * the three values in a private NavDirections, and its arguments Bundle is rebuilt on each read
 * under the keys offerCode, uuid and offerId.
 */
package com.zalrolin.android.features.offers.offersList

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zalrolin.android.R

class OffersListFragmentDirections private constructor() {
  private data class ActionOffersListToOfferDetails(
    public val offerCode: String? = null,
    public val uuid: String? = null,
    public val offerId: Long = 0L
  ) : NavDirections {
    public override val actionId: Int = R.id.action_offersList_to_offerDetails

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("offerCode", this.offerCode)
        result.putString("uuid", this.uuid)
        result.putLong("offerId", this.offerId)
        return result
      }
  }

  public companion object {
    /**
     * Any omitted argument defaults to a null string or an offer id of 0.
     */
    public fun actionOffersListToOfferDetails(
      offerCode: String? = null,
      uuid: String? = null,
      offerId: Long = 0L
    ): NavDirections = ActionOffersListToOfferDetails(offerCode, uuid, offerId)
  }
}
