/*
 * Callbacks a funding form uses to report input changes along with validity, ask its host to show
 * a dialog, and report permanent errors, which by default do nothing.
 */
package com.zalrolin.android.features.funding.fundingMethod

import androidx.appcompat.app.AppCompatDialogFragment

interface FundingMethodFormUpdateListener {

    fun onInputUpdated(
        formId: String,
        formData: Map<String, String>,
        isFormValid: Boolean
    )

    fun onShowDialog(
        dialog: AppCompatDialogFragment
    )

    fun onPermanentError(
        message: String
    ) {

    }

}
