/*
 * Parses, rounds, compares and formats US-dollar amounts held as BigDecimal. Text becomes a number
 * through parseCurrency, which replaces '$', spaces and commas and rounds to cents, or through
 * parseCurrencyOrDefault, which falls back to a default. Numbers go through toBigDecimal, which
 * parses their string form, so amounts from these paths come out at scale 2. Display goes through
 * the top-level formatCurrency, which the BigDecimal? extensions and the CurrencyUtils object call
 * with renamed flags. abbreviateNumber then reparses formatted text to shorten it to K or M, and
 * most one-line functions further down forward to these under other names.
 */
package app.util

import android.content.res.Resources
import android.text.TextUtils
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

/**
 * Goes through the number's string form, so 3.14159 becomes 3.14 and 7 becomes 7.00. Text that
 * doesn't parse, such as a Double's "NaN", falls back to the default 0. That 0 parses as "0" to
 * 0.00, so the call back into this function ends there.
 */
fun Number.toBigDecimal(): BigDecimal = this.toString().parseCurrencyOrDefault(0)

/**
 * Null text gives null rather than a default.
 */
fun String?.parseCurrency(): BigDecimal? {
    if (this == null) {
        return null
    }

    return try {
        // Each '$', space and comma is replaced with String.empty() before BigDecimal reads the
        // remaining text.
        val s = this
            .replace("$", String.empty(), ignoreCase = false)
            .replace(" ", String.empty(), ignoreCase = false)
            .replace(",", String.empty(), ignoreCase = false)
        // Rounds HALF_UP to two places, so 1234.567 becomes 1234.57 and 2.005 becomes 2.01. Text
        // that BigDecimal can't read throws here and lands in the catch.
        BigDecimal(s).setScale(2, RoundingMode.HALF_UP)
    } catch (e: NumberFormatException) {
       null
    }
}

/**
 * JvmName keeps this apart on the JVM from the extension above, which compiles to the same static
 * signature taking one String.
 */
@JvmName("parseCurrencyOf")
fun parseCurrency(text: String?): BigDecimal? = text.parseCurrency()

fun parseCurrency(text: String?, defaultVal: Number): BigDecimal = text.parseCurrencyOrDefault(defaultVal)

fun String?.orDefault(defaultVal: Number): BigDecimal = parseCurrencyOrDefault(defaultVal)

/**
 * The default also goes through toBigDecimal, so a default of 5 on unreadable text gives 5.00.
 */
fun String?.parseCurrencyOrDefault(defaultVal: Number): BigDecimal {
    // Null skips parsing; other text falls back only when parseCurrency returns null.
    return if (this == null) {
        defaultVal.toBigDecimal()
    } else {
        parseCurrency() ?: defaultVal.toBigDecimal()
    }
}

/**
 * compareTo ignores scale, so 2.0 and 2.00 match here even though BigDecimal.equals would say no;
 * a null other never matches.
 */
fun BigDecimal.equalsNumerically(other: BigDecimal?): Boolean {
    return other != null && this.compareTo(other) == 0
}

/**
 * Expects the list sorted ascending, since first and last stand for the smallest and largest
 * values. With [5, 10, 20], 25 gives 20, 1 gives 5 and 10 gives 10. For 12 the neighbours are 10
 * and 20 with midpoint 15, so it gives 10.
 */
fun List<BigDecimal>.nearestValue(input: BigDecimal): BigDecimal {
    val minimum = this.firstOrNull() ?: input
    val maximum = this.lastOrNull() ?: input
    when {
        // An empty list returns the input unchanged.
        this.isEmpty() -> return input
        input > maximum -> return maximum
        input < minimum -> return minimum
        // An exact match returns the input itself, keeping its scale rather than the list
        // element's.
        this.any { input.equalsNumerically(it) } -> return input
    }

    // In a sorted list these are the nearest values above and below the input; the range checks
    // above make both exist here.
    val aboveAmount = this.filter { it > input }.firstOrNull() ?: input
    val belowAmount = this.filter { it < input }.lastOrNull() ?: input
    // The average is exact: with 5 and 10 it is 7.5, so 7.5 maps to 10. A tie
    // goes to the upper value.
    val average = aboveAmount.add(belowAmount).divide(BigDecimal(2))

    return when {
        input < average -> belowAmount
        input >= average -> aboveAmount
        else -> maximum
    }
}

