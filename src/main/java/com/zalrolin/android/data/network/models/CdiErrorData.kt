/*
 * Gson model for error details, reading the capitalised Description key into description.
 */
package com.zalrolin.android.data.network.models

import com.google.gson.annotations.SerializedName

data class CdiErrorData(
    @SerializedName("Description")
    val description: String
)
