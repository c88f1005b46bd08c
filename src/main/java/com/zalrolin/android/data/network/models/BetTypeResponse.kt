/*
 * Model for one bet type: its code, a string base amount and an Extended block.
 */
package com.zalrolin.android.data.network.models

data class BetTypeResponse(
    val BetCode: String,
    val BaseAmount: String,
    val Extended: Extended
)
