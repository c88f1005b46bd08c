/*
 * Holds a nullable Description text, which ForgotPasswordResponse nests under Error.
 */
package com.zalrolin.android.data.network.models

data class ForgotPasswordError(val Description: String?)