/**
 * Gives "--" for null, and for any amount below zero unless allowNegative is set.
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

    // Rounds to cents first. With includeCents false the formatter then rounds to whole dollars,
    // so 1234.5 shows as $1,235, and as $1,234.50 with cents.
    val nearInputValue = number.setScale(decimalScale, RoundingMode.HALF_UP)

    // The sign test uses the unrounded number, so -0.001 gives "--" even though it rounds to 0.00.
    if (!allowNegative && number < BigDecimal.ZERO) return stringResultDefault

    // The US locale is fixed so that the symbol, grouping comma and decimal point don't follow the
    // device settings.
    val locale = Locale.US
    val currencyFormat = NumberFormat.getCurrencyInstance(locale).apply {
        roundingMode = RoundingMode.HALF_UP
        minimumFractionDigits = currencyDigits
        maximumFractionDigits = currencyDigits
        minimumIntegerDigits = 1
        isGroupingUsed = groupingUsed
    }
    // The symbol is looked up for the same locale, so the replace below targets exactly the symbol
    // the formatter put in.
    val currencySymbolString = currencyFormat.currency.getSymbol(locale)
    val formatted = currencyFormat.format(nearInputValue)
    return if (currencySymbol) {
        formatted
    } else {
        formatted.replace(currencySymbolString, String.empty(), ignoreCase = false)
    }
}

fun Number.formatPercent(): String {
    val doubleValue = this.toDouble()
    // Takes a value in percent units: 25 becomes 0.25 for the percent formatter, which follows the
    // device's default locale.
    return NumberFormat.getPercentInstance().format(doubleValue / 100)
}

/**
 * Normal numbers in US marked with "st"/"nd"/"rd"/"th" at the end:
 * ex.: 1st, 2nd, 3rd, 4th, 5th, 6th, 7th, 19th, 21st, 22nd, 23rd, 24th...
 *
 * Except 11th, 12th and 13th
 */
fun ordinal(i: Int): String {
    val suffixes = arrayOf("th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th")
    // Checked on the last two digits, so 112 gives "112th", while 21 gives "21st" through
    // suffixes[1].
    val mod100 = i % 100
    return when (mod100) {
        11, 12, 13 -> i.toString() + "th"
        else -> i.toString() + suffixes[i % 10]
    }
}

/**
 * Uses the system display density, so no Context is needed; with a density of 2.0, 8 becomes 16f.
 */
fun Int.dpToPx(): Float {
    return this * Resources.getSystem().displayMetrics.density
}

@JvmName("dpToPxOf")
fun dpToPx(dp: Int): Float = dp.dpToPx()

fun BigDecimal?.hasFractionalPart(): Boolean {
    // The amount is first rounded to cents by toBigDecimal. So 2.001 counts as whole, while 2.50
    // leaves a remainder of 0.50 after rem 1 and has a fractional part.
    val whole = this?.toBigDecimal()?.rem(BigDecimal.ONE)?.equalsNumerically(BigDecimal.ZERO) ?: false
    return !whole
}

fun String.abbreviateNumber(
    currencySymbol: Boolean = true,
    includeCents: Boolean = true,
    groupingUsed: Boolean = false): String
{
    var text = this
    // Everything but digits and dots is dropped first, so "$12,345.67" is read as 12345.67. Text
    // that yields no number reads as zero.
    val num = (this.stripNonNumeric().toBigDecimalOrNull() ?: BigDecimal.ZERO)

    // Below 10,000 the text is returned as given.
    if (num < BigDecimal.valueOf(10000)) {
        return text
    }

    // The int 1 is BigDecimal's ROUND_DOWN code, and the result keeps num's scale. So 12345.67
    // gives 12.34 thousand and 2500000.00 gives 2.50 million.
    val millions = num.divide(BigDecimal.valueOf(1000000), 1)
    val thousands = num.divide(BigDecimal.valueOf(1000), 1)
    // Millions take precedence once the amount reaches 1,000,000, giving "$2.50M" rather than a
    // thousands figure.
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
    // All-digit text comes back as is. Otherwise only digits and dots survive, so a minus sign is
    // lost and "-5" becomes "5".
    return if (!TextUtils.isDigitsOnly(this)) {
        Regex("[^\\d.]").replace(this, "")
    } else {
        this
    }
}

/**
 * Callers name the same switches differently: showSymbol and dollarSign stand for currencySymbol,
 * isNegativeAmount and showPositiveSign for allowNegative, showCents, hideCents and omitFormatting
 * for includeCents. With fromCents the receiver is a count of cents.
 */
