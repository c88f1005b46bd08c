/*
 * Holds the delivery address and extra delivery info returned when checking a withdrawal; both may
 * be null.
 */
package com.zalrolin.android.data.network.models.funding

import com.zalrolin.android.data.network.models.LegacyApiResponseWrapper

data class CheckWithdrawInfoResponse(
    val address: DeliveryAddressResponse?,
    val miscInfo: DeliveryInfoResponse?
) : LegacyApiResponseWrapper()
