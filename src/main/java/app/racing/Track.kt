/*
 * Models a track on one race date. The secondary constructor derives the key and lowercases the
 * code, so callers building from raw fields only supply the code, type and date.
 */
package app.racing

import com.zalrolin.android.data.enums.TrackRaceStatus
import com.zalrolin.android.data.enums.TrackType
import java.util.Locale

data class Track(
    val trackKey: String,
    val brisCode: String,
    val type: TrackType,
    val name: String,
    val status: TrackRaceStatus,
    val currentRaceNumber: Int,
    val raceDate: String
) {

    companion object {
        /**
         * Joins the code, the enum constant's name and the date with hyphens, so code C, type T
         * and date D give "C-T-D".
         */
        fun buildTrackKey(brisCode: String, trackType: TrackType, raceDate: String) =
            "$brisCode-${trackType.name}-$raceDate"
    }

    /**
     * The key uses brisCode as passed, before lowercasing, so the key keeps the original case
     * while the stored brisCode is lowercased with the device locale.
     */
    constructor(
        brisCode: String,
        type: TrackType,
        name: String,
        status: TrackRaceStatus,
        currentRaceNumber: Int,
        raceDate: String
    ) : this(
        buildTrackKey(brisCode, type, raceDate),
        brisCode.lowercase(Locale.getDefault()),
        type,
        name,
        status,
        currentRaceNumber,
        raceDate
    )
}
