/*
 * Gson model for one page of account transactions plus a next-page value, both nullable, on the
 * legacy wrapper.
 */
package com.zalrolin.android.data.network.models

import com.google.gson.annotations.SerializedName

data class AccountHistoryResponse(
    @SerializedName("accountTransactionList")
    val transactions: List<Transaction>?,
    @SerializedName("nextPage")
    val nextPage: String?
) : LegacyApiResponseWrapper()
