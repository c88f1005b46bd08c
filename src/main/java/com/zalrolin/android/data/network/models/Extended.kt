/*
 * Groups three BetTypeModifierResponse values named Wheel, Box and Straight.
 */
package com.zalrolin.android.data.network.models

data class Extended(
    val Wheel: BetTypeModifierResponse,
    val Box: BetTypeModifierResponse,
    val Straight: BetTypeModifierResponse
)
