package com.zalrolin.android.data.network.models

import uf.c_2

/**
 * Both fields may be null, so callers must check them before listing or paging.
 */
data class AccountHistoryResponse(
    @c_2("accountTransactionList")
    val transactions: List<Transaction>?,
    @c_2("nextPage")
    val nextPage: String?
) : LegacyApiResponseWrapper()
