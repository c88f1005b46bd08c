package app.util

import android.annotation.SuppressLint
import app.converters.DateConverter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

fun addDays(date: Date, days: Int): Date {
  val cal = Calendar.getInstance()
  cal.time = date
  cal.add(Calendar.DATE, days)
  return cal.time
}

fun addYears(date: Date, years: Int): Date {
  val cal = Calendar.getInstance()
  cal.time = date
  cal.add(Calendar.YEAR, years)
  return cal.time
}

fun parseDate(s: String): Date? {
  // Throws ParseException on unparseable input instead of returning null.
  return SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(s)
}

@SuppressLint("SimpleDateFormat")
fun formatDate(date: Date): String {
  return date.format("yyyy-MM-dd")
}

fun formatTimestamp(pattern: String, timestamp: Long): String =
  SimpleDateFormat(pattern, Locale.getDefault())
    .format(DateConverter.fromTimestamp(timestamp))

fun getNow(): Date = Calendar.getInstance().time
fun getDayOfWeek(): Int = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
/**
 * Fixed 86,400,000 ms days with integer division: 47 hours gives 1. A future date gives a negative
 * count.
 */
fun daysSince(date: Date): Int =
  ((Date().time - date.time) / (1000 * 60 * 60 * 24)).toInt()

/**
 * Yields an empty string when the input does not match currentPattern.
 */
fun convertDateFormat(currentPattern: String, dateString: String, desiredFormat: String): String =
  try {
    SimpleDateFormat(currentPattern, Locale.getDefault())
      .parse(dateString)
      ?.format(desiredFormat, Locale.getDefault())
      ?: String.empty()
  } catch (e: ParseException) {
    String.empty()
  }

fun getDaysInMonth(month: Int, year: Int): Int =
  Calendar.getInstance().run {
    // Start from the first day so a long current month does not roll over into the next one
    set(Calendar.DAY_OF_MONTH, 1)
    set(Calendar.YEAR, year)
    set(Calendar.MONTH, month - 1)
    // February of a leap year gives 29.
    getActualMaximum(Calendar.DAY_OF_MONTH)
  }

fun getDateForDayOfWeek(dayOfWeek: Int): Date {
  require(dayOfWeek in Calendar.SUNDAY..Calendar.SATURDAY)

  val today = getDayOfWeek()
  // Today's own weekday gives 7, so the result is always 1 to 7 days ahead and never today. For
  // example, today 6 and target 2 gives 7 - 4 = 3.
  val daysUntil = if (today < dayOfWeek) {
    dayOfWeek - today
  } else {
    7 - (today - dayOfWeek)
  }

  // The result is local midnight.
  return addDays(Calendar.getInstance().time.startOfDay(), daysUntil)
}

fun dateFromMillis(millis: Long) = Date(millis)

fun getYear(date: Date): Int = Calendar.getInstance()
  .apply { time = date }
  .get(Calendar.YEAR)

fun isOlderThanYears(date: Date, years: Int): Boolean =
  Date().time >= addYears(date, years).time

fun isWithinYears(date: Date, years: Int): Boolean =
  date.time > addYears(Date(), -1 * years).time

/**
 * Both dates are compared as yyyy-MM-dd in the default time zone, so the time of day is ignored.
 */
fun isSameDay(date1: Date, date: Date): Boolean = formatDate(date1) == formatDate(date)

fun isToday(date: Date?): Boolean = date?.let { isSameDay(it, Date()) } ?: false

fun isYesterday(date: Date?): Boolean = if (date == null) {
  false
} else {
  val calendar = Calendar.getInstance()
  calendar.add(Calendar.DATE, -1)
  isSameDay(date, calendar.time)
}

@SuppressLint("SimpleDateFormat")
fun Date.format(format: String, locale: Locale = Locale.getDefault()): String =
  SimpleDateFormat(format, locale).format(this)

fun Date.startOfDay(): Date = Calendar.getInstance()
  .apply { time = this@startOfDay }
  .apply { set(Calendar.HOUR_OF_DAY, 0) }
  .apply { set(Calendar.MINUTE, 0) }
  .apply { set(Calendar.SECOND, 0) }
  .apply { set(Calendar.MILLISECOND, 0) }
  .time

/**
 * The product overflows Int above 2,147,483 seconds.
 */
fun secondsToMillis(seconds: Int): Int = seconds * 1000
