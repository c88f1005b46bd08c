/*
 * Result of starting a PayNearMe payment; every field, including the tracking URL, may be null.
 */
package com.zalrolin.android.data.network.models.funding

data class PayNearMeInitiateInfo(
    val status: String?,
    val errorCode: Int?,
    val errorMessage: String?,
    val response: String?,
    val messageArgs: String?,
    val orderTrackingURL: String?,
    val message: String?
)
