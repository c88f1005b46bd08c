/*
 * Holds one path string, decoded from JSON with Gson on the given coroutine context, Default by
 * default.
 */
package com.zalrolin.android.features.login.registration.eventModels

import com.google.gson.Gson
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

data class UrlPath(
    val path: String
) {
    companion object {
        suspend fun fromJson(
            value: String?,
            context: CoroutineContext = Dispatchers.Default
        ) =
            withContext(context) {
                // Null input returns null without calling Gson.
                value?.let { Gson().fromJson(it, UrlPath::class.java) }
            }
    }
}
