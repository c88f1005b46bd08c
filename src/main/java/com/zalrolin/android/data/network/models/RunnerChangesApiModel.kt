/*
 * Describes one change to a race runner, where only program number, horse name and change type are
 * non-null and the companion holds shared string constants.
 */
package com.zalrolin.android.data.network.models

data class RunnerChangesApiModel(
    val ProgramNumber: String,
    val HorseName: String,
    val JockeyName: String?,
    val Weight: String?,
    val WeightDifference: String?,
    val NewProgramNumber: String?,
    val ChangeType: String,
    val Description: String?
) {
    companion object {
        const val REASON_TOTE = "Tote"
        const val NO_HORSE_NAME = "[NO NAME]"
    }
}
