/*
 * Flattens thoroughbred and greyhound past-performance responses into PastPerformanceRace rows.
 * Each row is tied to the race being viewed through horseId, brisCode, race number and program
 * number, while the pp-prefixed fields and the rest describe the earlier race. Thoroughbred data
 * goes from fromThoroughbredResponse through fromHorseStats for each race. Greyhound data goes
 * from fromGreyhoundResponse, which builds one date formatter and hands it to
 * fromGreyhoundPerformance for every entry. Null response values become String.emptyString(), 0 or
 * false, so ppProgramNumber is the only field of a row that can be null.
 */
package app.dalteria

import app.util.emptyString
import app.util.titleCase
import app.util.toStringOrNull
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.network.models.races.dalteria.GreyhoundDalteriaData
import com.zalrolin.android.data.network.models.races.dalteria.GreyhoundStatsPastPerformance
import com.zalrolin.android.data.network.models.races.dalteria.HorseStatsRace
import com.zalrolin.android.data.network.models.races.dalteria.ThoroughbredStatsResponse
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Only the greyhound mapping fills time, grade and odds. Only the thoroughbred mapping fills
 * hasReplay, ppProgramNumber and beatenLength, and the other fields keep their defaults.
 */
data class PastPerformanceRace(
    val horseId: Long,
    val brisCode: String,
    val raceNumber: Int,
    val programNumber: String,
    val ppBrisCode: String,
    val ppTrackType: TrackType,
    val ppRaceDate: String,
    val date: Long,
    val ppRaceNumber: Int,
    val ppTrack: String,
    val raceType: String,
    val distance: String,
    val surface: String,
    val trackCondition: String,
    val finish: String,
    val comments: String,
    val postPosition: Int,
    val isScratched: Boolean,
    val time: String = String.emptyString(),
    val grade: String = String.emptyString(),
    val odds: String = String.emptyString(),
    val hasReplay: Boolean = false,
    val ppProgramNumber: String? = null,
    val beatenLength: String = String.emptyString()
) {

    companion object {

        /**
         * ppTrack uses the title-cased trackName first, then the past race's raw brisCode, then
         * String.emptyString(). A missing date becomes 0.
         */
        private fun fromHorseStats(
            race: HorseStatsRace,
            brisCode: String,
            horseId: Long,
            raceNumber: Int,
            programNumber: String
        ): PastPerformanceRace {

            // Only an exact, case-sensitive raceType of "Scratched" counts as scratched. In that
            // case finish and beatenLength are both "SCR" whatever the response holds, and
            // isScratched is true.
            val scratched = race.raceType == "Scratched"

            return PastPerformanceRace(
                horseId = horseId,
                brisCode = brisCode,
                raceNumber = raceNumber,
                programNumber = programNumber,
                ppBrisCode = race.brisCode ?: String.emptyString(),
                ppTrackType = TrackType.fromString(race.trackType ?: String.emptyString()),
                ppRaceDate = race.raceDateString ?: String.emptyString(),
                date = race.date ?: 0,
                ppRaceNumber = race.raceNumber ?: 0,
                ppTrack = race.trackName?.titleCase() ?: race.brisCode ?: String.emptyString(),
                raceType = race.rClass ?: String.emptyString(),
                distance = race.distance ?: String.emptyString(),
                surface = race.surface ?: String.emptyString(),
                trackCondition = race.trackCondition ?: String.emptyString(),
                finish = if (scratched) "SCR" else race.finish?.toStringOrNull() ?: String.emptyString(),
                comments = race.comment ?: String.emptyString(),
                postPosition = race.postPosition ?: 0,
                isScratched = scratched,
                hasReplay = race.replayAvailable ?: false,
                beatenLength = if (scratched) "SCR" else race.beatenLength ?: String.emptyString(),
                ppProgramNumber = race.programNumber
            )
        }

        /**
         * Each HorseStatsRace becomes one row in response order. The horse parameter becomes
         * horseId.
         */
        fun fromThoroughbredResponse(
            response: ThoroughbredStatsResponse,
            brisCode: String,
            horse: Long,
            raceNumber: Int,
            programNumber: String
        ): List<PastPerformanceRace> = response.races.map {
            fromHorseStats(it, brisCode, horse, raceNumber, programNumber)
        }

        /**
         * A null pastPerformance yields an empty list rather than an error. Rows keep the
         * response's order.
         */
        fun fromGreyhoundResponse(
            response: GreyhoundDalteriaData,
            brisCode: String,
            horse: Long,
            raceNumber: Int,
            programNumber: String
        ): List<PastPerformanceRace> {

            val result = mutableListOf<PastPerformanceRace>()

            // The formatter is created on each call, so concurrent calls never share this mutable
            // SimpleDateFormat. With Locale.US and no time zone set, a year-month-day raceDate
            // parses to start-of-day epoch milliseconds in the JVM default time zone.
            val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)

            response.pastPerformance?.forEach { performance ->
                result.add(fromGreyhoundPerformance(formatter, performance, brisCode, horse, raceNumber, programNumber))
            }

            return result
        }

        /**
         * The constructor call is positional, so its arguments must follow the declared field
         * order. raceType, surface and comments are always String.emptyString(), isScratched is
         * always false, and trackCode fills both ppBrisCode and ppTrack.
         */
        private fun fromGreyhoundPerformance(
            formatter: SimpleDateFormat,
            performance: GreyhoundStatsPastPerformance,
            brisCode: String,
            horse: Long,
            raceNumber: Int,
            programNumber: String
        ): PastPerformanceRace {

            // When raceDate is null, date is 0. When raceDate does not begin with the yyyy-MM-dd
            // pattern, SimpleDateFormat.parse throws ParseException, which is not caught here and
            // ends fromGreyhoundResponse.
            return PastPerformanceRace(
                horse,
                brisCode,
                raceNumber,
                programNumber,
                performance.trackCode ?: String.emptyString(),
                TrackType.Greyhound,
                performance.raceDate ?: String.emptyString(),
                performance.raceDate?.let { formatter.parse(it)?.time } ?: 0,
                performance.raceNumber ?: 0,
                performance.trackCode ?: String.emptyString(),
                String.emptyString(),
                performance.distance ?: String.emptyString(),
                String.emptyString(),
                performance.trackCondition ?: String.emptyString(),
                performance.finishPosition?.toStringOrNull() ?: String.emptyString(),
                String.emptyString(),
                performance.postPosition ?: 0,
                false,
                performance.runnerTime ?: String.emptyString(),
                performance.grade ?: String.emptyString(),
                performance.odds ?: String.emptyString()
            )
        }
    }
}
