/*
 * Gson maps an error reply's JSON keys UTS, Error and ErrorCode onto readable field names.
 */
package com.zalrolin.android.data.network.models

import com.google.gson.annotations.SerializedName

data class CdiErrorResponse(
    @SerializedName("UTS") val timestamp: String,
    @SerializedName("Error") val error: CdiErrorData,
    @SerializedName("ErrorCode") val errorCode: Int
)
