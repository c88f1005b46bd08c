/*
 * Pairs an amount, kept as a string, with an integer With value.
 */
package com.zalrolin.android.data.network.models.races

data class ProbablesComboResponse(
        val Amount: String,
        val With: Int
)
