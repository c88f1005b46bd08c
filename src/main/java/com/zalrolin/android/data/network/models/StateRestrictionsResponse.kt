/*
 * Location-based eligibility data, such as age, state and wager allowance; every field is
 * nullable, so callers must handle absent values.
 */
package com.zalrolin.android.data.network.models

data class StateRestrictionsResponse(
    val zip: String?,
    val city: String?,
    val stateCode: String?,
    val stateLabel: String?,
    val minAge: Int?,
    val countryCode: String?,
    val ssnLength: Int?,
    val allowedZip: Boolean?,
    val allowedState: Boolean?,
    val allowedWager: Boolean?
)
