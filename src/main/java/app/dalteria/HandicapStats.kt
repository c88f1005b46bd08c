/*
 * Turns dam, sire, thoroughbred, harness and greyhound statistics responses into flat lists of
 * display rows. Each row has a label (name), counts of starts, wins, places and shows, and
 * optional earnings strings. HandicapStats is the sealed base that holds the shared fields.
 * PedigreeStats rows are built from dam and sire records through one private helper, and
 * HorseStats rows from runner responses. Every factory copies the caller's brisCode, raceNumber
 * and programNumber onto each row it makes, and rows are appended in the order the code checks
 * their sources.
 */
package app.dalteria

import com.zalrolin.android.data.enums.dalteria.DalteriaType
import com.zalrolin.android.data.enums.dalteria.DalteriaType.DAM
import com.zalrolin.android.data.enums.dalteria.DalteriaType.RUNNER
import com.zalrolin.android.data.enums.dalteria.DalteriaType.SIRE
import com.zalrolin.android.data.network.models.races.dalteria.DamStatsResponse
import com.zalrolin.android.data.network.models.races.dalteria.GreyhoundDalteriaData
import com.zalrolin.android.data.network.models.races.dalteria.HarnessSummaryItem
import com.zalrolin.android.data.network.models.races.dalteria.RaceRecord
import com.zalrolin.android.data.network.models.races.dalteria.SireStatsResponse
import com.zalrolin.android.data.network.models.races.dalteria.ThoroughbredStatsResponse
import app.util.addIfNotNull
import app.util.formatAsCurrency
import java.util.Calendar
import java.util.Locale

/**
 * Shared shape of every stats row; only the two nested classes extend it because it is sealed.
 * earnings and longEarnings are preformatted strings, not numbers. fourthCount is filled only by
 * the greyhound factory and is left null by the pedigree, thoroughbred and harness factories.
 */
