package com.zalrolin.android.data.repositories

import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.network.models.races.EntriesLiveResponse

// Fetches the live entries of a track and unwraps the successful result.
internal class FetchLiveResponseCoroutine(
    private val repository: TrackRepository,
    private val trackCode: String,
    private val trackType: TrackType,
    private val batchSize: Int
) {
    /**
     * Any failure reaches the caller as the exception getLiveEntries throws.
     */
    suspend fun run(): List<EntriesLiveResponse> =
        repository.cdiApi.getLiveEntries(trackCode, trackType, batchSize).data
}
