/*
 * Provides a bank-account entry form with a routing-number field, an account-number field and a
 * checking/savings choice. Each edit or change of the checking button sends the whole form map to
 * the listener, together with the key of the input that changed. The routing field is capped at 9
 * characters and the account field at 17. Errors appear on each field when it loses focus, or on
 * both when validateForm runs. isFormValid applies the same rules, also requires one account type
 * to be checked, and treats a hidden view as valid.
 */
package com.zalrolin.android.features.funding.fundingMethod.formViews

import android.content.Context
import android.text.InputFilter
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zalrolin.android.R
import com.zalrolin.android.features.funding.fundingMethod.FundingMethodForm
import com.zalrolin.android.features.funding.fundingMethod.FundingMethodFormUpdateListener
import app.util.addTextChangedCallback
import app.util.bindView
import app.util.emptyString

class EzMoneyFormView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int = 0) : ConstraintLayout(context, attributeSet, defStyleAttr), FundingMethodForm {
    /**
     * Null until setFormUpdateListener is called, and every callback uses a safe call, so edits
     * made before then are not reported.
     */
    private var formUpdateListener: FundingMethodFormUpdateListener? = null

    private val routingNumberLayout: TextInputLayout by bindView(R.id.ezmoney_routing_number_layout)
    private val routingNumber: TextInputEditText by bindView(R.id.ezmoney_routing_number)
    private val accountNumberLayout: TextInputLayout by bindView(R.id.ezmoney_account_number_layout)
    private val accountNumber: TextInputEditText by bindView(R.id.ezmoney_account_number)
    private val checkingToggle: RadioButton by bindView(R.id.ezmoney_checking)
    private val savingsToggle: RadioButton by bindView(R.id.ezmoney_savings)

    /**
     * Starts true, and nothing in this view reads or changes it.
     */
    override var showReplaceForm: Boolean = true

    /**
     * Returns the current account text, or an empty string when the field's text is null.
     */
    val accountFieldValue: String
        get() = accountNumber.text?.toString() ?: String.emptyString()

    init {
        ViewGroup.inflate(context, R.layout.view_funding_ezmoney_form, this)

        // The 9 and 17 passed into the helper strings match the LengthFilter caps set below.
        routingNumberLayout.helperText = context.getString(R.string.funding_ezmoney_routing_number_help, 9)
        accountNumberLayout.helperText = context.getString(R.string.funding_ezmoney_account_number_help, 17)

        // Sends the full form map under the key accountType whenever the checking button's checked
        // state changes.
        checkingToggle.setOnCheckedChangeListener { _, _ -> formUpdateListener?.onInputUpdated("accountType", getFormData(), true) }

        // Typing is capped at 9 characters, so the field never exceeds the valid routing length;
        // the digits-only rule is checked separately.
        routingNumber.filters = arrayOf(InputFilter.LengthFilter(9))
        routingNumber.addTextChangedCallback { formUpdateListener?.onInputUpdated("routingNumber", getFormData(), true) }
        // Losing focus runs the real check, while gaining focus clears any error, because
        // validation passes whenever focusGained is true.
        routingNumber.setOnFocusChangeListener { _, hasFocus ->
            validateRoutingNumber(hasFocus, routingNumber.text.toString())
        }

        // Up to 17 characters can be typed, and validity needs at least 4, so digit strings of
        // length 4 to 17 pass.
        accountNumber.filters = arrayOf(InputFilter.LengthFilter(17))
        accountNumber.addTextChangedCallback { formUpdateListener?.onInputUpdated("accountNumber", getFormData(), true) }
        accountNumber.setOnFocusChangeListener { _, hasFocus ->
            validateAccountNumber(hasFocus, accountNumber.text.toString())
        }
    }

    override fun setFormUpdateListener(listener: FundingMethodFormUpdateListener) {
        this.formUpdateListener = listener
    }

    /**
     * Checks both fields as if focus had just been lost, so errors also appear on fields the user
     * never touched.
     */
    override fun validateForm() {
        validateRoutingNumber(false, routingNumber.text.toString())
        validateAccountNumber(false, accountNumber.text.toString())
    }

    /**
     * Example: 12345678 fails with 8 digits, 12345678a fails for a non-digit, and 123456789
     * passes.
     */
    private fun isValidRoutingNumber(routingNumber: String) = TextUtils.isDigitsOnly(routingNumber) && routingNumber.length == 9
    /**
     * There is no upper bound here because the 17-character input filter supplies it. Example: 123
     * fails and 1234 passes.
     */
    private fun isValidAccountNumber(accountNumber: String) = TextUtils.isDigitsOnly(accountNumber) && accountNumber.length >= 4

    // No error is shown while the field has focus.
    private fun validateRoutingNumber(focusGained: Boolean, routingNumber: String) {
        val isValid = focusGained || isValidRoutingNumber(routingNumber)
        // isErrorEnabled is set on both paths, so a valid value or regained focus removes an
        // earlier error; the message text is only set when the value is invalid.
        routingNumberLayout.isErrorEnabled = !isValid
        if (!isValid) {
            routingNumberLayout.error = context.getString(R.string.funding_ezmoney_routing_number_error, 9)
        }
    }

    /**
     * Follows the same focus rule as the routing check, with the 4-digit minimum in the error
     * text.
     */
    private fun validateAccountNumber(focusGained: Boolean, accountNumber: String) {
        val isValid = focusGained || isValidAccountNumber(accountNumber)
        accountNumberLayout.isErrorEnabled = !isValid
        if (!isValid) {
            accountNumberLayout.error = context.getString(R.string.funding_ezmoney_account_number_error, 4)
        }
    }

    override fun isFormValid(): Boolean {
        // A view that is hidden or gone always counts as valid, so it never fails this check.
        return if (visibility != View.VISIBLE) {
            true
        } else {
            val routingNumber = routingNumber.text.toString()
            val accountNumber = accountNumber.text.toString()
            // Both fields must be valid and one of the two account-type buttons must be checked.
            isValidRoutingNumber(routingNumber)
                    && isValidAccountNumber(accountNumber)
                    && (checkingToggle.isChecked || savingsToggle.isChecked)
        }
    }

    override fun getFormData(): Map<String, String> {
        // If neither button is checked, the type still reads savings; isFormValid is what rejects
        // that state.
        val accountType =
                if (checkingToggle.isChecked) {
                    "checking"
                } else {
                    "savings"
                }
        // Null field text maps to an empty string, so all three keys are always present.
        return mapOf(
                "routingNumber" to (routingNumber.text?.toString() ?: String.emptyString()),
                "accountNumber" to (accountNumber.text?.toString() ?: String.emptyString()),
                "accountType" to accountType
        )
    }
}
