/*
 * A pager adapter that builds one AllOffersItemFragment per offer. It uses offerId as the item id,
 * so getItemId, containsItem and getPosition all match pages by the same key.
 */
package com.zalrolin.android.features.offers.offersList

import androidx.fragment.app.Fragment
import app.offers.Offer
import com.zalrolin.android.features.offers.offerDetails.ClaimedOfferSummaryBottomSheet.Companion.OfferActions
import ui.tabs.InfiniteListAdapter

class OffersListPagerAdapter(
    host: Fragment,
    private val onOfferAction: (OfferActions, Offer) -> Unit
) : InfiniteListAdapter<Offer>(host) {

    override fun getItemId(position: Int): Long = getItemAtPosition(position).offerId

    override fun containsItem(id: Long): Boolean =
        currentList.any { it.offerId == id }

    /**
     * Returns the index of the first offer with this id, falling back to position 0 when none
     * matches.
     */
    fun getPosition(id: Long): Int {
        val item = currentList.find { it.offerId == id } ?: return 0
        return currentList.indexOf(item)
    }

     override fun createFragment(position: Int): Fragment {
        return AllOffersItemFragment.newInstance(getItemAtPosition(position).offerId)
    }
}
