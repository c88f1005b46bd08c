/*
 * Immutable view state for the program screen, counting as having data only once both a track and
 * a visible race are set.
 */
package com.zalrolin.android.features.races.program

import com.zalrolin.android.features.ViewState
import app.racing.Race
import app.racing.TrackWithItems

data class ProgramState(
    val loading: Boolean = false,
    override val error: Exception? = null,
    val track: TrackWithItems? = null,
    val visibleRace: Race? = null,
    val programLayoutState: ProgramLayoutState = ProgramLayoutState.VIDEO_STOPPED,
    val showPastPerformance: Boolean = true
) : ViewState {
  val hasData: Boolean
    get() = track != null && visibleRace != null
  val visibleRacePosition: Int
    get() {
      track ?: return 0
      visibleRace ?: return 0
      // indexOf returns -1 when the race is not in the track's list, and that is clamped to 0, the
      // same value returned when the track or race is missing.
      return track.races.indexOf(visibleRace).coerceAtLeast(0)
    }
}
