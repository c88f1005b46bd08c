/*
 * Maps numeric reset-password error codes to entries.
 */
package com.zalrolin.android.data.enums

enum class ResetPasswordErrors(val code: Int) {
    GENERIC_ERROR(-1),
    INVALID_RESET_CODE(6),
    PREVIOUSLY_USED_PASSWORD(1);

    companion object {
        private val codeMap = ResetPasswordErrors.values().map { Pair(it.code, it) }.toMap()
        /**
         * Any code other than 6 or 1 gives GENERIC_ERROR.
         */
        fun fromCode(code: Int) = codeMap[code] ?: GENERIC_ERROR
    }
}
