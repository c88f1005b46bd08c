/*
 * Describes one funding method from the network layer: its identity, display order, availability
 * flags, and deposit limits and fees, which are kept as strings.
 */
package com.zalrolin.android.data.network.models.funding

data class FundingOption(
    val accountInfo: Any?,
    val displayOrder: Int,
    val enabled: Boolean,
    val firstTimeDepositAmount: String,
    val flatFee: String,
    val fundCode: String,
    val fundId: Int,
    val fundName: String,
    val initialMaxDeposit: String,
    val initialMinDeposit: String,
    val locked: Boolean,
    val maxDeposit: String,
    val minTransactionAmount: String,
    val pendingDepositAmount: String,
    val verified: Boolean
)
