package com.zalrolin.android.data.network.models.races

/**
 * Holds the Angles Races properties.
 *
 * @property anglesRaces The List of race angles
 */
data class AnglesResponse(val anglesRaces: List<AnglesRaceNetworkModel>)
