/*
 * Fills an active-offer row: the name and expiration text are always set, and the playthrough
 * indicator is shown and filled only when the offer has playthrough data. When the data is
 * missing, the indicator is hidden instead.
 */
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
        playthroughRequirementAmount: BigDecimal,
        playthroughRequirementMultiplier: BigDecimal) = with(binding.playthroughIndicator) {
        // Visibility is set back to VISIBLE because a recycled holder may have been hidden by an
        // earlier offer without playthrough.
        visibility = View.VISIBLE
        updateProgress(
            playthrough.progressPercentage,
            playthrough.getPlaythroughText(itemView.context, playthroughRequirementMultiplier)
        )
        setOfferAmountText(playthrough.getDescription(itemView.context, playthroughRequirementAmount))
    }

    override fun bindOffer(offer: Offer) = with(binding) {
        offerName.text = offer.name
        offerExpirationDate.text = offer.getExpirationText(itemView.context)

        val playthrough = offer.playthrough
        if (playthrough == null) {
            // GONE removes the indicator from the layout, so the row collapses instead of leaving
            // a blank area.
            playthroughIndicator.visibility = View.GONE
        } else {
            bindPlayThrough(
                playthrough,
                offer.amount,
                offer.minAmount ?: BigDecimal.ZERO
            )
        }
    }
}
