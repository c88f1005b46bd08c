/*
 * Describes one delivery method by id, code, display name, cost text and createDate.
 */
package com.zalrolin.android.data.network.models.funding

data class DeliveryMethodResponse(
    val id: Int?,
    val code: String?,
    val createDate: Long?,
    val displayName: String?,
    val cost: String?
)
