/*
 * Pairs each kind of offer playthrough with a short id and a string resource for its display text,
 * and converts between ids and constants through a map built once from all the values.
 */
package com.zalrolin.android.data.enums.offers

import com.zalrolin.android.R

enum class OfferPlaythroughTypes(val id: String, val templateString: Int) {
    NumberOfWagers("wnc", R.string.offer_playthrough_bets_left),
    WagerAmount("wac", R.string.offer_playthrough_bets_placed),
    WinAmount("win", R.string.offer_playthrough_bets_won),
    DepositNoAmount("ipa", R.string.offer_deposit_no_specific_amount),
    DepositAmount("depositAmount", R.string.offer_deposit_amount);

    companion object {
        private val idMap = OfferPlaythroughTypes.values().associateBy {
            it.id
        }
        /**
         * Returns null, not a default, when the id is null or matches no constant.
         */
        @JvmStatic
        fun fromId(id: String?) = idMap[id]
        @JvmStatic
        fun toId(playthroughType: OfferPlaythroughTypes) = playthroughType.id
    }
}
