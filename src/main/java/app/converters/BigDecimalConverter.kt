/*
 * Room type converters that keep BigDecimal amounts as text: reading parses the stored string with
 * parseCurrency, and writing formats with toStringOrNull.
 */
package app.converters

import androidx.room.TypeConverter
import app.util.parseCurrency
import app.util.toStringOrNull
import java.math.BigDecimal

class BigDecimalConverter {
    companion object {
        @TypeConverter
        @JvmStatic
        fun parse(s: String?): BigDecimal? {
            return parseCurrency(s)
        }

        @TypeConverter
        @JvmStatic
        fun format(decimal: BigDecimal?): String? {
            return decimal.toStringOrNull()
        }
    }
}
