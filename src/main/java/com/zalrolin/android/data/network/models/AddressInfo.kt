/*
 * Gson model holding a nullable list of address components.
 */
package com.zalrolin.android.data.network.models

import com.google.gson.annotations.SerializedName

data class AddressInfo(
    @SerializedName("address_components")
    val addressComponents: List<AddressComponent>?
)
