/*
 * Wraps terms-and-conditions HTML from a network response and turns it into styled text with its
 * links stripped.
 */
package account.history

import android.text.Spanned
import app.util.emptyString
import app.util.toSpannedStrippingLinks
import com.zalrolin.android.data.network.models.TermsAndConditionsResponse

data class TermsConditions(
        private val contentHtml: String
) {

    companion object {

        fun fromResponse(tcResponse: TermsAndConditionsResponse) : TermsConditions {
            // A null termsAndConditions field is replaced by String.emptyString(), so toSpanned
            // never receives null.
            return TermsConditions(
                    tcResponse.termsAndConditions ?: String.emptyString()
            )
        }

    }

    fun toSpanned(): Spanned = contentHtml.toSpannedStrippingLinks()

}
