/*
 * Keeps a track code, track type and batch size so that one suspend call can pass them to the
 * repository's race entries API.
 */
package com.zalrolin.android.data.repositories

import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.network.models.races.EntriesBaseResponse

// Fetches the base entries of a track.
internal class FetchBaseResponseCoroutine(
    private val repository: TrackRepository,
    private val trackCode: String,
    private val trackType: TrackType,
    private val batchSize: Int
) {
    suspend fun run(): List<EntriesBaseResponse> =
        repository.cdiApi.fetchRaceEntries(trackCode, trackType, batchSize)
}
