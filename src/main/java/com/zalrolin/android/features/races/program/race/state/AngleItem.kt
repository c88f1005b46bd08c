/*
 * Describes one angle: its type, the picks text and the betting interests behind it.
 */
package com.zalrolin.android.features.races.program.race.state

import app.util.empty

data class AngleItem(
    val type: AngleTypes = AngleTypes.Unknown,
    val picks: String = String.empty(),
    val bettingInterests: List<Int> = listOf(),
    val isSelected: Boolean = false
) {
    /**
     * Depends only on the list, so a non-empty picks string with no interests still gives false.
     */
    val hasPicks get() = bettingInterests.isNotEmpty()
}
