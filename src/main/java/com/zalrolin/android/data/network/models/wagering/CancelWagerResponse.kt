/*
 * Carries a cancelled wager's message and errors on the legacy response wrapper.
 */
package com.zalrolin.android.data.network.models.wagering

import com.zalrolin.android.data.network.models.LegacyApiResponseWrapper

data class CancelWagerResponse(
    val message: String?,
    val errors: List<String>
) : LegacyApiResponseWrapper()
