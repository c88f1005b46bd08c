package com.zalrolin.android.data.network.models.races

/**
 * Holds the Angles Race properties.
 *
 * @property raceNumber The Int for the Race number.
 * @property topThreePicks A List of [AnglesPickNetworkModel] containing the top three picks
 * @property topClassPicks A List of [AnglesPickNetworkModel] containing the top class picks
 * @property topSpeedPicks A List of [AnglesPickNetworkModel] containing the top speed picks
 * @property topPacePicks A List of [AnglesPickNetworkModel] containing the top pace picks
 * @property anglesMarks A List of [AnglesMarkNetworkModel] containing the angle marks
 *
 */
data class AnglesRaceNetworkModel(
    val raceNumber: Int,
    val topThreePicks: List<AnglesPickNetworkModel>,
    val topClassPicks: List<AnglesPickNetworkModel>,
    val topSpeedPicks: List<AnglesPickNetworkModel>,
    val topPacePicks: List<AnglesPickNetworkModel>,
    val anglesMarks: List<AnglesMarkNetworkModel>
)
