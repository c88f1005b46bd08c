package com.zalrolin.android.data.network.models

import uf.c_2

/**
 * Number of days of account history to request, read from account_history_fetch_days.
 */
data class AccountHistoryConfigResponse(
    @c_2("account_history_fetch_days")
    val daysToFetch: Int
)
