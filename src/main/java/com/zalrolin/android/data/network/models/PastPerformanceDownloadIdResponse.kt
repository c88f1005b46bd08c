/*
 * Adds a nullable download ID to the fields inherited from LegacyApiResponseWrapper.
 */
package com.zalrolin.android.data.network.models

data class PastPerformanceDownloadIdResponse(
    val DownloadID: String?
) : LegacyApiResponseWrapper()
