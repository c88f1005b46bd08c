/*
 * Exposes dam and sire statistics from DalteriaRepository to the UI as LiveData. getSireDamDetails
 * emits horse details for the requested type and then pushes offspring stats into offspringStats,
 * a separate stream the view must observe on its own. getStarts and getSummaryItems wrap
 * repository flows, so they keep updating as the repository emits.
 */
package com.zalrolin.android.features.races.dalteria.damSireStats

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import app.dalteria.HandicapStats
import app.dalteria.HandicapStats2
import app.dalteria.DalteriaStat
import app.dalteria.HorseInfo
import app.wellezo.DalteriaRepository
import com.zalrolin.android.data.enums.dalteria.DalteriaType

class DamSireStatsViewModel(private val dalteriaRepo: DalteriaRepository) : ViewModel() {
    /**
     * Written only from getSireDamDetails, so offspringStats stays unset until that method's
     * LiveData has an active observer.
     */
    private val _offspringStats = MutableLiveData<List<HandicapStats2>>()
    val offspringStats: LiveData<List<HandicapStats2>> = _offspringStats

    fun getSireDamDetails(sireDamId: Long, brisCode: String, raceNumber: Int, programNumber: String, raceDate: String, dalteriaType: DalteriaType): LiveData<HorseInfo?> {
        return liveData {
            when(dalteriaType) {
                DalteriaType.SIRE -> {
                    emit(dalteriaRepo.getSireDetails(sireDamId, brisCode, raceNumber, programNumber, raceDate))
                }
                DalteriaType.DAM -> {
                    emit(dalteriaRepo.getDamDetails(sireDamId, brisCode, raceNumber, programNumber, raceDate))
                }
                else -> {
                    // Any type other than SIRE or DAM emits null, so observers must handle a
                    // missing HorseInfo.
                    emit(null)
                }
            }

            // This runs after the emit, so offspring stats are set only once the details request
            // returns. It is requested for every dalteria type, including the null branch.
            _offspringStats.value = dalteriaRepo.getDamSireStats(sireDamId, brisCode, raceNumber, programNumber, dalteriaType)
        }
    }

    fun getStarts(sireDamId: Long, brisCode: String, raceNumber: Int, programNumber: String, dalteriaType: DalteriaType): LiveData<List<HandicapStats>> {
        // The flow is collected only while the returned LiveData has an active observer.
        return dalteriaRepo.observeDalteriaStats(sireDamId, brisCode, raceNumber, programNumber, dalteriaType).asLiveData()
    }

    fun getSummaryItems(sireDamId: Long, dalteriaType: DalteriaType): LiveData<List<DalteriaStat>> {
        return dalteriaRepo.observeStatsByType(sireDamId, dalteriaType).asLiveData()
    }
}
