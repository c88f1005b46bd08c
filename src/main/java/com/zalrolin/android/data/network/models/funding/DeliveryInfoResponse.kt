/*
 * Pairs status and error fields with balance and pending text and a nullable list of delivery
 * methods.
 */
package com.zalrolin.android.data.network.models.funding

data class DeliveryInfoResponse(
    val status: String?,
    val errorCode: Int?,
    val errorMessage: String?,
    val response: String?,
    val messageArgs: String?,
    val balance: String?,
    val pending: String?,
    val deliveryMethods: List<DeliveryMethodResponse>?
)
