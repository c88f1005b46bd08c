/*
 * Holds a customer's withdrawal delivery details, copied from a CheckWithdrawInfoResponse by
 * fromResponse, and builds a two-line mailing address for display once at construction.
 */
package funding

import app.util.empty
import com.zalrolin.android.data.network.models.funding.CheckWithdrawInfoResponse

data class DeliveryOptions(
    val address1: String,
    val address2: String,
    val city: String,
    val stateCode: String,
    val zipCode: String,
    val email: String,
    val phoneNumber: String,
    val accountNumber: Long,
    val camId: Long,
    val deliveryMethods: List<DeliveryMethod>
){

    /**
     * Example: "1 Main St", "Apt 2", "Springfield", "IL", "62701" gives "1 Main St Apt 2", then a
     * new line, then "Springfield, IL 62701".
     */
    val fullAddress: String =
        "$address1 $address2\n$city, $stateCode $zipCode"

    companion object {
        fun fromResponse(response: CheckWithdrawInfoResponse): DeliveryOptions {
            // A missing address sets every text field to String.empty and both ids to 0L. Delivery
            // methods are read from miscInfo instead, so a missing address does not affect them.
            return DeliveryOptions(
                address1  = response.address?.address1 ?: String.empty,
                address2  = response.address?.address2 ?: String.empty,
                city = response.address?.city ?: String.empty,
                stateCode  = response.address?.stateCode ?: String.empty,
                zipCode  = response.address?.zipCode ?: String.empty,
                email  = response.address?.email ?: String.empty,
                phoneNumber  = response.address?.phoneNumber ?: String.empty,
                accountNumber = response.address?.accountId ?: 0L,
                camId = response.address?.customerId ?: 0L,
                deliveryMethods = DeliveryMethod.fromResponses(response.miscInfo?.deliveryMethods)
            )
        }
    }
}
