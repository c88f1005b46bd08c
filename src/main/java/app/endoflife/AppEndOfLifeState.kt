/*
 * Maps a state string to an enum value regardless of case; null or unknown strings become NORMAL.
 */
package app.endoflife

import java.util.Locale

enum class AppEndOfLifeState {
    NORMAL,
    WARNING,
    DISABLE;

    companion object {
        private val stateMap = values().associateBy(AppEndOfLifeState::name)

        fun fromString(type: String?): AppEndOfLifeState = stateMap[type?.uppercase(Locale.getDefault())] ?: NORMAL
    }
}
