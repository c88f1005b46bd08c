/*
 * Maps server registration error codes to a message resource and a display style. fromCode folds
 * some codes into others, so callers only receive the entries it can return.
 */
package com.zalrolin.android.data.enums

import com.zalrolin.android.R

enum class RegistrationErrors(val code: String, val message: Int, val displayType: ErrorDisplayTypes) {
    GENERIC_ERROR("", R.string.registration_error_general, ErrorDisplayTypes.SNACKBAR),
    ABANDONED("ABAN", R.string.registration_error_aban, ErrorDisplayTypes.NONE),
    ACCOUNT_EXISTS("SSNDUPECF", R.string.registration_error_account_exists, ErrorDisplayTypes.FULLSCREEN),
    /**
     * Shares its message with ACCOUNT_EXISTS, but fromCode never returns it.
     */
    BLACKLISTED("SSNBLACKLISTCF", R.string.registration_error_account_exists, ErrorDisplayTypes.NONE),
    SOFT_FAIL("IDSF", R.string.registration_error_soft_fail, ErrorDisplayTypes.SNACKBAR),
    SOFT_FAIL_IDSCAN("IDSF_IDSCAN", R.string.registration_error_soft_fail, ErrorDisplayTypes.SNACKBAR),
    HARD_FAIL("IDHF", R.string.registration_error_general, ErrorDisplayTypes.FULLSCREEN),
    HARD_FAIL_IDSCAN("IDHF_IDSCAN", R.string.registration_error_general, ErrorDisplayTypes.FULLSCREEN),
    USERNAME_EXISTS("USRN", R.string.registration_error_username_exists, ErrorDisplayTypes.NONE);

    companion object {
        private val codeMap = RegistrationErrors.values().map { Pair(it.code, it) }.toMap()
        /**
         * Looks up the code, then remaps ABANDONED to GENERIC_ERROR and BLACKLISTED to
         * ACCOUNT_EXISTS. A null or unknown code gives GENERIC_ERROR. For example,
         * "SSNBLACKLISTCF" gives ACCOUNT_EXISTS, which is shown full screen.
         */
        fun fromCode(code: String?): RegistrationErrors {

            return codeMap[code]?.let {
                when (it) {
                    ABANDONED -> GENERIC_ERROR
                    BLACKLISTED -> ACCOUNT_EXISTS
                    else -> {
                        it
                    }
                }
            } ?: GENERIC_ERROR
        }
    }
}
