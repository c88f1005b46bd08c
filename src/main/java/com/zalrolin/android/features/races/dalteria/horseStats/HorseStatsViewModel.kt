/*
 * Exposes the runner's start stats, past-performance races and workouts as LiveData built from
 * repository flows, and reports login state from the user repository. It also resolves replay
 * streams for a past race. getReplayUrl works asynchronously: it fetches the stream, builds a
 * title and subtitle, and publishes the result through replayVideoUrl wrapped in an Event for
 * observers.
 */
package com.zalrolin.android.features.races.dalteria.horseStats

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.dalteria.HandicapStats
import app.dalteria.PastPerformanceRace
import app.dalteria.Workout
import app.wellezo.DalteriaRepository
import app.wellezo.UserRepository
import app.wellezo.VideoRepository
import app.util.DateUtils
import app.util.Event
import analytics.EventManager
import com.zalrolin.android.data.enums.dalteria.DalteriaType
import com.zalrolin.android.features.video.StreamType
import com.zalrolin.android.features.video.VideoDialogData
import kotlinx.coroutines.launch

class HorseStatsViewModel(private val dalteriaRepo: DalteriaRepository,
                          private val userRepository: UserRepository,
                          private val videoRepository: VideoRepository,
                          private val eventManager: EventManager): ViewModel() {
    private val _replayVideoUrl = MutableLiveData<Event<VideoDialogData>>()
    val replayVideoUrl: LiveData<Event<VideoDialogData>> = _replayVideoUrl

    /**
     * Each call builds a new LiveData over the flow, so callers should keep and observe the
     * returned instance rather than calling again. asLiveData collects the flow only while it has
     * active observers.
     */
    fun getStarts(raceId: Long, brisCode: String, raceNumber: Int, programNumber: String): LiveData<List<HandicapStats>> {
        return dalteriaRepo.observeDalteriaStats(raceId, brisCode, raceNumber, programNumber, DalteriaType.RUNNER).asLiveData()
    }

    fun getPastPerformanceRaces(raceId: Long, brisCode: String, raceNumber: Int, programNumber: String): LiveData<List<PastPerformanceRace>> {
        return dalteriaRepo.observeRaceStatsList(raceId, brisCode, raceNumber, programNumber).asLiveData()
    }

    fun getWorkouts(raceId: Long, brisCode: String, raceNumber: Int, programNumber: String): LiveData<List<Workout>> {
        return dalteriaRepo.observeTrainerStatsByDam(raceId, brisCode, raceNumber, programNumber).asLiveData()
    }

    fun isLoggedIn(): Boolean {
        return  userRepository.hasToken()
    }

    fun getReplayUrl(pp: PastPerformanceRace, runnerName: String?) {
        // viewModelScope runs on the main dispatcher, so the result can be assigned to value
        // directly instead of posted.
        viewModelScope.launch {
            val streamData = videoRepository.getReplayStreamForTrack(pp.ppBrisCode, pp.ppTrackType, pp.ppRaceNumber, pp.ppRaceDate)
            val date = DateUtils.parseDate(pp.ppRaceDate)
            val formattedDate = date?.let { DateUtils.format( it, "MMMM dd, yyyy") }
            val title = "${pp.ppTrack} - $formattedDate"
            // Example: runnerName "Swift" with program number "3" gives the subtitle "Swift - 3".
            // A null program number gives "Swift", and a null runnerName gives no subtitle.
            val subtitle = runnerName?.let {
                if (pp.ppProgramNumber != null) {
                    "$it - ${pp.ppProgramNumber}"
                } else {
                    it
                }
            }
            _replayVideoUrl.value = Event(VideoDialogData(streamData.streamUrl, StreamType.REPLAY, title, subtitle))
        }
    }
}
