/*
 * Turns jockey, trainer and driver stats responses into one sealed type whose fields place a
 * person inside a race: date, brisCode, race number, program number, plus a name, a stats duration
 * and a race date. The subclasses add no fields and only pass their constructor arguments to the
 * base. Their companion factories read the name, and sometimes the duration, from a response and
 * take every other value from the caller. A null response field becomes String.emptyString().
 * Because the class is sealed, a `when` over JockeyStats, TrainerStats and DriverStats can cover
 * every case without an else branch.
 */
package app.dalteria

import app.util.emptyString
import com.zalrolin.android.data.network.models.races.dalteria.HarnessDriverStatsResponse
import com.zalrolin.android.data.network.models.races.dalteria.JockeyStatsResponse
import com.zalrolin.android.data.network.models.races.dalteria.TrainerHarnessStatsResponse
import com.zalrolin.android.data.network.models.races.dalteria.TrainerStatsResponse

/**
 * Only subclass constructors set these read-only fields, so the three subclasses differ in type
 * and factory, not in shape.
 */
sealed class DalteriaStats(
    val date: Long,
    val brisCode: String,
    val raceNumber: Int,
    val programNumber: String,
    val name: String,
    val statsDuration: String,
    val raceDate: String
) {

    class JockeyStats(
        date: Long,
        brisCode: String,
        raceNumber: Int,
        programNumber: String,
        name: String,
        statsDuration: String,
        raceDate: String
    ) : DalteriaStats(date, brisCode, raceNumber, programNumber, name, statsDuration, raceDate) {

        companion object {

            /**
             * The factory takes raceDate before brisCode, but the constructor takes brisCode
             * first, and both are Strings. When reordering arguments, named arguments keep the two
             * from being swapped silently.
             */
            fun fromJockeyStats(
                jockeyStatsResponse: JockeyStatsResponse,
                date: Long,
                raceDate: String,
                brisCode: String,
                raceNumber: Int,
                programNumber: String
            ): JockeyStats = JockeyStats(
                date,
                brisCode,
                raceNumber,
                programNumber,
                jockeyStatsResponse.jockeyName ?: String.emptyString(),
                jockeyStatsResponse.duration ?: String.emptyString(),
                raceDate
            )
        }
    }

    class TrainerStats(
        date: Long,
        brisCode: String,
        raceNumber: Int,
        programNumber: String,
        name: String,
        statsDuration: String,
        raceDate: String
    ) : DalteriaStats(date, brisCode, raceNumber, programNumber, name, statsDuration, raceDate) {

        companion object {

            /**
             * The name comes from trainerName and the duration from duration. Either one becomes
             * String.emptyString() when it is null.
             */
            fun fromTrainerStats(
                trainerStatsResponse: TrainerStatsResponse,
                date: Long,
                raceDate: String,
                brisCode: String,
                raceNumber: Int,
                programNumber: String
            ): TrainerStats = TrainerStats(
                date,
                brisCode,
                raceNumber,
                programNumber,
                trainerStatsResponse.trainerName ?: String.emptyString(),
                trainerStatsResponse.duration ?: String.emptyString(),
                raceDate
            )

            /**
             * No field of the harness trainer response is read for the duration, so statsDuration
             * from this factory is always String.emptyString().
             */
            fun fromTrainerHarnessStats(
                trainerHarnessStatsResponse: TrainerHarnessStatsResponse,
                date: Long,
                raceDate: String,
                brisCode: String,
                raceNumber: Int,
                programNumber: String
            ): TrainerStats = TrainerStats(
                date,
                brisCode,
                raceNumber,
                programNumber,
                trainerHarnessStatsResponse.trainerName ?: String.emptyString(),
                String.emptyString(),
                raceDate
            )
        }
    }

    /**
     * The defaults for date (0) and statsDuration let fromHarnessDriverStats leave both out.
     */
    class DriverStats(
        date: Long = 0,
        brisCode: String,
        raceNumber: Int,
        programNumber: String,
        name: String,
        statsDuration: String = String.emptyString(),
        raceDate: String
    ) : DalteriaStats(date, brisCode, raceNumber, programNumber, name, statsDuration, raceDate) {

        companion object {

            /**
             * The response's driverName wins, and the caller's driverName is used only when the
             * response has null. The response is read for nothing else, and date stays at its
             * default of 0.
             */
            fun fromHarnessDriverStats(
                response: HarnessDriverStatsResponse,
                driverName: String,
                raceDate: String,
                brisCode: String,
                raceNumber: Int,
                programNumber: String
            ) = DriverStats(raceDate = raceDate, brisCode = brisCode, raceNumber = raceNumber, programNumber = programNumber, name = response.driverName ?: driverName)
        }
    }
}
