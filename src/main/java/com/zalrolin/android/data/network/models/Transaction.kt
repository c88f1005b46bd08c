/*
 * Holds one transaction record as an immutable value with no behaviour of its own; every property
 * is nullable, so callers must handle any field being null.
 */
package com.zalrolin.android.data.network.models

/**
 * Money fields such as wagerAmount, debitAmount and payout are kept as strings, while
 * conditionalMtp, conditionalOdds and conditionalProablePayoff are floats and dateTime is a Long.
 */
data class Transaction(
    val transactionType: String?,
    val dateTime: Long?,
    val transactionId: String?,
    val title: String?,
    val betType: String?,
    val betTypeCode: String?,
    val wagerAmount: String?,
    val debitAmount: String?,
    val creditAmount: String?,
    val runners: String?,
    val refundAmount: String?,
    val brisCode: String?,
    val race: String?,
    val category: String?,
    val status: String?,
    val atabCode: String?,
    val eventDate: String?,
    val trackType: String?,
    val frozenWager: Boolean?,
    val conditionalWager: Boolean?,
    val conditionalMtp: Float?,
    val conditionalOdds: Float?,
    val conditionalProablePayoff: Float?,
    val conditionalFailedReason: String?,
    val profitLoss: String?,
    val payout: String?,
    val typeStatus: String?,
    val betShare: Boolean?,
    val betShareCaptain: Boolean?,
    val amount: String?,
    val fundTypeKey: String?,
    val payoutTrackBrisCode: String?
)
