package app.dalteria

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
)
