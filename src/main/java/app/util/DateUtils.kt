/*
 * Date arithmetic, parsing and formatting helpers built on Calendar and SimpleDateFormat, in the
 * default time zone and, unless a locale is passed, the default locale. Each call makes its own
 * Calendar or SimpleDateFormat, so no formatter instance is shared between calls. The DateUtils
 * object holds functions called only through it and forwards the rest to the top-level functions,
 * and the Offer extensions give offer date properties the names the summary uses.
 */
package app.util

import android.annotation.SuppressLint
import app.converters.DateConverter
import app.offers.Offer
import app.offers.formattedEndedDateTime
import app.offers.formattedMonthDate
import app.offers.formattedMonthDateTime
import app.offers.formattedMonthDateTimeMillis
import app.offers.formattedPeriod
import app.offers.formattedTime
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

fun addDays(date: Date, days: Int): Date {
  val cal = Calendar.getInstance()
  cal.time = date
  // Calendar.add carries into larger fields, so 1 day after Jan 31 is Feb 1; a negative count goes
  // back.
  cal.add(Calendar.DATE, days)
  return cal.time
}

fun addYears(date: Date, years: Int): Date {
  val cal = Calendar.getInstance()
  cal.time = date
  // Calendar.add clamps the day to the new month, so 1 year after Feb 29 2024 is Feb 28 2025.
  cal.add(Calendar.YEAR, years)
  return cal.time
}

fun String.parseDate(): Date? {
  // The US locale keeps the digits ASCII on any device; text that does not match the pattern
  // throws ParseException instead of returning null.
  return SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(this)
}

@SuppressLint("SimpleDateFormat")
fun formatDate(date: Date): String {
  return date.format("yyyy-MM-dd")
}

fun formatTimestamp(pattern: String, timestamp: Long): String =
  SimpleDateFormat(pattern, Locale.getDefault())
    .format(DateConverter.toDate(timestamp))

/**
 * Calendar numbers the days from SUNDAY (1) to SATURDAY (7).
 */
fun getDayOfWeek(): Int = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)

/**
 * Takes a 1-based month and shifts it to Calendar's 0-based MONTH, so getDaysInMonth(2, 2024) sets
 * February 2024 and returns 29.
 */
fun getDaysInMonth(month: Int, year: Int): Int =
  Calendar.getInstance().run {
    // Start from the first day so a long current month does not roll over into the next one
    set(Calendar.DAY_OF_MONTH, 1)
    set(Calendar.YEAR, year)
    set(Calendar.MONTH, month - 1)
    getActualMaximum(Calendar.DAY_OF_MONTH)
  }

fun dateFromMillis(millis: Long) = Date(millis)

fun getYear(date: Date): Int = Calendar.getInstance()
  .apply { time = date }
  .get(Calendar.YEAR)

/**
 * Compares the yyyy-MM-dd text in the default time zone, so two times on the same calendar day
 * match whatever their clock times.
 */
fun isSameDay(date1: Date, date: Date): Boolean = formatDate(date1) == formatDate(date)

fun isToday(date: Date?): Boolean = date?.let { isSameDay(it, Date()) } ?: false

fun isYesterday(date: Date?): Boolean = if (date == null) {
  false
} else {
  val calendar = Calendar.getInstance()
  // Steps back one day from now and compares dates only, so any time yesterday matches.
  calendar.add(Calendar.DATE, -1)
  isSameDay(date, calendar.time)
}

@SuppressLint("SimpleDateFormat")
fun Date.format(format: String, locale: Locale = Locale.getDefault()): String =
  SimpleDateFormat(format, locale).format(this)

/**
 * Zeroes hour, minute, second and millisecond in the default time zone, giving local midnight of
 * the same date.
 */
fun Date.startOfDay(): Date = Calendar.getInstance()
  .apply { time = this@startOfDay }
  .apply { set(Calendar.HOUR_OF_DAY, 0) }
  .apply { set(Calendar.MINUTE, 0) }
  .apply { set(Calendar.SECOND, 0) }
  .apply { set(Calendar.MILLISECOND, 0) }
  .time

/**
 * Multiplies in Int, unlike Int.toMillis, which widens to Long first.
 */
fun secondsToMillis(seconds: Int): Int = seconds * 1000

/**
 * For callers that write DateUtils.fn(). The functions only called that way stand here; the rest
 * hand on to the top-level functions.
 */
