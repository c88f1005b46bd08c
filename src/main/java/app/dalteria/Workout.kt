/*
 * Turns the workout list of a thoroughbred stats response into Workout values that all carry the
 * caller's horse, track code, race and program keys, so they can be stored and found alongside the
 * current entry.
 */
package app.dalteria

import app.util.parseDate
import com.zalrolin.android.data.network.models.races.dalteria.ThoroughbredStatsResponse

/**
 * One morning workout of a runner, tied to the current entry by horseId, brisCode, raceNumber and
 * programNumber; one workout is kept per date. date is in epoch milliseconds. The other fields are
 * display text as the API sends them, e.g. distance "4F", time ":48.2" and rank "3/20";
 * workoutTrack is the track the workout was run at.
 */
data class Workout(
    val horseId: Long,
    val brisCode: String,
    val workoutTrack: String,
    val raceNumber: Int,
    val programNumber: String,
    val time: String,
    val date: Long,
    val rank: String,
    val surface: String,
    val distance: String,
    val trackCondition: String
) {

    companion object {

        /**
         * One workout per response workout, in response order. A missing text field becomes an
         * empty string and a missing date 0; a date not in yyyy-MM-dd form throws ParseException.
         */
        fun fromThoroughbredResponse(
            response: ThoroughbredStatsResponse,
            brisCode: String,
            horseId: Long,
            raceNumber: Int,
            programNumber: String
        ): List<Workout> = response.workouts.map {
            // Only the per-workout fields come from the response item; the four entry keys are
            // copied unchanged into every value, so a response with three workouts yields three
            // Workouts sharing those keys. The date is parsed with parseDate and its time taken as
            // the stored milliseconds.
            Workout(
                horseId = horseId,
                brisCode = brisCode,
                workoutTrack = it.track.orEmpty(),
                raceNumber = raceNumber,
                programNumber = programNumber,
                time = it.time.orEmpty(),
                date = it.date?.parseDate()?.time ?: 0,
                rank = it.rank.orEmpty(),
                surface = it.surface.orEmpty(),
                distance = it.distance.orEmpty(),
                trackCondition = it.trackCondition.orEmpty()
            )
        }
    }
}
