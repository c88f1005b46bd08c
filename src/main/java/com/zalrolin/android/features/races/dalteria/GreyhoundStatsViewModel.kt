/*
 * Exposes three repository streams for one runner as `LiveData`: comments, past performance races
 * and start stats. Each is selected by the same race id, code, race number and program number.
 * Each call wraps a fresh flow, so callers should keep the returned `LiveData` rather than call
 * again on every refresh.
 */
package com.zalrolin.android.features.races.dalteria

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import analytics.EventManager
import app.dalteria.PastPerformanceRace
import app.dalteria.RunnerStatsComment
import app.dalteria.HandicapStats
import app.wellezo.DalteriaRepository
import com.zalrolin.android.data.enums.dalteria.DalteriaType

class GreyhoundStatsViewModel constructor(
  private val dalteriaRepo: DalteriaRepository,
  private val eventManager: EventManager
) : ViewModel() {

  fun getComments(
    raceId: Long,
    brisCode: String,
    raceNumber: Int,
    programNumber: String
  ): LiveData<List<RunnerStatsComment>> {
    // Comments come from `observeHorseRaceStats`, and the flow is collected only while the
    // returned `LiveData` has active observers.
    return dalteriaRepo.observeHorseRaceStats(
      raceId, brisCode, raceNumber, programNumber
    ).asLiveData()
  }

  fun getPastPerformanceRaces(
    raceId: Long,
    brisCode: String,
    raceNumber: Int,
    programNumber: String
  ): LiveData<List<PastPerformanceRace>> {
    // Past performance races come from `observeRaceStatsList` for the same four identifiers.
    return dalteriaRepo.observeRaceStatsList(
      raceId, brisCode, raceNumber, programNumber
    ).asLiveData()
  }

  fun getStarts(
    raceId: Long,
    brisCode: String,
    raceNumber: Int,
    programNumber: String
  ): LiveData<List<HandicapStats>> {
    // Passes `DalteriaType.RUNNER` as the stats type, so this returns the runner's own starts.
    return dalteriaRepo
      .observeDalteriaStats(
        raceId, brisCode, raceNumber, programNumber, DalteriaType.RUNNER
      ).asLiveData()
  }

}
