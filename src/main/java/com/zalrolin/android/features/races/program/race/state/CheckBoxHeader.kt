/*
 * Pairs visibility and selection flags for a header checkbox, both false by default.
 */
package com.zalrolin.android.features.races.program.race.state

data class CheckBoxHeader(
    val visible: Boolean = false,
    val selected: Boolean = false
)
