/*
 * Maps numeric login error codes to entries, each with an optional string resource for its
 * message.
 */
package com.zalrolin.android.data.enums

import com.zalrolin.android.R

enum class LoginErrors(val code: Int, val message: Int?) {
    INVALID_CREDENTIALS(11, R.string.login_error_generic),
        LOCKED_OUT(15, R.string.login_error_locked_out),
    /**
     * Has no message resource, so message is null for this entry.
     */
    LOCATION_NOT_ALLOWED(1000, null);

    companion object {
        private val codeMap = LoginErrors.values().map { Pair(it.code, it) }.toMap()
        /**
         * A null or unknown code falls back to INVALID_CREDENTIALS.
         */
        fun fromCode(code: Int?): LoginErrors = codeMap[code] ?: INVALID_CREDENTIALS
    }
}
