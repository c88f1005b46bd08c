/*
 * Contract for a funding method input form: it reports validity and field data, validates itself,
 * and notifies an update listener.
 */
package com.zalrolin.android.features.funding.fundingMethod

import funding.FundingMethodUi

interface FundingMethodForm {

    var showReplaceForm: Boolean
    fun isFormValid(): Boolean
    fun getFormData(): Map<String, String>

    fun setFormData(data: FundingMethodUi) {}
    fun validateForm()
    fun setFormUpdateListener(listener: FundingMethodFormUpdateListener)

}
