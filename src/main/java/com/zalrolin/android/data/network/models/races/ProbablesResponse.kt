/*
 * Nullable fields of probables data for one race: exotics, race, track and type identifiers,
 * available pool types and pool totals, so consumers must handle any absent part.
 */
package com.zalrolin.android.data.network.models.races

data class ProbablesResponse(val Exotics: ProbablesExoticsResponse?,
                             val Race: String?,
                             val Track: String?,
                             val Type: String?,
                             val availablePoolTypes: List<String>?,
                             val poolTotalsModels: List<PoolTotalResponse>?,
                             val poolType: String?)
