/*
 * Converts will-pay entry responses into runners, keeping each program number and parsing its
 * value, with -1 used when parsing fails.
 */
package app.racing

import com.zalrolin.android.data.network.models.races.WillPayEntryResponse
import app.util.empty
import app.util.parseAmountOrDefault
import java.math.BigDecimal

/**
 *
 * WillPayRunner
 *
 * Stores one of the WillPay entry fields.
 */
data class WillPayRunner(
    val programNumber: String,
    val value: BigDecimal,
    val partialPayout: String
) {

    companion object {
        fun convertEntries(list: List<WillPayEntryResponse>) =
            list.map { entry ->
                convertEntry(entry)
            }

        /**
         * A partial payout of "0.50" becomes "(0.50)", and a null one is replaced by
         * String.empty().
         */
        fun convertEntry(entry: WillPayEntryResponse) =
            WillPayRunner(
                entry.ProgramNumber,
                entry.Value.parseAmountOrDefault(-1),
                entry.PartialPayout?.let { "($it)" } ?: String.empty()
            )
    }
}
