/*
 * Turns server delivery-method responses into non-null models, giving fixed fallbacks for missing
 * fields.
 */
package funding

import com.zalrolin.android.data.network.models.funding.DeliveryMethodResponse
import java.math.BigDecimal
import app.util.asCurrency
import app.util.empty
import app.util.withDefault

data class DeliveryMethod(
    val id: Int,
    val code: String,
    val displayName: String,
    val cost: BigDecimal
) {

    /**
     * Computed once at construction with BigDecimal equals, which also compares scale, so only a
     * cost matching ZERO.asCurrency() in value and scale counts as free.
     */
    val isFree = cost == BigDecimal.ZERO.asCurrency()

    companion object {

        fun fromResponses(responses: List<DeliveryMethodResponse>?): List<DeliveryMethod> {
            // A null list yields an empty list rather than null.
            return responses?.map {
                fromResponse(it)
            } ?: emptyList()
        }

        fun fromResponse(responseItem: DeliveryMethodResponse): DeliveryMethod {
            // A missing id becomes 0, a missing code becomes empty, and a missing name gets a
            // placeholder label.
            return DeliveryMethod(
                id = responseItem.id ?: 0,
                code = responseItem.code ?: String.empty,
                displayName = responseItem.displayName ?: "Unknown Delivery Method",
                cost = responseItem.cost.withDefault(0)
            )
        }
    }
}
