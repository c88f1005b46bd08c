package com.zalrolin.android.features.offers.offersList

import androidx.recyclerview.widget.DiffUtil
import app.offers.Offer

class ActiveEndedOffersDiffUtil : DiffUtil.ItemCallback<Offer>()  {
    override fun areItemsTheSame(oldItem: Offer, newItem: Offer) = (oldItem.offerId == newItem.offerId)
    /**
     * Name, expiration date and playthrough progress count. Changes to other fields don't rebind
     * the row.
     */
    override fun areContentsTheSame(oldItem: Offer, newItem: Offer) = (oldItem.name == newItem.name) && (oldItem.expirationDate == newItem.expirationDate) && (oldItem.playthrough == newItem.playthrough)
}
