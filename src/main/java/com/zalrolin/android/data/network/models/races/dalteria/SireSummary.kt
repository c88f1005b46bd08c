package com.zalrolin.android.data.network.models.races.dalteria

/**
 * The sire's pedigree, record and offspring summary. starters, winners, twoYoWinners,
 * firstWinners, mudWins, turfWins, firstTurf and stakesWins are strings; every field may be null.
 */
data class SireSummary(
    val horseName: String?,
    val sireName: String?,
    val damName: String?,
    val damSireName: String?,
    val color: String?,
    val sexDescription: String?,
    val foaling: String?,
    val breeder: String?,
    val whereBred: String?,
    val raceRecord: RaceRecord?,
    val summaryCrops: Int?,
    val summaryFoals: Int?,
    val starters: String?,
    val winners: String?,
    val twoYoWinners: String?,
    val firstWinners: String?,
    val mudWins: String?,
    val turfWins: String?,
    val firstTurf: String?,
    val stakesWins: String?,
    val summaryTurfWinrs: Int?,
    val summaryAwWinrs: Int?,
    val summaryDirtWinrs: Int?,
    val avgWinDist: Float?,
    val spi: Float?
)
