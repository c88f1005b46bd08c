/*
 * Gson maps the current version code and its full release notes from snake_case keys.
 */
package com.zalrolin.android.data.network.models

import com.google.gson.annotations.SerializedName

data class WhatsNewResponse(
    @SerializedName("current_version_code") val currentVersionCode: String,
    @SerializedName("whats_new") val whatsNew: String
)
