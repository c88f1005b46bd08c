package com.zalrolin.android.data.network.models

/**
 * One of today's wagers from gettodaysbets. datetime is the placement time in epoch milliseconds;
 * the amounts are money strings and race is a number as text. Every field may be missing.
 */
data class TodayWager(
    val datetime: Long?,
    val trackName: String?,
    val race: String?,
    val refundAmount: String?,
    val totalCost: String?,
    val status: String?,
    val poolType: String?,
    val eventDate: String?,
    val brisCode: String?,
    val trackType: String?,
    val runnersList: String?,
    val ticketNumber: String?,
    val payoutAmount: String?,
    val frozenWager: Boolean?,
    val eventCode: String?,
    val baseAmount: String?,
    val futureWager: Boolean?,
    val payoutTrackBrisCode: String?
)
