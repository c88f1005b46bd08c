package app.util

import android.content.res.Resources
import android.text.TextUtils
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

/**
 * This goes through the string form, so 0.1 becomes exactly 0.10. Unparsable text gives 0.00.
 */
fun Number.toBigDecimal(): BigDecimal = this.toString().parseCurrencyOrDefault(0)

fun String?.parseCurrency(): BigDecimal? {
    if (this == null) {
        return null
    }

    return try {
        // " $1,234.5 " becomes 1234.50; the scale is always 2 with HALF_UP, so "2.345" gives 2.35.
        // Empty or non-numeric text gives null.
        val s = this
            .replace("$", String.empty(), ignoreCase = false)
            .replace(" ", String.empty(), ignoreCase = false)
            .replace(",", String.empty(), ignoreCase = false)
        BigDecimal(s).setScale(2, RoundingMode.HALF_UP)
    } catch (e: NumberFormatException) {
       null
    }
}

fun String?.parseCurrencyOrDefault(defaultVal: Number): BigDecimal {
    return if (this == null) {
        defaultVal.toBigDecimal()
    } else {
        parseCurrency() ?: defaultVal.toBigDecimal()
    }
}

/**
 * compareTo ignores scale, so 1.0 and 1.00 are equal here, unlike equals().
 */
fun BigDecimal.equalsNumerically(other: BigDecimal?): Boolean {
    return other != null && this.compareTo(other) == 0
}

/**
 * The list must be sorted ascending, since first and last are taken as min and max. Values outside
 * that range are clamped to it.
 */
fun List<BigDecimal>.nearestValue(input: BigDecimal): BigDecimal {
    val minimum = this.firstOrNull() ?: input
    val maximum = this.lastOrNull() ?: input
    when {
        this.isEmpty() -> return input
        input > maximum -> return maximum
        input < minimum -> return minimum
        this.any { input.equalsNumerically(it) } -> return input
    }

    val aboveAmount = this.filter { it > input }.firstOrNull() ?: input
    val belowAmount = this.filter { it < input }.lastOrNull() ?: input
    // The average keeps the sum's scale: with 5 and 10 at scale 0 it is 8, so 7.5 maps to 5. A tie
    // goes to the upper value.
    val average = aboveAmount.add(belowAmount).divide(BigDecimal(2), RoundingMode.HALF_EVEN)

    return when {
        input < average -> belowAmount
        input >= average -> aboveAmount
        else -> maximum
    }
}

/**
 * Null, or a negative number unless allowNegative, gives "--". Output is always US dollars: 1234.5
 * gives "$1,234.50", or "$1,235" without cents.
 */
fun formatCurrency(
    number: BigDecimal?,
    currencySymbol: Boolean = true,
    allowNegative: Boolean = false,
    includeCents: Boolean = true,
    groupingUsed: Boolean = true
): String {
    val currencyDigits = if (includeCents) 2 else 0
    val stringResultDefault = "--"
    val decimalScale = 2
    if (number == null) return stringResultDefault

    val nearInputValue = number.setScale(decimalScale, RoundingMode.HALF_UP)

    if (!allowNegative && number < BigDecimal.ZERO) return stringResultDefault

    val locale = Locale.US
    val currencyFormat = NumberFormat.getCurrencyInstance(locale).apply {
        roundingMode = RoundingMode.HALF_UP
        minimumFractionDigits = currencyDigits
        maximumFractionDigits = currencyDigits
        minimumIntegerDigits = 1
        isGroupingUsed = groupingUsed
    }
    val currencySymbolString = currencyFormat.currency.getSymbol(locale)
    val formatted = currencyFormat.format(nearInputValue)
    return if (currencySymbol) {
        formatted
    } else {
        // "$1,234.50" becomes "1,234.50".
        formatted.replace(currencySymbolString, String.empty(), ignoreCase = false)
    }
}

fun Number.formatPercent(): String {
    val doubleValue = this.toDouble()
    // The input is already a percentage: 25 gives "25%" in the default locale, with no fraction
    // digits.
    return NumberFormat.getPercentInstance().format(doubleValue / 100)
}

/**
 * Normal numbers in US marked with "st"/"nd"/"rd"/"th" at the end:
 * ex.: 1st, 2nd, 3rd, 4th, 5th, 6th, 7th, 19th, 21st, 22nd, 23rd, 24th...
 *
 * Except 11th, 12th and 13th
 */
fun ordinal(i: Int): String {
    // The suffix is picked by the last digit, but 11 to 13 are checked on mod 100, so 112 gives
    // "112th".
    val suffixes = arrayOf("th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th")
    val mod100 = i % 100
    return when (mod100) {
        11, 12, 13 -> i.toString() + "th"
        else -> i.toString() + suffixes[i % 10]
    }
}

fun Int.dpToPx(): Float {
    // This uses system display metrics, not a context's.
    return this * Resources.getSystem().displayMetrics.density
}

fun BigDecimal?.hasFractionalPart(): Boolean {
    // Null counts as whole. Values are first rounded to 2 places, so 2.001 counts as whole and
    // 2.50 does not.
    val whole = this?.toBigDecimal()?.rem(BigDecimal.ONE)?.equalsNumerically(BigDecimal.ZERO) ?: false
    return !whole
}

fun String.abbreviateNumber(
    currencySymbol: Boolean = true,
    includeCents: Boolean = true,
    groupingUsed: Boolean = false): String
{
    var text = this
    val num = (this.stripNonNumeric().toBigDecimalOrNull() ?: BigDecimal.ZERO)

    // Non-numeric text counts as zero, and anything under 10,000 is returned unchanged.
    if (num < BigDecimal.valueOf(10000)) {
        return text
    }

    // Division keeps the input's scale and rounds down, so "12500" gives 12 and is shown as
    // "$12.00K".
    val millions = num.divide(BigDecimal.valueOf(1000000), 1)
    val thousands = num.divide(BigDecimal.valueOf(1000), 1)
    val useMillions = millions >= BigDecimal.ONE
    val useThousands = thousands >= BigDecimal.ONE

    text = when {
        useMillions -> formatCurrency(millions, currencySymbol, groupingUsed, includeCents) + "M"
        useThousands -> formatCurrency(thousands, currencySymbol, groupingUsed, includeCents) + "K"
        else -> text
    }

    return text.trim()
}

fun String.stripNonNumeric(): String {
    return if (!TextUtils.isDigitsOnly(this)) {
        // Only digits and dots survive: "$1,234.50" becomes "1234.50", and a minus sign is
        // dropped.
        Regex("[^\\d.]").replace(this, "")
    } else {
        this
    }
}
