/*
 * Models a login outcome: Success, or Failed with a LoginErrors reason and a defaulted
 * LoginException.
 */
package com.zalrolin.android.features.login

import com.zalrolin.android.data.enums.LoginErrors
import javax.security.auth.login.LoginException

sealed class LoginResult {
    class Failed(val reason: LoginErrors, private val ex: LoginException = LoginException()): LoginResult()
    object Success: LoginResult()
}
