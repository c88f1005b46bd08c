/*
 * Models a rules list header with its match groups and builds it from a JSON string. The parsing
 * runs inside withContext on a coroutine context that defaults to Dispatchers.Default.
 */
package com.zalrolin.android.data.network.models

import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

data class PasswordRulesListResponse(val listHeader: String?,
                                     val listItems: List<PasswordMatchGroup> = emptyList()) {

    companion object {
        // Falls back to an empty response when the value is missing or cannot be parsed
        suspend fun fromJson(value: String?, context: CoroutineContext = Dispatchers.Default): PasswordRulesListResponse {
            return withContext(context) {
                try {
                    value?.run {
                        // Gson builds this object reflectively and does not apply Kotlin default
                        // values, so listItems can come back null when the key is absent.
                        return@withContext Gson().fromJson<PasswordRulesListResponse>(this, PasswordRulesListResponse::class.java)
                    }
                    return@withContext PasswordRulesListResponse(null)
                } catch (ex: Exception) {
                    // Returning from withContext makes this fallback the result of fromJson.
                    return@withContext PasswordRulesListResponse(null)
                }
            }
        }
    }

}
