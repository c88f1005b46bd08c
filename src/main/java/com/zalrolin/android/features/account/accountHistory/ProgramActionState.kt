/*
 * Immutable state for a program action: an optional quick bet, a navigation flag, and the track
 * and race to open.
 */
package com.zalrolin.android.features.account.accountHistory

import com.zalrolin.android.data.enums.TrackType

data class ProgramActionState(
    val quickBet: String? = null,
    val navigateToProgram: Boolean = false,
    val brisCode: String? = null,
    val trackType: TrackType? = null,
    val raceNumber: Int? = null,
    val trackName: String? = null
)