fun BigDecimal?.formatCurrency(
    currencySymbol: Boolean = true,
    allowNegative: Boolean = false,
    includeCents: Boolean = true,
    groupingUsed: Boolean = true,
    showSymbol: Boolean = currencySymbol,
    dollarSign: Boolean = showSymbol,
    isNegativeAmount: Boolean = allowNegative,
    showPositiveSign: Boolean = isNegativeAmount,
    showCents: Boolean = includeCents,
    hideCents: Boolean = !showCents,
    omitFormatting: Boolean = hideCents,
    fromCents: Boolean = false
): String = app.util.formatCurrency(if (fromCents) this?.movePointLeft(2) else this, dollarSign,
    showPositiveSign, !omitFormatting, groupingUsed)

/**
 * The three flags are one switch under different names: a negative amount keeps its minus sign
 * instead of showing "--".
 */
fun BigDecimal?.format(showSign: Boolean = false, isNegative: Boolean = showSign,
    negativeStyle: Boolean = isNegative): String = formatCurrency(allowNegative = negativeStyle)

/**
 * Resolves to the BigDecimal? formatCurrency extension, with the receiver as the amount and the
 * two flags passed positionally.
 */
fun BigDecimal?.formatAsCurrency(currencySymbol: Boolean, allowNegative: Boolean = false): String =
    formatCurrency(currencySymbol, allowNegative)

/**
 * Uses every default: dollar sign, cents, grouping, and "--" for negatives.
 */
fun BigDecimal?.formatAsMoney(): String = formatCurrency()

/**
 * A false showCents flows through hideCents and omitFormatting to includeCents false, giving whole
 * dollars.
 */
fun BigDecimal?.formatMoney(showCents: Boolean = true): String = formatCurrency(showCents = showCents)

/**
 * trimZero drops the ".00" of a whole amount; cents that are there are always shown.
 */
fun BigDecimal?.fromBigDecimal(trimZero: Boolean): String =
    formatCurrency(includeCents = !trimZero || hasFractionalPart())

/**
 * Amounts of 10,000 and more are shortened to K or M unless abbreviate is false. decimalDigits is 2
 * or 0, as decimalPlaces gives.
 */
fun BigDecimal?.formatAmount(includeDollarSign: Boolean = true, decimalDigits: Int = 2,
    abbreviate: Boolean = true): String {
    // Any positive decimalDigits gives two cent digits; 0 or less drops them.
    val text = formatCurrency(includeDollarSign, includeCents = decimalDigits > 0)
    // abbreviateNumber reparses the formatted text, so "$12,345.67" becomes "$12.34K".
    return if (abbreviate) text.abbreviateNumber(includeDollarSign) else text
}

/**
 * 2 when the amount has cents, 0 for a whole amount.
 */
fun decimalPlaces(amount: BigDecimal?): Int = if (amount.hasFractionalPart()) 2 else 0

fun BigDecimal?.hasCents(): Boolean = hasFractionalPart()

@JvmName("hasCentsOf")
fun hasCents(amount: BigDecimal?): Boolean = amount.hasFractionalPart()

val BigDecimal?.isWholeNumber: Boolean get() = !hasFractionalPart()

/**
 * Null counts as not negative.
 */
fun isNegative(amount: BigDecimal?): Boolean = (amount?.signum() ?: 0) < 0

fun BigDecimal?.isNegativeAmount(): Boolean = isNegative(this)

/**
 * Scale is ignored, so 1.5 and 1.50 are the same amount.
 */
fun BigDecimal.isSameAmount(other: BigDecimal?): Boolean = equalsNumerically(other)

fun BigDecimal.isEqual(other: BigDecimal?): Boolean = equalsNumerically(other)

// Each of these gives the amount at cents scale, as toBigDecimal() does.
fun Number.asCurrency(): BigDecimal = toBigDecimal()
fun Number.normalize(): BigDecimal = toBigDecimal()
fun Number.toCurrency(): BigDecimal = toBigDecimal()
fun Number.toCurrencyAmount(): BigDecimal = toBigDecimal()
fun Number.toMoney(): BigDecimal = toBigDecimal()
fun Number.scaledToMoney(): BigDecimal = toBigDecimal()
fun Number.roundAmount(): BigDecimal = toBigDecimal()
fun Number.toAmount(): BigDecimal = toBigDecimal()
fun Number.toDecimal(): BigDecimal = toBigDecimal()
fun Number.asBigDecimal(): BigDecimal = toBigDecimal()
/**
 * Rounds through the string form to two places HALF_UP, so 1.005 becomes 1.01.
 */
fun normalize(amount: BigDecimal): BigDecimal = amount.toBigDecimal()
fun roundAmount(amount: BigDecimal): BigDecimal = amount.toBigDecimal()
fun baseCurrencyAmount(amount: BigDecimal): BigDecimal = amount.toBigDecimal()
fun currencyAmountOf(amount: Number): BigDecimal = amount.toBigDecimal()
fun fromInt(amount: Int): BigDecimal = amount.toBigDecimal()

