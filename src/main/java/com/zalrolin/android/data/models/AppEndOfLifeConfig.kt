/*
 * Holds the end-of-life notice settings read from JSON, where hyphenated keys map through
 * SerializedName and every field has a default, such as a warning frequency of 7.
 */
package com.zalrolin.android.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.util.emptyString

@Keep
data class AppEndOfLifeConfig(
    @SerializedName("app-state") val appState: String = String.emptyString(),
    @SerializedName("warning-frequency") val warningFrequency: Int = 7,
    val message: String = String.emptyString(),
    @SerializedName("button-text") val buttonText: String = String.emptyString(),
    val link: String = String.emptyString()
)
