/*
 * Response model wrapping the bet type list; the property name doubles as the JSON key.
 */
package com.zalrolin.android.data.network.models

data class BetListResponse(
    val BetTypes: List<BetTypeResponse>
)
