package com.zalrolin.android.features.offers.offersList

import android.view.View
import app.offers.Offer
import app.offers.OfferPlaythrough
import app.offers.getExpirationText
import app.ui.binding.ActiveOfferBinding
import java.math.BigDecimal

class ActiveOffersViewHolder(binding: ActiveOfferBinding) :
    ActiveEndedOffersViewHolder<ActiveOfferBinding>(binding){

    private fun bindPlayThrough(
        playthrough: OfferPlaythrough,
        playthroughRequirementAmount: BigDecimal?,
        playthroughRequirementMultiplier: BigDecimal) = with(binding.viewHolderPlaythroughIndicator) {
        // Set on every bind, because a recycled holder may have been hidden for an offer without
        // playthrough.
        visibility = View.VISIBLE
        setIndicator(
            playthrough.progressPercent,
            playthrough.describePlaythrough(itemView.context, playthroughRequirementMultiplier)
        )
        offerAmountText = playthrough.describeRequirement(itemView.context, playthroughRequirementAmount)
    }

    override fun bindOffer(offer: Offer) = with(binding) {
        offerName.text = offer.name
        offerExpirationDate.text = offer.getExpirationText(itemView.context)

        // With no playthrough, the whole indicator is hidden.
        if (offer.playthrough == null) {
            viewHolderPlaythroughIndicator.visibility = View.GONE
        } else {
            bindPlayThrough(
                offer.playthrough,
                offer.amount,
                offer.minAmount ?: BigDecimal.ZERO
            )
        }
    }
}
