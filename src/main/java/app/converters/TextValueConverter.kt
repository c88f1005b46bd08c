/*
 * Room type converters that store Odds as its toString text and rebuild it by passing the stored
 * string to the Odds constructor.
 */
package app.converters

import androidx.room.TypeConverter
import app.util.Odds

class TextValueConverter {

    companion object {
        @TypeConverter
        @JvmStatic
        fun wrap(value: String): Odds {
            return Odds(value)
        }

        @TypeConverter
        @JvmStatic
        fun unwrap(value: Odds): String {
            return value.toString()
        }
    }

}
