/*
 * Binds an ended offer's row by setting only its name, using the binding held by the
 * ActiveEndedOffersViewHolder base.
 */
package com.zalrolin.android.features.offers.offersList

import app.offers.Offer
import app.ui.binding.ViewHolderEndedOfferBinding

class EndedOffersViewHolder(binding: ViewHolderEndedOfferBinding): ActiveEndedOffersViewHolder<ViewHolderEndedOfferBinding>(binding) {

    override fun bindOffer(offer: Offer) {
        binding.offerName.text = offer.name
    }
}
