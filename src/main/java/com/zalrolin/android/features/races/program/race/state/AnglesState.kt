/*
 * Holds whether the angles panel and its helper dialog are shown, plus one AngleItem per category.
 */
package com.zalrolin.android.features.races.program.race.state

data class AnglesState(
    val isVisible: Boolean = false,
    val showHelperDialog: Boolean = false,
    val topPicks: AngleItem = AngleItem(),
    val topSpeed: AngleItem = AngleItem(),
    val topClass: AngleItem = AngleItem(),
    val topPace: AngleItem = AngleItem()
) {
    /**
     * When several flags are set, the first one in this order wins; it gives null when none are
     * set.
     */
    val selectedItem get() = when {
        topPicks.isSelected -> topPicks
        topSpeed.isSelected -> topSpeed
        topClass.isSelected -> topClass
        topPace.isSelected -> topPace
        else -> null
    }
}
