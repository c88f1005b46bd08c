/*
 * Response model pairing a base value with a list of amounts, all kept as strings.
 */
package com.zalrolin.android.data.network.models

data class BetAmountsResponse(
    val base: String,
    val amounts: List<String>
)
