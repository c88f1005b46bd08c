/*
 * Holds the handicapping stat rows for one runner of a race and builds them from the network
 * responses. A sealed base carries the shared columns, and the subclasses add the key their kind
 * is looked up by: driverName, dalteriaType or runnerId, while JockeyStats and TrainerStats add
 * none. The companion factories turn each response row into one stat row, in response order. They
 * pass brisCode, raceNumber and programNumber through so every row can be tied back to its entry,
 * and they zero the ids that do not belong to the row's kind. Response text is cleaned the same
 * way everywhere: missing text becomes empty, and numbers sent as text are parsed, with null or
 * zero when parsing fails.
 */
package app.dalteria

import com.zalrolin.android.data.enums.dalteria.DalteriaType
import com.zalrolin.android.data.network.models.races.dalteria.BDSDamOffspringStats
import com.zalrolin.android.data.network.models.races.dalteria.DamStatsResponse
import com.zalrolin.android.data.network.models.races.dalteria.HarnessDriverStatsResponseRow
import com.zalrolin.android.data.network.models.races.dalteria.SireStatsResponse
import com.zalrolin.android.data.network.models.races.dalteria.TrainerJockeyComboKeyStats
import com.zalrolin.android.data.network.models.races.dalteria.TrainerJockeyStatsResponse
import com.zalrolin.android.data.network.models.races.dalteria.TrainerSummaryStats
import java.math.BigDecimal

/**
 * One row of a jockey's, trainer's, driver's, trainer/jockey combo's or sire's/dam's stats: the
 * category label with starts, win percentage, $2 return and the optional win, place and show
 * counts and earnings. Each kind is stored in its own table (JockeyStatRow, TrainerStatRow,
 * DriverStatRow, ComboStatRow, OffspringStatRow) with the same columns, named like the properties
 * here. Every row carries the three person ids; only the one for its own kind is meaningful, the
 * others are 0. The row is tied to the current entry by brisCode, raceNumber and programNumber.
 */
