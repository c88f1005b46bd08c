package com.zalrolin.android.features.funding.fundingMethod

import model.ExoticPayout

interface FundingMethodFormUpdateListener {

    fun onInputUpdated(
        formId: String,
        formData: Map<String, String>,
        isFormValid: Boolean
    )

    fun onShowDialog(
        dialogInfo: ExoticPayout
    )

    /**
     * The default body is empty. Implementers that don't override it ignore permanent errors.
     */
    fun onPermanentError(
        message: String
    ) {

    }

}
