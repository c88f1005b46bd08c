/*
 * Both fetch classes run as child coroutines of one scope, so run returns only after both
 * responses and the runner DAO's lookupIndices call finish.
 */
package com.zalrolin.android.data.repositories

import app.racing.Runner
import com.zalrolin.android.data.enums.TrackType
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

// Fetches base and live entries concurrently, merges them into runners for [raceKey]
// and stores the runners before returning them.
internal class LoadRunnersCoroutine(
    private val raceKey: String,
    private val repository: TrackRepository,
    private val trackCode: String,
    private val trackType: TrackType,
    private val batchSize: Int
) {
    /**
     * If either fetch throws, the scope cancels the other and rethrows to the caller.
     */
    suspend fun run(): List<Runner> = coroutineScope {
        val baseResponse = async {
            FetchBaseResponseCoroutine(repository, trackCode, trackType, batchSize).run()
        }
        val liveResponse = async {
            FetchLiveResponseCoroutine(repository, trackCode, trackType, batchSize).run()
        }

        // Both requests are already running, so awaiting base first only sets the order of the
        // waits.
        val runners = Runner.buildRunnersFromEntries(baseResponse.await(), liveResponse.await(), raceKey)
        repository.appDatabase.runnerDao().lookupIndices(runners)
        runners
    }
}
