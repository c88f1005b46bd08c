/*
 * Groups pool totals, their race context and WPS pools under the legacy API response wrapper.
 */
package com.zalrolin.android.data.network.models.races

import com.zalrolin.android.data.network.models.LegacyApiResponseWrapper

data class PoolsResponse(
        val PoolTotals: List<PoolTotalResponse>,
        val PoolTotalsContext: PoolsResponseRaceInfo,
        val WPSPools: WPSPoolsResponse
): LegacyApiResponseWrapper()
