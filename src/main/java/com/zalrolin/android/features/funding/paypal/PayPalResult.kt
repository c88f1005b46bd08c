/*
 * Carries whether the PayPal flow completed and the token it returned.
 */
package com.zalrolin.android.features.funding.paypal

data class PayPalResult(val complete: Boolean, val token: String)
