/*
 * Holds a registration reply that Gson parses from JSON on a background dispatcher, after which
 * callers read success, which requires credentials and no failure fields.
 */
package com.zalrolin.android.data.network.models

import com.google.gson.Gson
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.empty

data class RegistrationResult(
    val error: String = String.empty,
    val username: String? = null,
    val password: String? = null,
    val camId: String? = null,
    val offerCode: String? = null,
    val offerType: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val city: String? = null,
    val state: String? = null,
    val zip: String? = null,
    val failReason: String? = null,
    val failType: String? = null
) {
    val success: Boolean
        get() {
            // True only when username and password both contain non-whitespace text and failReason
            // and failType are null or empty; for example, a blank password with no failReason
            // still gives false.
            return (username != null && username.isNotBlank())
                    && (password != null && password.isNotBlank())
                    && failReason.isNullOrEmpty()
                    && failType.isNullOrEmpty()
        }

    companion object {
        suspend fun fromJson(value: String?, dispatcher: CoroutineDispatcher = Dispatchers.IO): RegistrationResult? {
            return withContext(dispatcher) {
                // A null input returns null without calling Gson, while malformed JSON makes Gson
                // throw.
                value?.let { Gson().fromJson(it, RegistrationResult::class.java) }
            }
        }
    }
}
