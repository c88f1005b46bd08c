/*
 * Collects credit-card funding input in one of two modes: a CVV-only form for a stored card, or a
 * full new-card form with number, expiry, CVV and an optional separate billing address.
 * showReplaceForm picks the mode, and both its setter and the billing radio group call
 * updateFormView to show or hide the matching view groups. getFormData then picks which map to
 * build from the new-card group's visibility, while isFormValid reads showReplaceForm directly.
 * Each edit sends the current form data to the listener from setFormUpdateListener, and each field
 * shows its error only once it loses focus. cardType, which comes from setFormData or is detected
 * from the typed number, steers the CVV and number-length checks.
 */
package com.zalrolin.android.features.funding.fundingMethod.formViews

import android.content.Context
import android.graphics.PorterDuff
import android.text.InputFilter
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.util.addTextChangedCallback
import app.util.applyMask
import app.util.bindView
import app.util.capitalize
import app.util.emptyString
import app.util.toStringOrNull
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.CardTypes
import com.zalrolin.android.features.funding.fundingMethod.CvvBottomSheetDialogFragment
import com.zalrolin.android.features.funding.fundingMethod.FundingMethodForm
import com.zalrolin.android.features.funding.fundingMethod.FundingMethodFormUpdateListener
import app.converters.DateConverter
import funding.CreditCardMethod
import funding.FundingMethodUi
import inputfilters.AlphabetInputFilter
import inputfilters.ExpireDateInputFilter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CreditCardFormView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr),
    FundingMethodForm {

    /**
     * Groups toggled by updateFormView: the first holds the new-card inputs, the second the
     * separate billing address inputs.
     */
    private val newCardGroup: Group by bindView(R.id.funding_cc_new_card)
    private val billingGroup: Group by bindView(R.id.cc_billing_address_group)

    private val newCardNumber: TextInputEditText by bindView(R.id.cc_number)
    private val newCardExpireDateLayout: TextInputLayout by bindView(R.id.cc_new_card_expire_date_layout)

    private val newCardExpireDate: TextInputEditText by bindView(R.id.cc_new_card_expire_date)
    private val newCardCvvLayout: TextInputLayout by bindView(R.id.cc_cvv_layout)
    private val newCardCvv: TextInputEditText by bindView(R.id.cc_new_card_cvv)

    private val billingAddressToggle: RadioGroup by bindView(R.id.cc_billing_address_toggle)
    private val billingSameYes: RadioButton by bindView(R.id.cc_billing_same_yes)
    private val newCardNumberLayout: TextInputLayout by bindView(R.id.cc_number_layout)

    private val existingCardCvvLayout: TextInputLayout by bindView(R.id.cc_cvv_existing_layout)
    private val existingCardCvv: TextInputEditText by bindView(R.id.cc_existing_card_cvv)
    private val billingAddressLayout: TextInputLayout by bindView(R.id.cc_billing_address_layout)
    private val billingAddress: TextInputEditText by bindView(R.id.cc_billing_address)

    private val billingCityLayout: TextInputLayout by bindView(R.id.cc_billing_city_layout)
    private val billingCity: TextInputEditText by bindView(R.id.cc_billing_city)

    private val billingStateLayout: TextInputLayout by bindView(R.id.cc_billing_state_layout)
    private val billingState: TextInputEditText by bindView(R.id.cc_billing_state)

    private val billingZipLayout: TextInputLayout by bindView(R.id.cc_billing_zip_layout)
    private val billingZip: TextInputEditText by bindView(R.id.cc_billing_zip)

    /**
     * The initializer writes the backing field directly, so the setter and its updateFormView call
     * run only on later assignments; the init block ends with its own updateFormView call.
     */
    override var showReplaceForm = false
        set(showReplaceForm) {
            field = showReplaceForm
            updateFormView()
        }
    private var formUpdateListener: FundingMethodFormUpdateListener? = null
    /**
     * Card type used by every CVV and number-length check. It is null until setFormData supplies
     * one or a typed number is recognized.
     */
    private var cardType: CardTypes? = null

    init {
        // The layout is inflated before any bound view is touched, so the views looked up below
        // exist as children of this layout.
        View.inflate(context, R.layout.view_funding_creditcard_form, this)
        listOf(newCardNumber).forEach {
            // Caps the number at 19 characters, the same figure shown in the helper text when no
            // card type is recognized.
            it.filters = arrayOf(InputFilter.LengthFilter(19))
        }
        newCardNumber.apply {
            newCardNumber.addTextChangedCallback { text -> onNewCardNumberTextChanged(text) }
            newCardNumber.setOnFocusChangeListener { _, focused ->
                validateCardNumber(focused, text.toString())
            }
        }
        newCardExpireDate.apply {
            // The mask and the 5-character cap keep input in the MM/yy shape, so
            // getNewCardFormData can split it with take(2) and takeLast(2).
            applyMask("##/##")
            filters = arrayOf(InputFilter.LengthFilter(5), ExpireDateInputFilter())
            addTextChangedCallback {
                formUpdateListener?.onInputUpdated("ccYear", getFormData(), true)
            }
            // Each validate* call treats a focused field as valid, so errors clear while the user
            // edits and appear only after focus leaves.
            setOnFocusChangeListener { _, focused ->
                validateExpireDate(focused, text.toString())
            }
        }
        // Both CVV end icons open the same help dialog.
        existingCardCvvLayout.setEndIconOnClickListener {
            showCvvDialog()
        }
        newCardCvvLayout.setEndIconOnClickListener {
            showCvvDialog()
        }
        newCardCvv.apply {
            filters = arrayOf(InputFilter.LengthFilter(4))
            newCardCvv.addTextChangedCallback {
                formUpdateListener?.onInputUpdated("cvv2", getFormData(), true)
            }
            setOnFocusChangeListener { _, focused -> validateCvv(focused, text.toString(), newCardCvvLayout) }
        }

        existingCardCvv.apply {
            filters = arrayOf(InputFilter.LengthFilter(4))
            addTextChangedCallback {
                formUpdateListener?.onInputUpdated("cvv", getFormData(), true)
            }
            setOnFocusChangeListener { _, focused -> validateCvv(focused, text.toString(), existingCardCvvLayout) }
        }

        // Checked before the toggle listener is attached, so this default selection does not fire
        // onInputUpdated or updateFormView.
        billingSameYes.isChecked = true
        billingAddressToggle.setOnCheckedChangeListener { _, _ ->
            formUpdateListener?.onInputUpdated("billAddressDiff", getFormData(), true)
            updateFormView()
        }

        billingAddress.apply {
            addTextChangedCallback {
                formUpdateListener?.onInputUpdated("cvv2", getFormData(), true)
            }
            setOnFocusChangeListener { _, focused -> validateAddress(focused, text.toString()) }
        }

        billingCity.apply {
            addTextChangedCallback {
                formUpdateListener?.onInputUpdated("cvv2", getFormData(), true)
            }
            setOnFocusChangeListener { _, focused -> validateCity(focused, text.toString()) }
        }

        billingState.apply {
            filters = arrayOf(InputFilter.AllCaps(), InputFilter.LengthFilter(2), AlphabetInputFilter())
            addTextChangedCallback {
                formUpdateListener?.onInputUpdated("cvv2", getFormData(), true)
            }
            setOnFocusChangeListener { _, focused -> validateState(focused, text.toString()) }
        }
        billingZip.apply {
            filters = arrayOf(InputFilter.LengthFilter(5))
            addTextChangedCallback {
                formUpdateListener?.onInputUpdated("cvv2", getFormData(), true)
            }
            setOnFocusChangeListener { _, focused -> validateZip(focused, text.toString()) }
        }
        updateFormView()
    }

    /**
     * Builds the new-card payload. For example, an expiry of "07/29" gives ccMonth "07" and ccYear
     * "29". Address keys are added only when the billing address differs, and billAddressDiff is
     * always set as the string "true" or "false".
     */
    private fun getNewCardFormData(): MutableMap<String, String> {
        val formData = mutableMapOf(
            "cardNumber" to (newCardNumber.text.toStringOrNull() ?: String.emptyString()),
            "ccMonth" to (newCardExpireDate.text.toStringOrNull()?.take(2) ?: String.emptyString()),
            "ccYear" to (newCardExpireDate.text.toStringOrNull()?.takeLast(2) ?: String.emptyString()),
            "cvv2" to (newCardCvv.text.toStringOrNull() ?: String.emptyString())
        )
        if (billingSameYes.isChecked) {
            formData["billAddressDiff"] = "false"
        } else {
            formData["billAddressDiff"] = "true"
            formData["address"] = billingAddress.text.toStringOrNull() ?: String.emptyString()
            formData["city"] = billingCity.text.toStringOrNull() ?: String.emptyString()
            // Locale.ROOT keeps the upper-casing free of locale-specific letter mappings.
            formData["state"] = (billingState.text.toStringOrNull() ?: String.emptyString()).uppercase(Locale.ROOT)
            formData["zipCode"] = billingZip.text.toStringOrNull() ?: String.emptyString()
        }
        return formData
    }

    /**
     * A stored card needs only its CVV, sent under the key "cvv" rather than "cvv2".
     */
    private fun getTokenFormData(): Map<String, String> {
        return mapOf("cvv" to (existingCardCvv.text.toStringOrNull() ?: String.emptyString()))
    }

    private fun isExistingCardFormValid(): Boolean {
        return CreditCardMethod.isValidCvv(existingCardCvv.text.toString(), cardType)
    }

    /**
     * The card number is checked against the current cardType's length rules, and only its Boolean
     * result is used here; the error text is dropped.
     */
    private fun isNewCardFormValid(): Boolean {
        val (validCardNumber, _) = isValidCardNumber(newCardNumber.text.toString(), cardType)
        return isValidExpireDate(newCardExpireDate.text.toString()) && CreditCardMethod.isValidCvv(
            newCardCvv.text.toString(), cardType
        ) && validCardNumber && isValidBillingAddress()
    }

    private fun isValidAddress(address: String): Boolean {
        return address.isNotBlank()
    }

    /**
     * If "same address" is selected, the check passes without reading the billing fields.
     * Otherwise all four must pass.
     */
    private fun isValidBillingAddress(): Boolean {
        return billingAddressToggle.checkedRadioButtonId == R.id.cc_billing_same_yes ||
                (isValidAddress(billingAddress.text.toString()) &&
                        isValidCity(billingCity.text.toString()) &&
                        isValidState(billingState.text.toString()) &&
                        isValidZip(billingZip.text.toString()))
    }

    /**
     * Returns validity plus an error message, which validateCardNumber shows under the number
     * field.
     */
    private fun isValidCardNumber(
        accountField: String, cardType: CardTypes?
    ): Pair<Boolean, String?> {
        return CreditCardMethod.validateLength(accountField, cardType, context)
    }

    private fun isValidCity(city: String): Boolean {
        return city.isNotBlank()
    }

    /**
     * The month range is checked separately because SimpleDateFormat is lenient by default:
     * "13/25" would parse as January of the next year instead of failing. The parsed value is
     * midnight on the first day of the given month, and it is compared with
     * DateConverter.startOfMonth(Date()), so a card that expires in the current month still
     * passes.
     */
    private fun isValidExpireDate(expireDate: String): Boolean {
        // A non-numeric month, for example "ab/25", fails here before any parsing.
        val month = expireDate.take(2).toIntOrNull() ?: return false
        val formatter = SimpleDateFormat("MM/yy", Locale.US)
        val expireDateObj = try {
            formatter.parse(expireDate)
        } catch (ex: ParseException) {
            return false
        }
        val todayDate = DateConverter.startOfMonth(Date())
        return (month in 1..12) && (expireDateObj >= todayDate)
    }

    private fun isValidState(state: String): Boolean {
        // The length check alone would accept two spaces; isNotBlank rejects them.
        return state.isNotBlank() && state.length == 2
    }

    private fun isValidZip(zip: String): Boolean {
        // TextUtils.isDigitsOnly returns true for an empty string, so the length check is what
        // rejects empty input. "1234a" fails on the digit check.
        return TextUtils.isDigitsOnly(zip) && zip.length == 5
    }

    /**
     * The listener is notified before cardType is re-detected; getFormData does not read cardType,
     * so the order does not change the payload.
     */
    private fun onNewCardNumberTextChanged(text: String) {
        // Keeps the previous type so a type change can trigger a fresh CVV check below.
        val prefix = cardType
        formUpdateListener?.onInputUpdated("cardNumber", getFormData(), true)
        cardType = CreditCardMethod.detectCardType(text)
        val cardUpdated = prefix != cardType
        // Clearing the number removes the helper text and the card logo and skips the CVV recheck.
        if (text.isBlank()) {
            newCardNumberLayout.helperText = null
            newCardNumberLayout.endIconDrawable = null
            return
        }
        val cardT = cardType
        if (cardT == null) {
            newCardNumberLayout.endIconDrawable = null
            // With no recognized type, the hint gives the generic 19-digit maximum.
            newCardNumberLayout.helperText =
                context.getString(R.string.funding_cc_account_number_help, 19)
        } else {
            newCardNumberLayout.endIconDrawable = AppCompatResources.getDrawable(context, cardT.logo)
            // DST mode keeps the drawable's own pixels and ignores the layout's end-icon tint, so
            // the logo keeps its colors.
            newCardNumberLayout.endIconDrawable?.setTintMode(PorterDuff.Mode.DST)
            newCardNumberLayout.helperText = context.getString(
                R.string.funding_cc_card_type_help, cardT.minLength, cardT.maxLength
            )
            // The valid CVV depends on cardType, so an already entered CVV is checked again only
            // when the detected type changed.
            if (!newCardCvv.text.toStringOrNull().isNullOrBlank() && cardUpdated) {
                validateCvv(newCardCvv.hasFocus(), newCardCvv.text.toString(), newCardCvvLayout)
            }
        }
    }

    /**
     * The dialog is only built here; showing it is left to the listener, so nothing appears if no
     * listener is set.
     */
    private fun showCvvDialog() {
        val dialog = CvvBottomSheetDialogFragment.create(
            CreditCardMethod.isAmexEnabled(), context.getString(R.string.cvv_dialog_title)
        )
        formUpdateListener?.onShowDialog(dialog)
    }

    private fun validateAddress(focused: Boolean, text: String) {
        val valid = focused || isValidAddress(text)
        billingAddressLayout.isErrorEnabled = !valid
        if (!valid) {
            billingAddressLayout.error = context.getString(
                R.string.funding_required_field, context.getString(R.string.address).lowercase(Locale.ROOT).capitalize()
            )
        }
    }

    private fun validateCardNumber(focused: Boolean, text: String) {
        val (valid, error) = isValidCardNumber(text, cardType)
        val isValid = focused || valid
        newCardNumberLayout.isErrorEnabled = !isValid
        if (!isValid) {
            newCardNumberLayout.error = error
        }
    }

    private fun validateCity(focused: Boolean, text: String) {
        // Uses the same non-blank rule as address.
        val valid = focused || isValidAddress(text)
        billingCityLayout.isErrorEnabled = !valid
        if (!valid) {
            billingCityLayout.error = context.getString(
                R.string.funding_required_field, context.getString(R.string.city).lowercase(Locale.ROOT).capitalize()
            )
        }
    }

    /**
     * Shared by the new-card and stored-card CVV fields; the caller passes the layout where the
     * error should show.
     */
    private fun validateCvv(focused: Boolean, text: String, layout: TextInputLayout) {
        val valid = focused || CreditCardMethod.isValidCvv(text, cardType)
        layout.isErrorEnabled = !valid
        if (!valid) {
            layout.error = context.getString(R.string.cc_security_code_error)
        }
    }

    private fun validateExpireDate(focused: Boolean, expireDate: String) {
        val valid = focused || isValidExpireDate(expireDate)
        newCardExpireDateLayout.isErrorEnabled = !valid
        if (!valid) {
            newCardExpireDateLayout.error = context.getString(R.string.invalid_expire_date)
        }
    }

    private fun validateState(focused: Boolean, text: String) {
        val valid = focused || isValidState(text)
        billingStateLayout.isErrorEnabled = !valid
        if (!valid) {
            billingStateLayout.error = context.getString(R.string.cc_state_error)
        }
    }

    private fun validateZip(focused: Boolean, text: String) {
        val valid = focused || isValidZip(text)
        billingZipLayout.isErrorEnabled = !valid
        if (!valid) {
            billingZipLayout.error = context.getString(R.string.cc_zip_error)
        }
    }

    /**
     * Returns the typed card number whatever the current mode is.
     */
    fun getAccountFieldValue(): String {
        return newCardNumber.text?.toString() ?: String.emptyString()
    }

    override fun getFormData(): Map<String, String> {
        // Depends on updateFormView keeping this group's visibility in step with showReplaceForm,
        // which is what isFormValid reads.
        return if (newCardGroup.visibility == View.VISIBLE) {
            getNewCardFormData()
        } else {
            getTokenFormData()
        }
    }

    override fun isFormValid(): Boolean {
        return if (showReplaceForm) {
            isNewCardFormValid()
        } else {
            isExistingCardFormValid()
        }
    }

    override fun setFormData(data: FundingMethodUi) {
        // Takes only the card type from the given data and fills no fields. The cast throws
        // ClassCastException for any FundingMethodUi that is not a CreditCardMethod.
        cardType = (data as CreditCardMethod).cardType
    }

    override fun setFormUpdateListener(listener: FundingMethodFormUpdateListener) {
        formUpdateListener = listener
    }

    override fun validateForm() = Unit

    /**
     * Public so it can be called from outside as well as from the showReplaceForm setter and the
     * billing toggle. The new-card group and the stored-card CVV field are always shown opposite
     * to each other.
     */
    fun updateFormView() {
        newCardGroup.visibility = if (showReplaceForm) View.VISIBLE else View.GONE
        billingGroup.visibility =
            if (!billingSameYes.isChecked) View.VISIBLE else View.GONE
        existingCardCvvLayout.visibility = if (showReplaceForm) View.GONE else View.VISIBLE
    }
}
