/*
 * Pairs a nullable ForgotPasswordError with a nullable string ErrorCode, so either may be absent.
 */
package com.zalrolin.android.data.network.models

data class ForgotPasswordResponse(val Error: ForgotPasswordError?, val ErrorCode: String?)
