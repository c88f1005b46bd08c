/*
 * Shows a form with no input fields, which only displays the account carried in FundingMethodUi.
 * setFormData picks the header text according to whether that account is blank, and shows the
 * account line only when it is not. The other FundingMethodForm calls return fixed results: the
 * listener is ignored, validation does nothing, the data map is empty and the form always counts
 * as valid.
 */
package com.zalrolin.android.features.funding.fundingMethod.formViews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalrolin.android.R
import com.zalrolin.android.features.funding.fundingMethod.FundingMethodForm
import com.zalrolin.android.features.funding.fundingMethod.FundingMethodFormUpdateListener
import funding.FundingMethodUi
import app.util.emptyString

class PayPalFormView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int = 0) : ConstraintLayout(context, attributeSet, defStyleAttr), FundingMethodForm {
    /**
     * Starts false, unlike the bank-account form, which starts true.
     */
    override var showReplaceForm: Boolean = false
    /**
     * No account is entered in this view, so this always returns an empty string.
     */
    val accountFieldValue: String
        get() = String.emptyString()

    init {
        ViewGroup.inflate(context, R.layout.view_funding_paypal_form, this)
    }

    override fun setFormData(data: FundingMethodUi) {
        // A null account is treated the same as an empty one.
        val account = data.accountNumber ?: String.emptyString()
        // isBlank also treats whitespace-only text as having no account.
        @Suppress("LocalVariableName") val has_account = !account.isBlank()
        findViewById<TextView>(R.id.paypal_header).apply {
            text =
                if (has_account) {
                    resources.getString(R.string.funding_paypal_form_header_has_account)
                } else {
                    resources.getString(R.string.funding_paypal_form_header)
                }
        }
        findViewById<TextView>(R.id.paypal_account_info).apply {
            text = account
            // GONE rather than INVISIBLE, so a missing account line takes up no space in the
            // layout.
            visibility = if (has_account) View.VISIBLE else View.GONE
        }
    }

    override fun setFormUpdateListener(listener: FundingMethodFormUpdateListener) {}

    override fun validateForm() {}

    override fun getFormData(): Map<String, String> = emptyMap()

    override fun isFormValid(): Boolean = true
}
