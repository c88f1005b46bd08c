package app.racing

/**
 * A runner's angles: its rank in the top-three, class, speed and pace picks (-1 when not picked),
 * the ten angle marks, and count, how many of the marks are set. Stored with the runner in the
 * Runner table's angles* columns, named like these properties.
 */
data class Angles(
    val topThreeRank: Int,
    val topClassRank: Int,
    val topSpeedRank: Int,
    val topPaceRank: Int,
    val hotJockeyTrainer: Boolean,
    val exitKey: Boolean,
    val bestBet: Boolean,
    val topPick: Boolean,
    val hotJockey: Boolean,
    val hotTrainer: Boolean,
    val clocker: Boolean,
    val trainerAngle: Boolean,
    val bestDistance: Boolean,
    val horseForCourse: Boolean,
    val count: Int
)
