package com.zalrolin.android.data.repositories

import app.data.network.CdiResult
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
     * The cast throws ClassCastException when the result is not CdiResult.Success, so any failure
     * reaches the caller as an exception.
     */
    suspend fun run(): List<EntriesLiveResponse> =
        (repository.cdiApi.getLiveEntries(trackCode, trackType, batchSize) as CdiResult.Success).data
}
