package com.zalrolin.android.data.network.models

import uf.c_2

/**
 * Nullable, so a payload without the terms text still constructs.
 */
data class TermsAndConditionsResponse(
    @field:c_2("terms_and_conditions")
    val termsAndConditions: String?
)
