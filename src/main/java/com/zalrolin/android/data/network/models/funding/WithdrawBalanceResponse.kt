/*
 * Holds withdrawal balance figures as Float amounts, plus an integer error code.
 */
package com.zalrolin.android.data.network.models.funding

data class WithdrawBalanceResponse(
    val accountBalance: Float,
    val availableBalance: Float,
    val pendingBonus: Float,
    val pendingEzMoney: Float,
    val pendingPayPal: Float,
    val errorCode: Int
)
