/*
 * Names the events raised along the registration and login flow.
 */
package com.zalrolin.android.data.enums

enum class RegistrationEvents {
    DO_LOGIN,
    REG_START,
    REG_SUBMIT,
    SUCCESS,
    REG_FAIL,
    REG_UPLOAD,
    FORGOT_PASSWORD,
    CALL_SUPPORT,
    LEAD_CAPTURE,
    SHOW_TERMS,
    ACCOUNT_INFO
}