sealed class HandicapStats(
        val horseId: Long,
        val brisCode: String,
        val raceNumber: Int,
        val programNumber: String,
        val dalteriaType: DalteriaType,
        val name: String,
        val starts: Int,
        val wins: Int,
        val places: Int,
        val shows: Int,
        val earnings: String?,
        val longEarnings: String?,
        val fourthCount: Int?
) {

    /**
     * Row built from a dam's or sire's race record. The defaults let fromRecord name only the
     * counts and longEarnings, so earnings and fourthCount stay null on every pedigree row.
     */
    class PedigreeStats(
            horseId: Long,
            brisCode: String,
            raceNumber: Int,
            programNumber: String,
            dalteriaType: DalteriaType,
            name: String,
            starts: Int = 0,
            wins: Int = 0,
            places: Int = 0,
            shows: Int = 0,
            earnings: String? = null,
            longEarnings: String? = null,
            fourthCount: Int? = null
    ): HandicapStats(horseId, brisCode, raceNumber, programNumber, dalteriaType, name, starts, wins, places, shows, earnings, longEarnings, fourthCount) {

        companion object {

            /**
             * Shared by fromDam and fromSire. It returns null only when the record itself is null,
             * so a present record always gives a row even if all its counts are missing. Each
             * missing count becomes 0; for example, starts=5, win=null, place=2, show=null gives
             * 5/0/2/0. The currency-formatted earnings go into longEarnings, and earnings is left
             * null.
             */
            private fun fromRecord(
                    record: RaceRecord?,
                    horseId: Long,
                    brisCode: String,
                    raceNumber: Int,
                    programNumber: String,
                    type: DalteriaType,
                    name: String
            ): PedigreeStats? = record?.run {
                val starts = this.starts ?: 0
                val wins = this.win ?: 0
                val places = this.place ?: 0
                val shows = this.show ?: 0
                // A null raw earnings value stays null rather than being formatted, so the row
                // then has no earnings text.
                val earnings = this.earnings?.let {
                    it.formatAsCurrency(true, false)
                }

                PedigreeStats(
                        horseId,
                        brisCode,
                        raceNumber,
                        programNumber,
                        type,
                        name,
                        starts,
                        wins,
                        places,
                        shows,
                        longEarnings = earnings
                )
            }

            /**
             * Builds up to eight DAM rows in a fixed order: Life, 2YO Record, 3YO Record, Sprints,
             * Routes, Turf, All-Weather, Wet Tracks. If bdsDamSummary or damRecord is null, the
             * block is skipped and an empty list is returned. A null sub-record makes fromRecord
             * return null, and that result is handed to addIfNotNull.
             */
            fun fromDam(
                    response: DamStatsResponse,
                    horseId: Long,
                    brisCode: String,
                    raceNumber: Int,
                    programNumber: String
            ): List<PedigreeStats> {
                val list = mutableListOf<PedigreeStats>()

                response.bdsDamSummary?.damRecord?.let {
                    // Inside with, `this` is fromRecord's nullable result, so every call and label
                    // pairs the same way in each of the eight blocks below.
                    with (fromRecord(it.careerRecord, horseId, brisCode, raceNumber, programNumber, DAM, "Life")) {
                        list addIfNotNull this
                    }
                    with (fromRecord(it.twoYoRecord, horseId, brisCode, raceNumber, programNumber, DAM, "2YO Record")) {
                        list addIfNotNull this
                    }
                    with (fromRecord(it.threeYoRecord, horseId, brisCode, raceNumber, programNumber, DAM, "3YO Record")) {
                        list addIfNotNull this
                    }
                    with (fromRecord(it.sprints, horseId, brisCode, raceNumber, programNumber, DAM, "Sprints")) {
                        list addIfNotNull this
                    }
                    with (fromRecord(it.routes, horseId, brisCode, raceNumber, programNumber, DAM, "Routes")) {
                        list addIfNotNull this
                    }
                    with (fromRecord(it.turf, horseId, brisCode, raceNumber, programNumber, DAM, "Turf")) {
                        list addIfNotNull this
                    }
                    with (fromRecord(it.allWeather, horseId, brisCode, raceNumber, programNumber, DAM, "All-Weather")) {
                        list addIfNotNull this
                    }
                    with (fromRecord(it.wetTracks, horseId, brisCode, raceNumber, programNumber, DAM, "Wet Tracks")) {
                        list addIfNotNull this
                    }
                }

                return list
            }

            /**
             * Sire data has a single race record, so this gives at most one SIRE row labelled
             * Life. The list is empty when sireSummary or its raceRecord is null.
             */
            fun fromSire(
                    response: SireStatsResponse,
                    horseId: Long,
                    brisCode: String,
                    raceNumber: Int,
                    programNumber: String
            ): List<PedigreeStats> {
                // The safe-call chain yields null when either level is missing, and fromRecord
                // then returns null for that case.
                val record = response.sireSummary?.raceRecord
                val list = mutableListOf<PedigreeStats>()

                with (fromRecord(record, horseId, brisCode, raceNumber, programNumber, SIRE, "Life")) {
                    list addIfNotNull this
                }

                return list
            }
        }

    }

    /**
     * Row for the runner itself, filled from thoroughbred, harness or greyhound responses. Every
     * factory below tags it with RUNNER.
     */
    class HorseStats(
            horseId: Long,
            brisCode: String,
            raceNumber: Int,
            programNumber: String,
            dalteriaType: DalteriaType,
            name: String,
            starts: Int = 0,
            wins: Int = 0,
            places: Int = 0,
            shows: Int = 0,
            earnings: String? = null,
            longEarnings: String? = null,
            fourthCount: Int? = null
    ): HandicapStats(horseId, brisCode, raceNumber, programNumber, dalteriaType, name, starts, wins, places, shows, earnings, longEarnings, fourthCount) {

        @Suppress("MemberVisibilityCanBePrivate")
        companion object {

            /**
             * Gives up to eight RUNNER rows in this order: Life, current year, previous year,
             * today's track, Dirt, Turf, AW, OFF, Distance. A row appears only when its start
             * count is non-null. Its wins, places and shows default to 0 when missing, while its
             * two earnings strings pass through as they are, null included.
             */
            fun fromThoroughbred(
                    response: ThoroughbredStatsResponse,
                    brisCode: String,
                    raceNumber: Int,
                    programNumber: String
            ): List<HorseStats> {
                val list = mutableListOf<HorseStats>()

                // A missing brisId becomes 0L, so every row from this response gets the same
                // non-null id.
                val horseId = response.brisId ?: 0L

                // Get the current and previous year
                val currentYear = Calendar.getInstance().get(Calendar.YEAR)
                // Both year labels come from a single calendar read at call time. If that year is
                // Y, the rows are labelled "Y" and "Y-1", and they stay consecutive even if the
                // call runs across midnight on New Year's Eve.
                val previousYear = currentYear - 1

                // Get the lifetime stats
                response.lifetimeStats?.apply {
                    // The start count is the gate for this section. Without it, the win, place and
                    // show counts in the same group are ignored even if they are present.
                    horseLtStartCount?.let {
                        list.add(HorseStats(
                                horseId,
                                brisCode,
                                raceNumber,
                                programNumber,
                                RUNNER,
                                "Life",
                                it.toInt(),
                                horseLtWinCount ?: 0,
                                horseLtPlacesCount ?: 0,
                                horseLtShowsCount ?: 0,
                                horseLtEarningsLong,
                                horseLtEarningsShort
                        ))
                    }
                }

                // Get the current year stats
                response.lifetimeStats?.apply {
                    horseCyrStartCount?.let {
                        list.add(HorseStats(
                                horseId,
                                brisCode,
                                raceNumber,
                                programNumber,
                                RUNNER,
                                "$currentYear",
                                it.toInt(),
                                horseCyrWinCount ?: 0,
                                horseCyrPlacesCount ?: 0,
                                horseCyrShowsCount ?: 0,
                                horseCyrEarningsLong,
                                horseCyrEarningsShort
                        ))
                    }
                }

                // Get the previous year stats
                response.lifetimeStats?.apply {
                    horsePyrStartCount?.let {
                        list.add(HorseStats(
                                horseId,
                                brisCode,
                                raceNumber,
                                programNumber,
                                RUNNER,
                                "$previousYear",
                                it.toInt(),
                                horsePyrWinCount ?: 0,
                                horsePyrPlacesCount ?: 0,
                                horsePyrShowsCount ?: 0,
                                horsePyrEarningsLong,
                                horsePyrEarningsShort
                        ))
                    }
                }

                // Get the current track stats
                response.lifetimeStats?.apply {
                    // The label is the caller's brisCode upper-cased with the device's default
                    // locale, not a name read from the response.
                    horseLtTrackStartCount?.let {
                        list.add(HorseStats(
                                horseId,
                                brisCode,
                                raceNumber,
                                programNumber,
                                RUNNER,
                                brisCode.uppercase(Locale.getDefault()),
                                it.toInt(),
                                horseLtTrackWinCount ?: 0,
                                horseLtTrackPlacesCount ?: 0,
                                horseLtTrackShowsCount ?: 0,
                                horseLtTrackEarningsLong,
                                horseLtTrackEarningsShort
                        ))
                    }
                }

                // Get the dirt lifetime stats
                response.lifetimeStats?.apply {
                    horseLtFastdirtStartCount?.let {
                        list.add(HorseStats(
                                horseId,
                                brisCode,
                                raceNumber,
                                programNumber,
                                RUNNER,
                                "Dirt",
                                it.toInt(),
                                horseLtFastdirtWinsCount ?: 0,
                                horseLtFastdirtPlacesCount ?: 0,
                                horseLtFastdirtShowsCount ?: 0,
                                horseLtFastdirtEarningsLong,
                                horseLtFastdirtEarningsShort
                        ))
                    }
                }

                // Get the turf lifetime stats
                response.lifetimeStats?.apply {
                    horseLtTrackQHStartCount?.let {
                        list.add(HorseStats(
                                horseId,
                                brisCode,
                                raceNumber,
                                programNumber,
                                RUNNER,
                                "Turf",
                                it.toInt(),
                                horseLtTrackQHWinCount ?: 0,
                                horseLtTrackQHPlacesCount ?: 0,
                                horseLtTrackQHShowsCount ?: 0,
                                horseLtTrackQHEarningsLong,
                                horseLtTrackQHEarningsShort
                        ))
                    }
                }

                // Get the all weather lifetime stats
                response.lifetimeStats?.apply {
                    horseLtAllweatherStartCount?.let {
                        list.add(HorseStats(
                                horseId,
                                brisCode,
                                raceNumber,
                                programNumber,
                                RUNNER,
                                "AW",
                                it.toInt(),
                                horseLtAllweatherWinsCount ?: 0,
                                horseLtAllweatherPlacesCount ?: 0,
                                horseLtAllweatherShowsCount ?: 0,
                                horseLtAllweatherEarningsLong,
                                horseLtAllweatherEarningsShort
                        ))
                    }
                }

                // Get the off track lifetime stats
                response.lifetimeStats?.apply {
                    horseLtMudsloppyStartCount?.let {
                        list.add(HorseStats(
                                horseId,
                                brisCode,
                                raceNumber,
                                programNumber,
                                RUNNER,
                                "OFF",
                                it.toInt(),
                                horseLtMudsloppyWinCount ?: 0,
                                horseLtMudsloppyPlacesCount ?: 0,
                                horseLtMudsloppyShowsCount ?: 0,
                                horseLtMudsloppyEarningsLong,
                                horseLtMudsloppyEarningsShort
                        ))
                    }
                }

                // Get the distance lifetime stats
                response.lifetimeStats?.apply {
                    horseLtDistanceStartCount?.let {
                        list.add(HorseStats(
                                horseId,
                                brisCode,
                                raceNumber,
                                programNumber,
                                RUNNER,
                                "Distance",
                                it.toInt(),
                                horseLtDistanceWinsCount ?: 0,
                                horseLtDistancePlacesCount ?: 0,
                                horseLtDistanceShowsCount ?: 0,
                                horseLtDistanceEarningsLong,
                                horseLtDistanceEarningsShort
                        ))
                    }
                }

                return list
            }

            /**
             * Maps one harness summary item to a row, or to null. A statsType of "Lifetime" is
             * relabelled "Life", and any other non-null value is used verbatim as the label.
             * horseId is fixed at -1, and fourthCount is left null.
             */
            fun fromHarness(
                    response: HarnessSummaryItem,
                    brisCode: String,
                    raceNumber: Int,
                    programNumber: String
            ): HorseStats? {
                val name = if (response.statsType == "Lifetime") {
                    "Life"
                } else response.statsType
                // Both the start count and the label are required. For example, statsType
                // "Lifetime" with starts 12 and wins null gives "Life" with 12/0/places/shows. A
                // null statsType or a null starts returns null.
                if (response.starts != null && name != null) {
                    return HorseStats(
                            horseId = -1,
                            name = name,
                            brisCode = brisCode,
                            raceNumber = raceNumber,
                            programNumber = programNumber,
                            dalteriaType = RUNNER,
                            starts = response.starts,
                            wins = response.wins ?: 0,
                            places = response.places ?: 0,
                            shows = response.shows ?: 0,
                            earnings = response.earnings,
                            longEarnings = response.longEarnings
                    )
                }

                return null
            }

            /**
             * Keeps input order and drops each item fromHarness rejects. An empty input list, or
             * one where every item is rejected, gives an empty list.
             */
            fun fromHarnessList(
                    response: List<HarnessSummaryItem>,
                    brisCode: String,
                    raceNumber: Int,
                    programNumber: String
            ): List<HorseStats> {
                val list = mutableListOf<HorseStats>()
                response.forEach {
                    // The nullable result is checked explicitly here rather than with
                    // addIfNotNull, so only non-null rows reach list.add.
                    with(fromHarness(it, brisCode, raceNumber, programNumber)) {
                        if (this != null) {
                            list.add(this)
                        }
                    }
                }

                return list
            }

            /**
             * Gives at most one RUNNER row, labelled with the greyhound track name. The list is
             * empty when trackRaceSummary is null, the track name is null or blank, or startCount
             * is null. Unlike the other runner factories, a missing fourthCount here becomes 0
             * instead of null.
             */
            fun fromGreyhound(
                response: GreyhoundDalteriaData,
                brisCode: String,
                raceNumber: Int,
                programNumber: String
            ): List<HorseStats> {
                return response.trackRaceSummary?.let {
                    val name = it.track

                    // isBlank covers both the empty string and whitespace-only names, so neither
                    // can become a row label.
                    if (name == null || name.isBlank()) {
                        return@let emptyList()
                    } else {
                        // return@let leaves only the let lambda and makes its value an empty list.
                        // The method still returns normally through the outer expression.
                        val starts = it.startCount ?: return@let emptyList()
                        val wins = it.winCount ?: 0
                        val places = it.placeCount ?: 0
                        val shows = it.showCount ?: 0
                        // This is the only place in the file that sets fourthCount, and a missing
                        // count is turned into 0 here.
                        val fourthCount = it.fourthCount ?: 0

                        return@let listOf(
                            HorseStats(
                                horseId = -1,
                                name = name,
                                brisCode = brisCode,
                                raceNumber = raceNumber,
                                programNumber = programNumber,
                                dalteriaType = RUNNER,
                                starts = starts,
                                wins = wins,
                                places = places,
                                shows = shows,
                                fourthCount = fourthCount
                            )
                        )
                    }
                } ?: emptyList()
            }
        }
    }

}
