/*
 * Holds PayPal deposit redirect URLs for mobile and web, plus error and status fields; each may be
 * null.
 */
package com.zalrolin.android.data.network.models.funding

data class PayPalDepositRedirectionInfo(
    val mobileRedirectionUrl: String?,
    val webRedirectionUrl: String?,
    val errorMessage: String?,
    val errorCode: Int?,
    val status: String?,
    val response: String?,
    val messageArgs: String?,
    val platformId: String?
)
