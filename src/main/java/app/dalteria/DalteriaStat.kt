/*
 * Turns dam or sire statistics responses into flat, labelled DalteriaStat rows, each tagged with
 * the dalteria id, a DalteriaType and an order number. buildDamStats and buildSireStats each read
 * one summary object from their response. They format each figure as a string, using formatRatio
 * for paired counts, and pass it through createStat. createStat returns null for any null value,
 * and that nullable result is what addIfNotNull receives. The builders share no state: each call
 * fills a fresh list, which is empty when the needed summary is absent.
 */
package app.dalteria

import app.util.addIfNotNull
import com.zalrolin.android.data.enums.dalteria.DalteriaType
import com.zalrolin.android.data.network.models.races.dalteria.DamStatsResponse
import com.zalrolin.android.data.network.models.races.dalteria.SireStatsResponse

/**
 * One display row holding a label in name, an already formatted value and the order number that
 * its builder assigns.
 */
class DalteriaStat(
    val dalteriaId: Long,
    val type: DalteriaType,
    val name: String,
    val value: String,
    val order: Int
) {
    companion object {
        /**
         * Joins two counts as "first / second", so 3 and 10 give "3 / 10". If either count is null
         * the whole ratio is null, so createStat returns null instead of building a half-filled
         * pair.
         */
        private fun formatRatio(first: Int?, second: Int?): String? {
            if (first == null || second == null) {
                return null
            }

            return "$first / $second"
        }

        /**
         * This is the single gate between a nullable formatted value and a DalteriaStat. A null
         * value yields null rather than a row, so value is non-null in every built stat.
         */
        private fun createStat(
            dalteriaId: Long,
            type: DalteriaType,
            name: String,
            value: String?,
            order: Int
        ): DalteriaStat? {
            return if (value == null) {
                null
            } else {
                DalteriaStat(dalteriaId, type, name, value, order)
            }
        }

        /**
         * Emits up to nine rows, all typed DAM, in a fixed sequence from the offspring block of
         * the dam summary.
         */
        fun buildDamStats(stats: DamStatsResponse, dalteriaId: Long): MutableList<DalteriaStat> {
            // With no dam summary, a new empty list is returned at once, before the result list is
            // created.
            val summary = stats.bdsDamSummary ?: return mutableListOf()
            val result = mutableListOf<DalteriaStat>()

            // with makes the nullable offspring summary the receiver, so this below refers to it.
            // The null check guards every row, and a missing offspring block leaves result empty.
            with(summary.damOffspringSummary) {
                if (this != null) {
                    val type = DalteriaType.DAM
                    result.addIfNotNull(
                        createStat(
                            dalteriaId,
                            type,
                            "Foals",
                            this.foals.toString(),
                            1
                        )
                    )
                    // Winners over starters, so 4 winners from 9 starters shows "4 / 9". A missing
                    // count on either side makes createStat return null for this row.
                    result.addIfNotNull(
                        createStat(
                            dalteriaId,
                            type,
                            "Winners / Starters",
                            formatRatio(this.winner, this.starter),
                            1
                        )
                    )
                    result.addIfNotNull(
                        createStat(
                            dalteriaId,
                            type,
                            "Stakes Winners",
                            this.stakeWinner.toString(),
                            2
                        )
                    )
                    // The two-year-old figure is already a string in the response, so it is passed
                    // through without formatting.
                    result.addIfNotNull(
                        createStat(
                            dalteriaId,
                            type,
                            "2YO Winners",
                            this.twoYearWinnerPercentage,
                            3
                        )
                    )
                    // Turf, dirt and AW rows follow the same winners / starters pattern, and
                    // formatRatio null-checks each pair on its own.
                    result.addIfNotNull(
                        createStat(
                            dalteriaId,
                            type,
                            "Turf Winners / Starters",
                            formatRatio(this.turfWinners, this.turfStarters),
                            4
                        )
                    )
                    result.addIfNotNull(
                        createStat(
                            dalteriaId,
                            type,
                            "Dirt Winners / Starters",
                            formatRatio(this.dirtWinners, this.dirtStarters),
                            5
                        )
                    )
                    result.addIfNotNull(
                        createStat(
                            dalteriaId,
                            type,
                            "AW Winners / Starters",
                            formatRatio(this.awWinners, this.awStarters),
                            6
                        )
                    )
                    result.addIfNotNull(
                        createStat(
                            dalteriaId,
                            type,
                            "AWD",
                            this.awd.toString(),
                            7
                        )
                    )
                    result.addIfNotNull(
                        createStat(
                            dalteriaId,
                            type,
                            "DPI",
                            this.dpi.toString(),
                            8
                        )
                    )
                }
            }

            return result
        }

        /**
         * Builds up to fifteen SIRE rows, numbered 1 to 15, from the sire summary. There is no
         * early return, so a null summary falls through to the empty result list.
         */
        fun buildSireStats(stats: SireStatsResponse, dalteriaId: Long): MutableList<DalteriaStat> {
            val summary = stats.sireSummary
            val result = mutableListOf<DalteriaStat>()

            if (summary != null) {
                val type = DalteriaType.SIRE
                // Fields converted with ?.toString() keep null as null, so createStat returns null
                // for them instead of producing a "null" text.
                result.addIfNotNull(
                    createStat(
                        dalteriaId,
                        type,
                        "Crops",
                        summary.summaryCrops?.toString(),
                        1
                    )
                )
                result.addIfNotNull(
                    createStat(dalteriaId, type, "Foals", summary.summaryFoals?.toString(), 2)
                )
                // Starters, winners and the other fields passed without conversion are already
                // strings. Only a null suppresses these rows; an empty string still produces one.
                result.addIfNotNull(createStat(dalteriaId, type, "Starters", summary.starters, 3))
                result.addIfNotNull(createStat(dalteriaId, type, "Winners", summary.winners, 4))
                result.addIfNotNull(
                    createStat(dalteriaId, type, "2YO Winners", summary.twoYoWinners, 5)
                )
                result.addIfNotNull(
                    createStat(dalteriaId, type, "1st Winners", summary.firstWinners, 6)
                )
                result.addIfNotNull(
                    createStat(dalteriaId, type, "Mud Wins", summary.mudWins, 7)
                )
                result.addIfNotNull(
                    createStat(dalteriaId, type, "Turf Wins", summary.turfWins, 8)
                )
                result.addIfNotNull(
                    createStat(dalteriaId, type, "1st Turf", summary.firstTurf, 9)
                )
                // Turf, AW and dirt winner figures are converted with ?.toString(), unlike the
                // Turf Wins field above, which is passed as given.
                result.addIfNotNull(
                    createStat(
                        dalteriaId,
                        type,
                        "Turf Winners",
                        summary.summaryTurfWinrs?.toString(),
                        10
                    )
                )
                result.addIfNotNull(
                    createStat(
                        dalteriaId,
                        type,
                        "AW Winners",
                        summary.summaryAwWinrs?.toString(),
                        11
                    )
                )
                result.addIfNotNull(
                    createStat(
                        dalteriaId,
                        type,
                        "Dirt Winners",
                        summary.summaryDirtWinrs?.toString(),
                        12
                    )
                )
                result.addIfNotNull(
                    createStat(dalteriaId, type, "SW", summary.stakesWins, 13)
                )
                // Average winning distance and SPI use their default toString, so the displayed
                // formatting is whatever that conversion produces.
                result.addIfNotNull(
                    createStat(
                        dalteriaId,
                        type,
                        "Avg Win Dist",
                        summary.avgWinDist?.toString(),
                        14
                    )
                )
                result.addIfNotNull(
                    createStat(dalteriaId, type, "SPIs", summary.spi?.toString(), 15)
                )
            }

            return result
        }
    }
}
