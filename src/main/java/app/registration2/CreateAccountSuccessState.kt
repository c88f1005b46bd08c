/*
 * Holds the outcome after account creation: login flags and an offer name that is empty by
 * default.
 */
package app.registration2

import app.util.emptyString

data class CreateAccountSuccessState(
    val loginFailed: Boolean = false,
    val isLoginCompleted: Boolean = false,
    val offerName: String = String.emptyString()
)
