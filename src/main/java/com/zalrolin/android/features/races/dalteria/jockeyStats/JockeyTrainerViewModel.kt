/*
 * Supplies the jockey/trainer stats screen with two LiveData streams backed by DalteriaRepository.
 * getPersonStats fetches one person's summary once and, when it is found, also starts a
 * thoroughbred combo-stats fetch. getJockeyTrainerStats returns a list that re-queries the
 * repository whenever onTabSelected changes the current StatsType. The tab state lives in
 * currentStatType and is shared by every LiveData that getJockeyTrainerStats returns.
 */
package com.zalrolin.android.features.races.dalteria.jockeyStats

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import analytics.EventManager
import app.dalteria.HandicapStats2
import app.dalteria.DalteriaStats
import app.dalteria.StatsType
import app.wellezo.DalteriaRepository
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.enums.dalteria.DalteriaType
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

class JockeyTrainerViewModel constructor(
    private val dalteriaRepo: DalteriaRepository,
    private val eventManager: EventManager
) : ViewModel() {
    /**
     * Starts at KEY, so a list observed before any tab is chosen shows KEY data.
     */
    private val currentStatType = MutableLiveData(StatsType.KEY)

    /**
     * The result of the launched fetch is not used here. The coroutine belongs to viewModelScope,
     * so it is cancelled when the ViewModel is cleared. For non-thoroughbred tracks nothing is
     * fetched.
     */
    private fun loadComboStats(
            runnerId: Long,
            jockeyId: Long,
            trainerId: Long,
            brisCode: String,
            raceNumber: Int,
            programNumber: String,
            raceDate: String,
            trackType: TrackType
    ) {
        if (trackType == TrackType.Thoroughbred) {
            viewModelScope.launch {
                dalteriaRepo.fetchThoroughbredComboStats(
                        runnerId,
                        jockeyId,
                        trainerId,
                        brisCode,
                        raceNumber,
                        programNumber,
                        raceDate,
                )
            }
        }
    }

    fun getJockeyTrainerStats(
            jockeyId: Long,
            trainerId: Long,
            jockeyDriverName: String,
            brisCode: String,
            raceNumber: Int,
            programNumber: String,
            dalteriaType: DalteriaType,
            trackType: TrackType
    ): LiveData<List<HandicapStats2>> {
        // switchMap drops the previous source whenever statType changes, so only the current tab's
        // flow feeds the list. Each flow is collected only while the returned LiveData has an
        // active observer.
        return currentStatType.switchMap { statType ->
                val data = when {
                    // Branch order matters: COMBO on a thoroughbred track wins over dalteriaType,
                    // so for example COMBO with TRAINER still shows combo stats. COMBO on any
                    // other track falls through to the type branches with COMBO passed on, and a
                    // type not listed gives an empty list.
                    statType == StatsType.COMBO && trackType == TrackType.Thoroughbred -> dalteriaRepo.observeComboStats(
                        jockeyId,
                        trainerId,
                        brisCode,
                        raceNumber,
                        programNumber,
                    )
                    dalteriaType == DalteriaType.TRAINER -> dalteriaRepo.observeTrainerStatsList(
                        trainerId,
                        brisCode,
                        raceNumber,
                        programNumber,
                        statType,
                    )
                    dalteriaType == DalteriaType.JOCKEY -> dalteriaRepo.observeJockeyStats(
                        jockeyId,
                        brisCode,
                        raceNumber,
                        programNumber,
                        statType,
                    )
                    // Drivers are looked up by name, not by id.
                    dalteriaType == DalteriaType.DRIVER -> dalteriaRepo.observeJockeyStatsList(
                            jockeyDriverName,
                            brisCode,
                            raceNumber,
                            programNumber,
                            statType
                    )
                    else -> flowOf(emptyList())
                }

                data.asLiveData()
        }
    }

    fun getPersonStats(
        runnerId: Long,
        jockeyId: Long,
        trainerId: Long,
        jockeyDriverName: String,
        brisCode: String,
        raceNumber: Int,
        programNumber: String,
        raceDate: String,
        trackType: TrackType,
        dalteriaType: DalteriaType
    ): LiveData<DalteriaStats?> {
        // The builder runs its block when the LiveData is first observed and emits exactly one
        // value once the suspend fetch returns.
        return liveData {
            val stats = when (dalteriaType) {
                DalteriaType.TRAINER -> dalteriaRepo.getTrainerStats(
                    trainerId,
                    brisCode,
                    raceNumber,
                    programNumber,
                    raceDate,
                    trackType,
                )
                DalteriaType.JOCKEY -> dalteriaRepo.getJockeyStats(
                    jockeyId,
                    brisCode,
                    raceNumber,
                    programNumber,
                    raceDate,
                )
                DalteriaType.DRIVER -> dalteriaRepo.getRunnerDetails(
                        jockeyDriverName,
                        brisCode,
                        raceNumber,
                        programNumber,
                        raceDate
                )
                else -> null
            }
            // Combo stats are requested only after the person lookup succeeds; a null result skips
            // them.
            if (stats != null) {
                loadComboStats(
                    runnerId,
                    jockeyId,
                    trainerId,
                    brisCode,
                    raceNumber,
                    programNumber,
                    raceDate,
                    trackType
                )
            }
            // Null is emitted when nothing was found or the type is not handled, so observers must
            // accept null.
            emit(stats)
        }
    }

    fun onTabSelected(type: StatsType) {
        // setValue must be called on the main thread, and every list from getJockeyTrainerStats
        // then switches to the new type.
        currentStatType.value = type
    }
}
