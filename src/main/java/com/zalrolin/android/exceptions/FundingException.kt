/*
 * Exception pairing a FundingErrors value, for branching, with a required message.
 */
package com.zalrolin.android.exceptions

import com.zalrolin.android.data.enums.FundingErrors

class FundingException(
    val error: FundingErrors,
    errorMessage: String
) : Exception(errorMessage)
