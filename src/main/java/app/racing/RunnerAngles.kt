/*
 * Holds one runner's angle data: four integer ranks (top three, class, speed, pace), a set of
 * boolean angle flags, and a count. The first two ranks are mutable vars, and everything else is
 * fixed at construction.
 */
package app.racing

data class RunnerAngles(
        var anglesTopThreeRank: Int,
        var anglesTopClassRank: Int,
        val anglesTopSpeedRank: Int,
        val anglesTopPaceRank: Int,
        val anglesHotJockeyTrainer: Boolean,
        val anglesExitKey: Boolean,
        val anglesBestBet: Boolean,
        val anglesTopPick: Boolean,
        val anglesHotJockey: Boolean,
        val anglesHotTrainer: Boolean,
        val anglesClocker: Boolean,
        val anglesTrainerAngle: Boolean,
        val anglesBestDistance: Boolean,
        val anglesHorseForCourse: Boolean,
        val anglesCount: Int
)
