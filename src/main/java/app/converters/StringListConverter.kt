/*
 * Room type converters that store a string list as one text joined by ";;;", so ["a", "b"] becomes
 * "a;;;b".
 */
package app.converters

import androidx.room.TypeConverter
import app.util.emptyString
import app.util.toStringOrNull

class StringListConverter {
    companion object {
        @TypeConverter
        @JvmStatic
        fun toText(list: List<String>?): String {
            return list
                ?.filterNotNull()
                ?.joinToString(";;;") ?: String.emptyString()
        }

        @TypeConverter
        @JvmStatic
        fun fromText(s: String?): List<String>? {
            // A null column stays null here instead of becoming an empty list; each part goes
            // through toStringOrNull, and null results are dropped.
            return s
                ?.split(";;;")
                ?.mapNotNull { it.toStringOrNull() }
        }
    }
}