sealed class HandicapStats2(
    val jockeyId: Long,
    val trainerId: Long,
    val sireDamId: Long,
    val brisCode: String,
    val raceNumber: Int,
    val programNumber: String,
    val type: StatsType,
    val category: String,
    val starts: Int,
    val winPercent: String,
    val roi: BigDecimal,
    val wins: Int?,
    val places: Int?,
    val shows: Int?,
    val earnings: String?,
    val sortOrder: Int?
) {

    /**
     * A jockey's stat row, in which fromJockeyRows sets only jockeyId. The constructor lists the
     * row's own id first and the other two ids last, while the base takes jockey, trainer and
     * sire/dam ids in that order. Positional calls must therefore follow this class's order, not
     * the base's; the factories avoid the mix-up by naming every argument.
     */
    class JockeyStats(
        jockeyId: Long,
        brisCode: String,
        raceNumber: Int,
        programNumber: String,
        type: StatsType,
        category: String,
        starts: Int,
        winPercent: String,
        roi: BigDecimal,
        wins: Int?,
        places: Int?,
        shows: Int?,
        earnings: String?,
        sortOrder: Int?,
        trainerId: Long,
        sireDamId: Long
    ) : HandicapStats2(jockeyId, trainerId, sireDamId, brisCode, raceNumber, programNumber, type, category, starts,
        winPercent, roi, wins, places, shows, earnings, sortOrder) {

        /**
         * The caller chooses the StatsType, and every row from one call gets that same type. An
         * empty rows list gives an empty result.
         */
        companion object {

            /**
             * One row per response row of the given type, in response order. Counts sent as text
             * become null when they are not whole numbers, starts becomes 0 and a missing or
             * unparsable return 0.
             */
            fun fromJockeyRows(
                rows: List<TrainerJockeyComboKeyStats>,
                brisCode: String,
                jockeyId: Long,
                type: StatsType,
                raceNumber: Int,
                programNumber: String
            ): List<JockeyStats> = rows.map {
                // Example: starts "12" gives 12 and "n/a" gives 0; roi "2.40" gives 2.40 and "-"
                // gives 0; a win of "3.5" or a missing win gives null. So a missing count stays
                // distinguishable from 0, but a missing start count cannot be told from a real 0.
                JockeyStats(
                    jockeyId = jockeyId,
                    brisCode = brisCode,
                    raceNumber = raceNumber,
                    programNumber = programNumber,
                    type = type,
                    category = it.categoryName.orEmpty(),
                    starts = it.starts?.toIntOrNull() ?: 0,
                    winPercent = it.winPercentage.orEmpty(),
                    roi = it.roi?.toBigDecimalOrNull() ?: BigDecimal.ZERO,
                    wins = it.win?.toIntOrNull(),
                    places = it.place?.toIntOrNull(),
                    shows = it.show?.toIntOrNull(),
                    earnings = it.earningsShortFormat,
                    sortOrder = it.order,
                    trainerId = 0,
                    sireDamId = 0
                )
            }
        }
    }

    /**
     * A trainer's stat row, built from either response shape, with only trainerId set. As in
     * JockeyStats, the own id comes first in the constructor and the other two ids last.
     */
    class TrainerStats(
        trainerId: Long,
        brisCode: String,
        raceNumber: Int,
        programNumber: String,
        type: StatsType,
        category: String,
        starts: Int,
        winPercent: String,
        roi: BigDecimal,
        wins: Int?,
        places: Int?,
        shows: Int?,
        earnings: String?,
        sortOrder: Int?,
        jockeyId: Long,
        sireDamId: Long
    ) : HandicapStats2(jockeyId, trainerId, sireDamId, brisCode, raceNumber, programNumber, type, category, starts,
        winPercent, roi, wins, places, shows, earnings, sortOrder) {

        /**
         * Thoroughbred and harness trainer responses have different shapes, so there are two
         * factories. Both fill the same columns, and in both the caller's StatsType is applied to
         * every row.
         */
        companion object {

            /**
             * Thoroughbred trainer rows, which have the jockey rows' shape; mapped as in
             * JockeyStats.fromJockeyRows.
             */
            fun fromJockeyRows(
                rows: List<TrainerJockeyComboKeyStats>,
                brisCode: String,
                trainerId: Long,
                type: StatsType,
                raceNumber: Int,
                programNumber: String
            ): List<TrainerStats> = rows.map {
                // The same mapping as the jockey factory, except that the id goes into trainerId
                // and jockeyId is 0.
                TrainerStats(
                    trainerId = trainerId,
                    brisCode = brisCode,
                    raceNumber = raceNumber,
                    programNumber = programNumber,
                    type = type,
                    category = it.categoryName.orEmpty(),
                    starts = it.starts?.toIntOrNull() ?: 0,
                    winPercent = it.winPercentage.orEmpty(),
                    roi = it.roi?.toBigDecimalOrNull() ?: BigDecimal.ZERO,
                    wins = it.win?.toIntOrNull(),
                    places = it.place?.toIntOrNull(),
                    shows = it.show?.toIntOrNull(),
                    earnings = it.earningsShortFormat,
                    sortOrder = it.order,
                    jockeyId = 0,
                    sireDamId = 0
                )
            }

            /**
             * Harness trainer rows: statsType is the category and rank the sort order; they carry
             * no win, place or show counts and no earnings.
             */
            fun fromTrainerSummaries(
                rows: List<TrainerSummaryStats>,
                brisCode: String,
                trainerId: Long,
                type: StatsType,
                raceNumber: Int,
                programNumber: String
            ): List<TrainerStats> = rows.map {
                // starts already arrives as a number in this shape, so only null becomes 0. roi is
                // still text and is parsed, for example "1.85" to 1.85, with 0 when it is missing
                // or unparsable. The counts and earnings are always null, so these rows never show
                // win, place or show figures.
                TrainerStats(
                    trainerId = trainerId,
                    brisCode = brisCode,
                    raceNumber = raceNumber,
                    programNumber = programNumber,
                    type = type,
                    category = it.statsType.orEmpty(),
                    starts = it.starts ?: 0,
                    winPercent = it.winPercent.orEmpty(),
                    roi = it.roi?.toBigDecimalOrNull() ?: BigDecimal.ZERO,
                    wins = null,
                    places = null,
                    shows = null,
                    earnings = null,
                    sortOrder = it.rank,
                    jockeyId = 0,
                    sireDamId = 0
                )
            }
        }
    }

    /**
     * Harness driver rows are keyed by the driver's name instead of an id.
     */
    class DriverStats(
        val driverName: String,
        jockeyId: Long,
        brisCode: String,
        raceNumber: Int,
        programNumber: String,
        type: StatsType,
        category: String,
        starts: Int,
        winPercent: String,
        roi: BigDecimal,
        wins: Int?,
        places: Int?,
        shows: Int?,
        earnings: String?,
        sortOrder: Int?,
        trainerId: Long,
        sireDamId: Long
    ) : HandicapStats2(jockeyId, trainerId, sireDamId, brisCode, raceNumber, programNumber, type, category, starts,
        winPercent, roi, wins, places, shows, earnings, sortOrder) {

        /**
         * These rows carry no driver id, so all three ids stay 0 and driverName is the only key
         * that tells one driver's rows from another's.
         */
        companion object {

            /**
             * Mapped as in TrainerStats.fromTrainerSummaries, keyed by driverName.
             */
            fun fromHarnessDriverRows(
                rows: List<HarnessDriverStatsResponseRow>,
                brisCode: String,
                type: StatsType,
                raceNumber: Int,
                programNumber: String,
                driverName: String
            ): List<DriverStats> = rows.map {
                // jockeyId, trainerId and sireDamId are all 0, so a lookup by any id matches
                // driver rows only through that 0. The starts and roi handling is the same as for
                // harness trainer rows.
                DriverStats(
                    driverName = driverName,
                    jockeyId = 0,
                    brisCode = brisCode,
                    raceNumber = raceNumber,
                    programNumber = programNumber,
                    type = type,
                    category = it.statsType.orEmpty(),
                    starts = it.starts ?: 0,
                    winPercent = it.winPercent.orEmpty(),
                    roi = it.roi?.toBigDecimalOrNull() ?: BigDecimal.ZERO,
                    wins = null,
                    places = null,
                    shows = null,
                    earnings = null,
                    sortOrder = it.rank,
                    trainerId = 0,
                    sireDamId = 0
                )
            }
        }
    }

    /**
     * Offspring rows of a sire or a dam, told apart by dalteriaType.
     */
    class BreedingStats(
        sireDamId: Long,
        brisCode: String,
        raceNumber: Int,
        programNumber: String,
        type: StatsType,
        category: String,
        starts: Int,
        winPercent: String,
        roi: BigDecimal,
        wins: Int?,
        places: Int?,
        shows: Int?,
        earnings: String?,
        sortOrder: Int?,
        jockeyId: Long,
        trainerId: Long,
        val dalteriaType: DalteriaType
    ) : HandicapStats2(jockeyId, trainerId, sireDamId, brisCode, raceNumber, programNumber, type, category, starts,
        winPercent, roi, wins, places, shows, earnings, sortOrder) {

        /**
         * Both public factories go through fromOffspringRows; they differ only in the response
         * list they read and the dalteriaType they set.
         */
        companion object {

            /**
             * The dam's offspring rows, in response order, as ALL rows tagged DAM.
             */
            fun fromDamResponse(
                response: DamStatsResponse,
                sireDamId: Long,
                brisCode: String,
                raceNumber: Int,
                programNumber: String
            ): List<BreedingStats> = fromOffspringRows(
                response.bdsDamOffspringStats, sireDamId, brisCode, raceNumber, programNumber, DalteriaType.DAM
            )

            /**
             * The sire's offspring rows, in response order, as ALL rows tagged SIRE; a missing list
             * gives no rows.
             */
            fun fromSireResponse(
                response: SireStatsResponse,
                sireDamId: Long,
                brisCode: String,
                raceNumber: Int,
                programNumber: String
            ): List<BreedingStats> = fromOffspringRows(
                response.sireOffspringStats.orEmpty(), sireDamId, brisCode, raceNumber, programNumber, DalteriaType.SIRE
            )

            // Counts sent as text become null when they are not whole numbers, starts becomes 0
            // and a missing or unparsable return 0.
            private fun fromOffspringRows(
                rows: List<BDSDamOffspringStats>,
                sireDamId: Long,
                brisCode: String,
                raceNumber: Int,
                programNumber: String,
                dalteriaType: DalteriaType
            ): List<BreedingStats> = rows.map {
                // type is always StatsType.ALL here, so sire and dam rows stored under the same
                // sireDamId are told apart only by dalteriaType. jockeyId and trainerId are both
                // 0.
                BreedingStats(
                    sireDamId = sireDamId,
                    brisCode = brisCode,
                    raceNumber = raceNumber,
                    programNumber = programNumber,
                    type = StatsType.ALL,
                    category = it.categoryName.orEmpty(),
                    starts = it.starts?.toIntOrNull() ?: 0,
                    winPercent = it.winPercentage.orEmpty(),
                    roi = it.roi?.toBigDecimalOrNull() ?: BigDecimal.ZERO,
                    wins = it.win?.toIntOrNull(),
                    places = it.place?.toIntOrNull(),
                    shows = it.show?.toIntOrNull(),
                    earnings = it.earningsShortFormat,
                    sortOrder = it.order,
                    jockeyId = 0,
                    trainerId = 0,
                    dalteriaType = dalteriaType
                )
            }
        }
    }

    /**
     * Rows for one trainer and jockey pairing, stored under the runner (runnerId) they were
     * requested for.
     */
    class TrainerJockeyComboStats(
        val runnerId: Long,
        jockeyId: Long,
        trainerId: Long,
        brisCode: String,
        raceNumber: Int,
        programNumber: String,
        type: StatsType,
        category: String,
        starts: Int,
        winPercent: String,
        roi: BigDecimal,
        wins: Int?,
        places: Int?,
        shows: Int?,
        earnings: String?,
        sortOrder: Int?,
        sireDamId: Long
    ) : HandicapStats2(jockeyId, trainerId, sireDamId, brisCode, raceNumber, programNumber, type, category, starts,
        winPercent, roi, wins, places, shows, earnings, sortOrder) {

        /**
         * dalteriaId becomes runnerId, and both jockeyId and trainerId are set, unlike the other
         * kinds, where at most one id is non-zero. type is always StatsType.COMBO.
         */
        companion object {

            /**
             * One COMBO row per comboKeyStats entry, in response order; a missing list gives no
             * rows. The rows are found again by jockeyId and trainerId. Counts the response sends
             * as text become null when they are not whole numbers, starts becomes 0 and a missing
             * or unparsable return 0.
             */
            fun fromComboResponse(
                response: TrainerJockeyStatsResponse,
                dalteriaId: Long,
                brisCode: String,
                jockeyId: Long,
                trainerId: Long,
                raceNumber: Int,
                programNumber: String
            ): List<TrainerJockeyComboStats> = response.comboKeyStats.orEmpty().map {
                // Only sireDamId is zeroed. Example: a response whose comboKeyStats is null gives
                // an empty list, and one with two entries gives two COMBO rows that share
                // runnerId, jockeyId and trainerId and differ in category and figures.
                TrainerJockeyComboStats(
                    runnerId = dalteriaId,
                    jockeyId = jockeyId,
                    trainerId = trainerId,
                    brisCode = brisCode,
                    raceNumber = raceNumber,
                    programNumber = programNumber,
                    type = StatsType.COMBO,
                    category = it.categoryName.orEmpty(),
                    starts = it.starts?.toIntOrNull() ?: 0,
                    winPercent = it.winPercentage.orEmpty(),
                    roi = it.roi?.toBigDecimalOrNull() ?: BigDecimal.ZERO,
                    wins = it.win?.toIntOrNull(),
                    places = it.place?.toIntOrNull(),
                    shows = it.show?.toIntOrNull(),
                    earnings = it.earningsShortFormat,
                    sortOrder = it.order,
                    sireDamId = 0
                )
            }
        }
    }
}
