/*
 * Gson maps the snake_case keys of a version-update payload onto nullable strings, so any key that
 * is absent becomes null.
 */
package com.zalrolin.android.data.network.models

import com.google.gson.annotations.SerializedName

/**
 * Version codes and the SDK level are strings, so they must be parsed before any numeric
 * comparison.
 */
data class VersionUpdateResponse(
    @SerializedName("current_version") val currentVersion: String?,
    @SerializedName("current_version_code") val currentVersionCode: String?,
    @SerializedName("current_version_url") val currentVersionUrl: String?,
    @SerializedName("min_version") val minVersion: String?,
    @SerializedName("min_version_code") val minVersionCode: String?,
    @SerializedName("min_sdk_level") val minSdkLevel: String?,
    @SerializedName("whats_new_short") val whatsNewShort: String?
)
