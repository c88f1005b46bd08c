/*
 * Base holder typed by its view binding; the adapter calls bindOffer on each bind, whatever the
 * layout.
 */
package com.zalrolin.android.features.offers.offersList

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.offers.Offer

abstract class ActiveEndedOffersViewHolder<V : ViewBinding> (protected val binding: V): RecyclerView.ViewHolder(binding.root) {
    abstract fun bindOffer(offer: Offer)
}
