/*
 * Returns new AnglesState copies with the selection flags rewritten: removeSelection clears all
 * four, and setSelection leaves exactly one set.
 */
@file:JvmName("AnglesStateKt")

package com.zalrolin.android.features.races.program.race.state

fun AnglesState.removeSelection(): AnglesState = copy(
    topPicks = topPicks.copy(isSelected = false),
    topSpeed = topSpeed.copy(isSelected = false),
    topClass = topClass.copy(isSelected = false),
    topPace = topPace.copy(isSelected = false)
)

fun AnglesState.setSelection(type: AngleTypes): AnglesState {
    // Unknown matches none of the four items and would clear them all, so it throws
    // IllegalArgumentException instead.
    require(type != AngleTypes.Unknown)

    // Each flag compares itself with type; for example, TopPace sets only topPace and clears the
    // other three.
    return copy(
        topPicks = topPicks.copy(isSelected = type == AngleTypes.TopPicks),
        topSpeed = topSpeed.copy(isSelected = type == AngleTypes.TopSpeed),
        topClass = topClass.copy(isSelected = type == AngleTypes.TopClass),
        topPace = topPace.copy(isSelected = type == AngleTypes.TopPace)
    )
}
