/*
 * Min, Max and Multiple are kept as strings; property names double as JSON keys.
 */
package com.zalrolin.android.data.network.models

data class BetTypeModifierResponse(
    val Min: String,
    val Max: String,
    val Multiple: String
)
