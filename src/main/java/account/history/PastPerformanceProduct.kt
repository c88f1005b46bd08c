/*
 * Converts past-performance responses into products, one per response in the same order, replacing
 * a missing title, description or product code with an empty string while keeping a null race
 * number.
 */
package account.history

import com.zalrolin.android.data.network.models.PastPerformanceResponse
import app.util.emptyString

data class PastPerformanceProduct(
        val title: String,
        val description: String,
        val productCode: String,
        var raceNumber: Int?
) {

    companion object {

        fun fromResponses(response: List<PastPerformanceResponse>): List<PastPerformanceProduct> {
            return response.map {
                PastPerformanceProduct(
                        it.title ?: String.emptyString(),
                        it.description ?: String.emptyString(),
                        it.productCode ?: String.emptyString(),
                        it.raceNumber
                )
            }
        }
    }
}
