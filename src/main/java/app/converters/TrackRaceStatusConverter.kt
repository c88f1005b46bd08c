/*
 * Room type converters that store TrackRaceStatus as its integer value and map integers back with
 * TrackRaceStatus.fromInt; neither direction takes null.
 */
package app.converters

import androidx.room.TypeConverter
import com.zalrolin.android.data.enums.TrackRaceStatus

class TrackRaceStatusConverter {
    companion object {
        @TypeConverter
        @JvmStatic
        fun fromInt(i: Int): TrackRaceStatus = TrackRaceStatus.fromInt(i)

        @TypeConverter
        @JvmStatic
        fun toInt(status: TrackRaceStatus): Int = status.value
    }
}
