/*
 * Password reset reply with response text, a nested error object and a numeric error code.
 */
package com.zalrolin.android.data.network.models

data class ResetPasswordResponse(
    val response: String?,
    val Error: ResetPasswordErrorResponse?,
    val ErrorCode: Int?
)
