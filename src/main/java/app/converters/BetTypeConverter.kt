/*
 * Room type converters that store a BetTypes value as its bet code string and read it back through
 * BetTypes.fromString.
 */
package app.converters

import androidx.room.TypeConverter
import com.zalrolin.android.data.enums.BetTypes

class BetTypeConverter {
    companion object {
        @TypeConverter
        @JvmStatic
        fun toCode(types: BetTypes?): String? {
            return types?.betCode
        }

        @TypeConverter
        @JvmStatic
        fun fromCode(s: String?): BetTypes? {
            return BetTypes.fromString(s)
        }
    }
}
