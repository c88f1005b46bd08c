/*
 * Groups card tokens, funding options, and the last funding amount and funding and withdrawal
 * methods.
 */
package com.zalrolin.android.data.network.models.funding

data class FundingAccountInfo(
    val cardTokens: CardTokens?,
    val fundingOptions: List<FundingOption>,
    val lastFundingAmount: String,
    val lastFundingMethod: String?,
    val lastWithdrawalMethod: String?
)
