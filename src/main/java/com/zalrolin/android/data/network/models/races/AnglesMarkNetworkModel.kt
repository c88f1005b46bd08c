package com.zalrolin.android.data.network.models.races

/**
 * Holds the Angle mark properties for a horse/program number.
 *
 * @property programNumber a String holding the horse program number.
 * @property hotTrainerJockeyCombo A Boolean telling if this horse has the hotTrainerJockeyCombo mark.
 * @property exitKey A Boolean telling if this horse has the exitKey mark.
 * @property bestBet A Boolean telling if this horse has the bestBet mark.
 * @property topPick A Boolean telling if this horse has the topPick mark.
 * @property hotJockey A Boolean telling if this horse has the hotJockey mark.
 * @property hotTrainer A Boolean telling if this horse has the hotTrainer mark.
 * @property clocker A Boolean telling if this horse has the clocker mark.
 * @property trainerAngle A Boolean telling if this horse has the trainerAngle mark.
 * @property bestDistance A Boolean telling if this horse has the bestDistance mark.
 * @property horseForCourse A Boolean telling if this horse has the horseForCourse mark.
 */
data class AnglesMarkNetworkModel(
    val programNumber: String?,
    val hotTrainerJockeyCombo: Boolean?,
    val exitKey: Boolean?,
    val bestBet: Boolean?,
    val topPick: Boolean?,
    val hotJockey: Boolean?,
    val hotTrainer: Boolean?,
    val clocker: Boolean?,
    val trainerAngle: Boolean?,
    val bestDistance: Boolean?,
    val horseForCourse: Boolean?
)
