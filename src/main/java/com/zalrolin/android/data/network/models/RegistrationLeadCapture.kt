package com.zalrolin.android.data.network.models

import com.google.gson.Gson
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

data class RegistrationLeadCapture(
    val email: String
) {
    companion object {
        // Parses the JSON off the caller's thread; returns null for null input
        suspend fun fromJson(value: String?, context: CoroutineDispatcher = Dispatchers.IO) = withContext(context) {
            // A new Gson is built on every call. Malformed JSON throws here, and the exception
            // reaches the suspending caller.
            value?.let { Gson().fromJson(it, RegistrationLeadCapture::class.java) }
        }
    }
}
