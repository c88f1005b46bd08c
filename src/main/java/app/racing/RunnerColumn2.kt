/*
 * Enumerates the runner columns from program number through run style. defaultColumn() returns
 * PROGRAM_NUMBER through a private constant.
 */
package app.racing

enum class RunnerColumn2 {

    PROGRAM_NUMBER,
    ODDS,
    SPEED_AVG,
    SPEED_DIST,
    SPEED_BEST,
    CLASS_PP,
    CLASS_LAST,
    CLASS_AVG,
    PACE_E1,
    PACE_E2,
    PACE_LATE,
    ANGLES,
    PROFIT_LINE,
    RUN_STYLE;

    companion object {
        private val DEFAULT = PROGRAM_NUMBER
        fun defaultColumn() = DEFAULT
    }
}
