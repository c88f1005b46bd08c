/*
 * Sorts offers by end date with the latest first, by passing second before first.
 */
package com.zalrolin.android.features.offers.offersList

import app.offers.Offer

class EndedOffersComparator : Comparator<Offer> {
    override fun compare(first: Offer, second: Offer): Int {
        return compareValuesBy(second, first) { it.endedDate } //reverse, newer dates first
    }
}
