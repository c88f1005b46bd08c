package com.zalrolin.android.data.repositories

import app.racing.Race

/**
 * [Comparator] used to sort an unsorted list of [Race] results by race number.
 */
internal class RaceComparator : Comparator<Race> {
    /**
     * Sorts in ascending race number, and equal numbers compare as 0.
     */
    override fun compare(o1: Race, o2: Race) = compareValues(o1.race, o2.race)
}
