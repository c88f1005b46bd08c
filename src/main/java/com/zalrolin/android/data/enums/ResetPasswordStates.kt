/*
 * Names the two stages of the password recovery flow.
 */
package com.zalrolin.android.data.enums

enum class ResetPasswordStates {
    FORGOT_PASSWORD,
    RESET_PASSWORD
}
