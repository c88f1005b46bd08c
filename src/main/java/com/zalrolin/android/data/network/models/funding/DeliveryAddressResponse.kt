/*
 * Carries a delivery address, contact name, phone and email, along with account, affiliate,
 * customer and fund identifiers; every property is nullable and none has a default.
 */
package com.zalrolin.android.data.network.models.funding

data class DeliveryAddressResponse(
    val firstName: String?,
    val lastName: String?,
    val phoneNumber: String?,
    val address1: String?,
    val address2: String?,
    val city: String?,
    val stateLabel: String?,
    val stateCode: String?,
    val countryLabel: String?,
    val zipCode: String?,
    val accountName: String?,
    val accountId: Long?,
    val affiliateId: Long?,
    val customerId: Long?,
    val fundCode: String?,
    val email: String?
)
