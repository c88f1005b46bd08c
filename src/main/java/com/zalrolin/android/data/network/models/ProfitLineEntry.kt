/*
 * Links a horse ID to fair value odds that are held as a string.
 */
package com.zalrolin.android.data.network.models

data class ProfitLineEntry(val horseId: Int,
                           val plFairValueOdds: String)
