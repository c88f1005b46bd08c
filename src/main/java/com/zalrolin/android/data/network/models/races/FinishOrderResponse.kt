/*
 * One finisher's horse name, program number and finish position, each nullable.
 */
package com.zalrolin.android.data.network.models.races

data class FinishOrderResponse(
    val horseName: String?,
    val programNumber: String?,
    val finishPosition: Int?
)
