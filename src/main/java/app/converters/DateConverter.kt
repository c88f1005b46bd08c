/*
 * Room type converters that store a Date as epoch milliseconds and rebuild it, with null passing
 * through; the companion also holds plain helpers that Room does not use.
 */
package app.converters

import androidx.room.TypeConverter
import java.util.Calendar
import java.util.Date

class DateConverter {
    companion object {

        /**
         * Works in the default time zone, so 15 March 14:30 becomes 1 March 00:00:00.000 local
         * time.
         */
        fun startOfMonth(date: Date): Date {
            return Calendar.getInstance()
                .apply {
                    time = date
                    set(Calendar.DAY_OF_MONTH, 1)
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }
                .time
        }

        @TypeConverter
        @JvmStatic
        fun toMillis(date: Date?) = date?.time

        fun toDate(millis: Long) = Date(millis)

        @TypeConverter
        @JvmStatic
        fun fromMillis(l: Long?) = l?.let { Date(it) }
    }
}
