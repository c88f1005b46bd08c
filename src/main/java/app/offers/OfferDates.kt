/*
 * Extension properties that turn an Offer's dates into display strings in the default locale; each
 * returns null when its source date is null.
 */
package app.offers

import android.content.Context
import app.util.DateUtils
import com.zalrolin.android.R
import java.util.Locale

/**
 * Reads completedDate, formatted as a long date followed by the time with seconds, AM/PM and zone.
 */
val Offer.formattedEndedDateTime: String?
    get() = completedDate?.let {
        DateUtils.format2(
            it,
            "MMMM d, yyyy / h:mm:ss a/z",
            Locale.getDefault()
        )
    }

/**
 * Falls back to the no-expiration string when expirationDate is null; includePrefix wraps the
 * value in the offer_expiration template.
 */
fun Offer.getExpirationText(context: Context, includePrefix: Boolean = true): String {
    val value = formattedShortDate ?: context.getString(R.string.offer_no_expiration)
    return if (includePrefix) {
        context.getString(R.string.offer_expiration, value)
    } else {
        value
    }
}

val Offer.formattedPeriod: String?
    get() {
        val startDate = this.startDate
        val endedDate = this.endedDate
        // Returns null unless both startDate and endedDate are set; the end half comes from
        // completedDate, so a null completedDate leaves a trailing dash and space.
        return if (startDate != null && endedDate != null) {
            val start = DateUtils.format2(startDate, "MMMM d, yyyy", Locale.getDefault())
            val end = this.completedDate?.let { DateUtils.format2(it, "MMMM d, yyyy", Locale.getDefault()) }
            "$start - ${end.orEmpty()}"
        } else {
            null
        }
    }

val Offer.formattedMonthDate: String?
    get() = endedDate?.let { DateUtils.format2(it, "MMMM d, yyyy", Locale.getDefault()) }

val Offer.formattedMonthDateTime: String?
    get() = endedDate?.let {
        DateUtils.format2(
            it,
            "MMMM d, yyyy / h:mm:ss a/z",
            Locale.getDefault()
        )
    }

val Offer.formattedTime: String?
    get() = endedDate?.let { DateUtils.format2(it, "h:mm:ss a/z", Locale.getDefault()) }

val Offer.formattedMonthDateTimeMillis: String?
    get() = endedDate?.let {
        DateUtils.format2(
            it,
            "MMMM d, yyyy / h:mm:ss a/z",
            Locale.getDefault()
        )
    }

val Offer.formattedShortDate: String?
    get() = expirationDate?.let { DateUtils.formatPattern(it, "M/d/yy") }
