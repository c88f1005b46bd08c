/*
 * Holds metadata about an app release read from JSON with snake_case keys; isForceUpdate is the
 * only mutable field and defaults to false.
 */
package com.zalrolin.android.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AppVersionInfo(
    val name: String,
    val code: Long,
    @SerializedName("min_sdk") val minSdk: Long,
    @SerializedName("download_url") val downloadUrl: String,
    val md5: String,
    @SerializedName("whats_new") val whatsNewHtml: String,
    var isForceUpdate: Boolean = false

)
