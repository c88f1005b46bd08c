/*
 * Describes one saved payment card and offers a placeholder instance.
 */
package com.zalrolin.android.data.network.models.funding

data class CardToken(
        val cardTypeID: Int,
        val cardTypeName: String?,
        val lastFour: String?,
        val primary: Boolean,
        val statusID: Int,
        val token: String?
) {
    companion object {
        fun empty(): CardToken {
            // The placeholder has zero IDs, is not primary, has an empty type name and has a null
            // last four and token.
            return CardToken(0, "", null, false, 0, null)
        }
    }
}
