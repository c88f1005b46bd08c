/*
 * Holds a nullable title, description, product code and race number for one past performance item.
 */
package com.zalrolin.android.data.network.models

data class PastPerformanceResponse(val title: String?,
                                   val description: String?,
                                   val productCode: String?,
                                   val raceNumber: Int?)
