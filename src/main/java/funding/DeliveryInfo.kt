/*
 * Holds a delivery address with email and phone, copied field by field from DeliveryOptions.
 */
package funding

data class DeliveryInfo(
    val address1: String,
    val address2: String,
    val city: String,
    val state: String,
    val zip: String,
    val email: String,
    val phone: String
) {

    companion object {

        /**
         * stateCode, zipCode and phoneNumber land in state, zip and phone, in constructor order.
         */
        fun fromOptions(options: DeliveryOptions) = DeliveryInfo(
            options.address1,
            options.address2,
            options.city,
            options.stateCode,
            options.zipCode,
            options.email,
            options.phoneNumber
        )
    }
}
