package com.zalrolin.android.features.funding.fundingMethod

import funding.FundingMethodUi

interface FundingMethodForm {

    var showReplaceForm: Boolean
    val isFormValid: Boolean
    val formData: Map<String, String>

    /**
     * The default body does nothing, so forms that never prefill need not override it.
     */
    fun setFormData(data: FundingMethodUi) {}
    fun validateForm()
    fun setFormUpdateListener(listener: FundingMethodFormUpdateListener)

}
