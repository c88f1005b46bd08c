/*
 * Room type converters that store an Int list as semicolon-joined text, so [3, 7] becomes "3;7".
 */
package app.converters

import androidx.room.TypeConverter
import app.util.emptyString

class IntListConverter {
    companion object {
        @TypeConverter
        @JvmStatic
        fun toText(list: List<Int>?): String {
            return list
                ?.joinToString(";") { it.toString() } ?: String.emptyString()
        }

        @TypeConverter
        @JvmStatic
        fun fromText(s: String?): List<Int> {
            // Parts that are not integers are dropped, so "3;x;7" reads back as [3, 7]; a null
            // column gives an empty list.
            return s
                ?.split(";")
                ?.mapNotNull { it.toIntOrNull() } ?: emptyList()
        }
    }
}
