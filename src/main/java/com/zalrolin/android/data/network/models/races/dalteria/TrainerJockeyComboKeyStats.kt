/*
 * One trainer-jockey stat row, with figures as preformatted strings and earnings given in both
 * long and short text forms.
 */
package com.zalrolin.android.data.network.models.races.dalteria

data class TrainerJockeyComboKeyStats(
    val categoryName: String?,
    val earningsLongFormat: String?,
    val earningsShortFormat: String?,
    val order: Int?,
    val place: String?,
    val roi: String?,
    val show: String?,
    val starts: String?,
    val trainerId: Long?,
    val win: String?,
    val winPercentage: String?,
)
