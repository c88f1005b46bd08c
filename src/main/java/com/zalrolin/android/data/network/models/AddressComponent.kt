/*
 * Gson model for one address part with long and short names and type tags; every field may be
 * null.
 */
package com.zalrolin.android.data.network.models

import com.google.gson.annotations.SerializedName

data class AddressComponent(
    @SerializedName("long_name")
    val longName: String?,
    @SerializedName("short_name")
    val shortName: String?,
    val types: List<String>?
)