object DateUtils {
  fun getNow(): Date = Calendar.getInstance().time

  /**
   * Truncates to whole days: 36 hours ago gives 1, 12 hours ago gives 0, and a date 36 hours ahead
   * gives -1.
   */
  fun daysSince(date: Date): Int =
    ((Date().time - date.time) / (1000 * 60 * 60 * 24)).toInt()

  /**
   * Parses with currentPattern and formats with desiredFormat: "yyyy-MM-dd", "2024-03-05", "dd/MM"
   * gives "05/03"; a parse failure or null date gives String.empty().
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

  fun getDateForDayOfWeek(dayOfWeek: Int): Date {
    // require throws IllegalArgumentException for anything outside 1 to 7.
    require(dayOfWeek in Calendar.SUNDAY..Calendar.SATURDAY)

    val today = getDayOfWeek()
    // Counts forward to the next such day and never to today: on Tuesday (3), Friday (6) gives 3,
    // Monday (2) gives 7 - 1 = 6, and Tuesday gives 7.
    val daysUntil = if (today < dayOfWeek) {
      dayOfWeek - today
    } else {
      7 - (today - dayOfWeek)
    }

    // The result falls at local midnight of the chosen day.
    return addDays(Calendar.getInstance().time.startOfDay(), daysUntil)
  }

  /**
   * True once now reaches date plus years, so a date exactly two years back counts as older than 2
   * years.
   */
  fun isOlderThanYears(date: Date, years: Int): Boolean =
    Date().time >= addYears(date, years).time

  /**
   * True only when date falls strictly after now minus years; the exact boundary instant gives
   * false.
   */
  fun isWithinYears(date: Date, years: Int): Boolean =
    date.time > addYears(Date(), -1 * years).time

  /**
   * The forwarders use fully qualified names because inside the object an unqualified call would
   * resolve to the object's own same-named member.
   */
  fun addDays(date: Date, days: Int): Date = app.util.addDays(date, days)
  fun isToday(date: Date?): Boolean = app.util.isToday(date)
  fun isSameDay(date1: Date, date: Date): Boolean = app.util.isSameDay(date1, date)
  fun parseDate(s: String): Date? = s.parseDate()
  fun formatDate(date: Date): String = app.util.formatDate(date)
  fun formatTimestamp(pattern: String, timestamp: Long): String = app.util.formatTimestamp(pattern, timestamp)

  // Each of these formats the date with the pattern, as Date.format does.
  fun formatDate(date: Date, pattern: String, locale: Locale): String = date.format(pattern, locale)
  fun format(date: Date, pattern: String, locale: Locale = Locale.getDefault()): String = date.format(pattern, locale)
  fun format2(date: Date, pattern: String, locale: Locale = Locale.getDefault()): String = date.format(pattern, locale)
  fun formatPattern(date: Date, pattern: String): String = date.format(pattern)
  fun formatDateWithPattern(date: Date, pattern: String): String = date.format(pattern)
}

fun Date.format2(pattern: String): String = format(pattern)

fun Date.formatDate(pattern: String = "yyyy-MM-dd"): String = format(pattern)

@JvmName("addDaysTo")
fun Date.addDays(days: Int): Date = app.util.addDays(this, days)

@JvmName("addYearsTo")
fun Date.addYears(years: Int): Date = app.util.addYears(this, years)

@JvmName("startOfDayOf")
fun startOfDay(date: Date): Date = date.startOfDay()

fun formatDateWithPattern(date: Date, pattern: String): String = date.format(pattern)

@JvmName("isSameDayAs")
fun Date.isSameDay(date: Date): Boolean = app.util.isSameDay(this, date)

/**
 * Computed on every read, so it always gives the current moment.
 */
val now: Date get() = DateUtils.getNow()

/**
 * The receiver is in seconds.
 */
fun Int.toMillis(): Long = this.toLong() * 1000

// The offer dates under the names the offer summary uses.
fun Offer.formatMonthDate(): String? = formattedMonthDate
fun Offer.formatTimeOfDay(): String? = formattedTime
fun Offer.formatEndedDateTime(): String? = formattedEndedDateTime
fun Offer.formatMonthDateTime(): String? = formattedMonthDateTime
fun Offer.formatMonthDateTimeZone(): String? = formattedMonthDateTimeMillis
fun Offer.formatDateRange(): String? = formattedPeriod
