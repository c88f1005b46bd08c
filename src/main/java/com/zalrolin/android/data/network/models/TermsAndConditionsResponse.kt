/*
 * Carries terms text, read from the snake_case JSON key terms_and_conditions.
 */
package com.zalrolin.android.data.network.models

import com.google.gson.annotations.SerializedName

data class TermsAndConditionsResponse(
    @field:SerializedName("terms_and_conditions")
    val termsAndConditions: String?
)
