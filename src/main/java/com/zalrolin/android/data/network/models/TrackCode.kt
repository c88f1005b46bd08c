/*
 * A nullable track identifier pair; the explicit SerializedName keys keep the JSON mapping if the
 * properties are renamed.
 */
package com.zalrolin.android.data.network.models

import com.google.gson.annotations.SerializedName

data class TrackCode(
    @field:SerializedName("brisCode")
    val brisCode: String?,
    @field:SerializedName("trackType")
    val trackType: String?
)
