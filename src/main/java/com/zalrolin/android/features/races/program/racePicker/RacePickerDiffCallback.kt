/*
 * Matches race rows by race number and marks them changed when the countdown, status or post time
 * differs.
 */
package com.zalrolin.android.features.races.program.racePicker

import androidx.recyclerview.widget.DiffUtil
import app.racing.RaceConditions

class RacePickerDiffCallback : DiffUtil.ItemCallback<RaceConditions>() {
    override fun areItemsTheSame(oldRace: RaceConditions, newRace: RaceConditions) = oldRace.race == newRace.race

    override fun areContentsTheSame(oldRace: RaceConditions, newRace: RaceConditions) = oldRace.mtp == newRace.mtp && oldRace.raceStatus == newRace.raceStatus && oldRace.postTimestamp == newRace.postTimestamp

    /**
     * The new race is the payload, so the adapter refreshes only the countdown.
     */
    override fun getChangePayload(oldRace: RaceConditions, newRace: RaceConditions) = newRace
}
