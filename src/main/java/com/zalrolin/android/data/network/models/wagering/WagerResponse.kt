/*
 * Carries the returned bets and a state string on top of the legacy response wrapper.
 */
package com.zalrolin.android.data.network.models.wagering

import com.zalrolin.android.data.network.models.LegacyApiResponseWrapper

data class WagerResponse(
    val bets: List<BetResponse>,

    val state: String
) : LegacyApiResponseWrapper()
