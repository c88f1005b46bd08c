/*
 * Holds values decoded from a deposit's messageArgs JSON; amounts are strings, all but amount
 * defaulting to "-1".
 */
package com.zalrolin.android.data.network.models.funding

data class DepositResult(
    val amount: String? = null,
    val balanceAmount: String = "-1",
    val totalAmount: String = "-1",
    val minTxnAmount: String = "-1",
    val maxTxnAmount: String = "-1",
    val limitAmount: String = "-1",
)
