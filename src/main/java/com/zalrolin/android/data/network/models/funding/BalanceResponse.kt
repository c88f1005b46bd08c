/*
 * Holds an account identifier and its balance, both as nullable strings exactly as received.
 */
package com.zalrolin.android.data.network.models.funding

data class BalanceResponse(
    val Account: String?,
    val Balance: String?
)
