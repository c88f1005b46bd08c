/*
 * Sorts offers by start date with the latest first, by passing second before first.
 */
package com.zalrolin.android.features.offers.offersList

import app.offers.Offer

class ActiveOffersComparator : Comparator<Offer> {
    override fun compare(first: Offer, second: Offer): Int {
        return compareValuesBy(second, first) { it.startDate } //reverse, newer dates first
    }
}
