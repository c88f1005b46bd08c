/*
 * Room type converters that store TrackType as its integer value and restore it through
 * TrackType.fromInt; null is not accepted.
 */
package app.converters

import androidx.room.TypeConverter
import com.zalrolin.android.data.enums.TrackType

class TrackTypeConverter {
    companion object {
        @TypeConverter
        @JvmStatic
        fun fromInt(i: Int): TrackType = TrackType.fromInt(i)

        @TypeConverter
        @JvmStatic
        fun toInt(trackType: TrackType): Int = trackType.value
    }
}
