/*
 * Model for today's wagers, which may be null, on the legacy wrapper.
 */
package com.zalrolin.android.data.network.models

data class BetsTransactionResponse(
    val todaysWagers: List<TodayWager>?
) : LegacyApiResponseWrapper()