// Each of these parses the text as parseCurrencyOrDefault does.
fun String?.parseAmount(): BigDecimal? = parseCurrency()
fun String?.parseAmount(defaultVal: Number): BigDecimal = parseCurrencyOrDefault(defaultVal)
fun String?.parseAmountOrDefault(defaultVal: Number): BigDecimal = parseCurrencyOrDefault(defaultVal)
fun String?.parseOrDefault(defaultVal: Number): BigDecimal = parseCurrencyOrDefault(defaultVal)
fun String?.withDefault(defaultVal: Number): BigDecimal = parseCurrencyOrDefault(defaultVal)
fun String?.toAmount(defaultVal: Number): BigDecimal = parseCurrencyOrDefault(defaultVal)
fun String?.toBigDecimalOrDefault(defaultVal: Number): BigDecimal = parseCurrencyOrDefault(defaultVal)
/**
 * Never returns null: null or unreadable text gives the default.
 */
fun String?.toMoneyOrNull(defaultVal: Number): BigDecimal = parseCurrencyOrDefault(defaultVal)
/**
 * Returns the parsed amount at cents scale, not a count of cents, so "1.50" gives 1.50.
 */
fun String?.getAmountInPennies(defaultVal: Number): BigDecimal = parseCurrencyOrDefault(defaultVal)
fun currencyOrDefault(text: String?, defaultVal: Number): BigDecimal = text.parseCurrencyOrDefault(defaultVal)
fun parseDecimal(text: String?, defaultVal: Number): BigDecimal = text.parseCurrencyOrDefault(defaultVal)

/**
 * For callers that write CurrencyUtils.fn(); each member hands on to the function above that does
 * the job.
 */
object CurrencyUtils {
    // includeSign only controls the symbol; negatives still give "--" because allowNegative keeps
    // its default of false.
    fun format(number: BigDecimal?, includeSign: Boolean = true, showCents: Boolean = true,
        includeCents: Boolean = showCents): String =
        app.util.formatCurrency(number, includeSign, includeCents = includeCents)

    // The arguments are positional, so showCents lands on includeCents and grouping stays on.
    fun formatCurrency(number: BigDecimal?, symbol: Boolean = true, allowNegative: Boolean = false,
        showCents: Boolean = true): String =
        app.util.formatCurrency(number, symbol, allowNegative, showCents)

    /**
     * Every amount is shown with the dollar sign.
     */
    fun symbolFor(amount: BigDecimal?): Boolean = true

    // Null, or text that BigDecimal can't read, gives null.
    fun sanitize(text: String?): BigDecimal? = text.parseCurrency()
    fun parse(text: String?): BigDecimal? = text.parseCurrency()
    fun parse(text: String?, defaultVal: Number): BigDecimal = text.parseCurrencyOrDefault(defaultVal)
    fun parseAmount(text: String?): BigDecimal? = text.parseCurrency()
    fun parseBigDecimal(text: String?): BigDecimal? = text.parseCurrency()
    fun parseAmountOrDefault(text: String?, default: Number): BigDecimal = text.parseCurrencyOrDefault(default)
    fun orDefault(text: String?, defaultVal: Number): BigDecimal = text.parseCurrencyOrDefault(defaultVal)
    fun toBigDecimalOrDefault(text: String?, defaultVal: Number): BigDecimal =
        text.parseCurrencyOrDefault(defaultVal)

    // Uses the same rounding as toBigDecimal, so 3 gives 3.00.
    fun normalize(amount: Number): BigDecimal = amount.toBigDecimal()
    fun toAmount(amount: Number): BigDecimal = amount.toBigDecimal()
    fun toMoney(amount: Number): BigDecimal = amount.toBigDecimal()
    fun toCurrency(amount: Number): BigDecimal = amount.toBigDecimal()
    fun toCurrencyAmount(amount: Number): BigDecimal = amount.toBigDecimal()
    fun toDecimal(amount: Number): BigDecimal = amount.toBigDecimal()
    // Returns a BigDecimal at cents scale, not a String.
    fun stringFromAmount(amount: Number): BigDecimal = amount.toBigDecimal()

    fun isSameAmount(amount: BigDecimal, other: BigDecimal?): Boolean = amount.equalsNumerically(other)
    fun sameAmount(amount: BigDecimal, other: BigDecimal?): Boolean = amount.equalsNumerically(other)

    /**
     * The listed amount nearest to the given one; the list is sorted ascending.
     */
    fun total(amounts: List<BigDecimal>, amount: BigDecimal): BigDecimal = amounts.nearestValue(amount)
}
