/*
 * Groups the saved card tokens together with a count sent alongside them.
 */
package com.zalrolin.android.data.network.models.funding

data class CardTokens(
    val cardTokens: List<CardToken>,
    val numOfTokens: Int
)
