/*
 * Polls a race's probables through the track repository and publishes each result as a new
 * ProbablesState on a StateFlow. onInit must run first, because it stores the race identity that
 * the lazily created poller reads. Tab selection changes the pool type in state, and the poller
 * picks it up on its next request through the getPoolType lambda.
 */
package com.zalrolin.android.features.races.raceData.probables

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.repositories.TrackRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class ProbablesViewModel(
    private val trackRepo: TrackRepository
) : ViewModel() {

    private lateinit var brisCode: String
    private var raceNumber = 0
    private lateinit var trackType: TrackType

    internal val _uiState: MutableStateFlow<ProbablesState> = MutableStateFlow(ProbablesState(loading = false))
    internal val uiState = _uiState.asStateFlow()

    /**
     * The lazy block runs on first access to poller, which reads the lateinit fields. Reaching
     * poller before onInit assigns them would throw.
     */
    private val poller by lazy {
        trackRepo.pollProbables(
            brisCode = brisCode,
            trackType = trackType,
            raceNumber = raceNumber,
            getPoolType = { _uiState.value.currentPoolType },
            onProbablesUpdated = {
                if (it == null) {
                    // Keeps any previous probables but sets an error, so hasData becomes false.
                    _uiState.value = _uiState.value.copy(
                        loading = false,
                        error = Exception("No Probables Data")
                    )
                } else {
                    // Builds a fresh state rather than copying the old one, which clears any
                    // earlier error. The pool type comes from the response, not from the requested
                    // tab.
                    _uiState.value = ProbablesState(
                        loading = false,
                        probables = it,
                        currentPoolType = it.currentPoolModel.poolType,
                        tabs = it.poolsForTabBar.associate {
                            // If two pools share a bet code, associate keeps the last one.
                            it.probableBetCode to it.displayName
                        }
                    )
                }
            }
        )
    }

    fun onInit(
        brisCode: String,
        trackType: TrackType,
        raceNumber: Int,
        lifecycleOwner: LifecycleOwner
    ) {
        _uiState.value = _uiState.value.copy(
            loading = true
        )
        this.brisCode = brisCode
        this.trackType = trackType
        this.raceNumber = raceNumber
        // This must come after the three assignments above, since this access creates the poller
        // from them.
        poller.registerPollingState(lifecycleOwner)
    }

    fun onTabSelected(newCode: String?) {
        // Reselecting the current pool is ignored. Otherwise probables are cleared so hasData
        // stays false until the new pool's data arrives.
        if (_uiState.value.currentPoolType != newCode) {
            _uiState.value = _uiState.value.copy(
                loading = true,
                currentPoolType = newCode,
                probables = null
            )
            poller.resumePolling()
        }
    }

}
