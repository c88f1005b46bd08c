/*
 * Holds one past race of a greyhound, the element type of GreyhoundDalteriaData.pastPerformance.
 * Every field is nullable, and dates, times, distance and odds stay as unparsed strings.
 */
package com.zalrolin.android.data.network.models.races.dalteria

data class GreyhoundStatsPastPerformance(
    val raceDate: String?,
    val raceNumber: Int?,
    val trackCode: String?,
    val trackCondition: String?,
    val grade: String?,
    val runnerTime: String?,
    val distance: String?,
    val postPosition: Int?,
    val finishPosition: Int?,
    val odds: String?,
    val offPosition: Int?,
    val eightPosition: Int?,
    val stretchPosition: Int?,
    val finishMargin: String?,
    val comments: String?
)
