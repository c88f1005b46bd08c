/*
 * Carries the loaded track name and race key used for the toolbar and pager.
 */
package com.zalrolin.android.features.races.raceData

data class RaceDataModel(
    val trackName: String,
    val raceKey: String
)
