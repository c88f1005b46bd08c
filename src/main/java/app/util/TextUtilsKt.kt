/*
 * Provides Kotlin extensions for formatting text: case changes, defaults for null or blank
 * strings, HTML turned into Spanned with some links stripped, and a coloured prefix. Aliases on
 * String.Companion and Int forward to empty, bullet, stripNonNumeric and ordinal.
 */
package app.util

import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import java.util.Locale

fun String.capitalize(): String {

    if (isNotEmpty()) {
        val first = first()
        // Only a lower-case first character changes, using the default locale; titlecase returns a
        // String.
        val firstUpper = if (first.isLowerCase()) first.titlecase(Locale.getDefault()) else first.toString()
        return firstUpper + substring(1)
    }

    return this
}

fun String?.orDefault(defaultValue: String): String {
    // Whitespace-only strings also get the default.
    return if (this.isNullOrBlank()) {
        defaultValue
    } else {
        this
    }
}

fun String?.formatPercent(): String {

    val doubleVal = this?.toDoubleOrNull()

    if (doubleVal == null) {
        return "0%"
    }

    return doubleVal.formatPercent()
}

fun String?.matchesPattern(pattern: String):Boolean {
    // The whole string must match, and null or blank input always gives false.
    return !this.isNullOrBlank() && this.matches(pattern.toRegex())
}

fun String.titleCase():String {
    //title case including hyphen separated words
    return this
        .lowercase(Locale.ROOT)

        .split(" ")
        .map {
            // The text is lower-cased first and then split on single spaces and hyphens, so
            // "WIN-PLACE show" gives "Win-Place Show" and repeated spaces are kept.
            it.split("-").map { it.capitalize() }.joinToString("-")
        }
        .joinToString(" ")
}

fun String.toSpannedStrippingLinks():Spanned {

    //remove tabs and image tags
    val strippedForLineBreaks = this.replace("\t|(<img[^>]+>)".toRegex(), String.empty())
    // FROM_HTML_MODE_LEGACY needs API 24, so older devices use the one-argument overload.
    val spannable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(strippedForLineBreaks, Html.FROM_HTML_MODE_LEGACY)
    } else {
        Html.fromHtml(strippedForLineBreaks)
    }
    // Copied into a SpannableString because removeSpan needs a Spannable.
    val spanned = SpannableString(spannable)

    val spans = spanned.getSpans(0, spannable.length, URLSpan::class.java)
    for (span in spans) {
        val url = span.url
        // The scheme is cut from the literal, so links to that host match over both http and
        // https; they lose their span but keep their text.
        if (url.contains("https://www.select-racing.example".replace("https", ""))) {
            spanned.removeSpan(span)
        }
    }
    return spanned

}

@JvmName("toSpannedStrippingLinksOf")
fun toSpannedStrippingLinks(html: String): Spanned = html.toSpannedStrippingLinks()

fun Any?.toStringOrNull():String? {
    return this?.toString()
}

/**
 * Renamed on the JVM so that it does not clash with the extension's static signature.
 */
@JvmName("toStringOrNullOf")
fun toStringOrNull(value: Any?): String? = value.toStringOrNull()

fun String.withColoredPrefix(color: Int, decorator: String): CharSequence {

    val ssb = SpannableStringBuilder()
    val initialSpan = SpannableString(decorator)

    // Strings of length 0 or 1 give an empty result; otherwise the coloured decorator is followed
    // by this string and a space.
    if (length > 1) {
        initialSpan.setSpan(ForegroundColorSpan(color), 0, initialSpan.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        ssb.append(initialSpan)
        ssb.append(SpannableString(String.format("%s ", this)))
    }

    return ssb
}

fun String.Companion.empty(): String {
    return ""
}

// The same empty string under the other names callers use.
fun String.Companion.emptyString(): String = empty()
val String.Companion.emptyString: String get() = empty()
val String.Companion.empty: String get() = empty()
val String.Companion.EMPTY: String get() = empty()
/**
 * Without this its getter would be getEmpty, which clashes with the empty property.
 */
@get:JvmName("getEmptyText")
val String.Companion.Empty: String get() = empty()
fun String.Companion.defaultValue(): String = empty()

// bullet character followed by a space
fun String.Companion.bullet(): String {
    return "\u25cf "
}

fun String.Companion.bulletPrefix(): String = bullet()

fun String.bulletPrefix(): String = String.bullet() + this

fun String.capitalizeFirst(): String = capitalize()

/**
 * Only digits and dots are kept, as in stripNonNumeric.
 */
fun String.digitsOnly(): String = stripNonNumeric()

fun extractNumber(text: String): String = text.stripNonNumeric()

/**
 * 1 gives "1st", 2 gives "2nd", as ordinal does.
 */
fun Int.toPositionString(): String = ordinal(this)

fun Int.columnIndex(): String = ordinal(this)

fun formatRank(rank: Int): String = ordinal(rank)
