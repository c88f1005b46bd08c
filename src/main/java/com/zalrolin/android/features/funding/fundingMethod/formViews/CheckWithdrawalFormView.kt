/*
 * Shows the check-withdrawal form, made of a radio group of mail delivery methods, a signature
 * option and the mailing address, and reports changes to a FundingMethodFormUpdateListener.
 * setFormData adds one radio button per delivery method, stores each method in deliveryMethodsMap
 * under its id, and checks the cheapest one. Checking a button runs the listener set up in
 * onFinishInflate, which sends getFormData to the form listener and hides the signature option for
 * free methods. Updates and errors reach the listener only if setFormUpdateListener was called
 * first; before that, the null-safe calls drop them.
 */
package com.zalrolin.android.features.funding.fundingMethod.formViews

import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.children
import com.zalrolin.android.R
import funding.DeliveryMethod
import funding.DeliveryOptions
import funding.FundingMethodUi
import funding.WithdrawCheckMethod
import com.zalrolin.android.features.funding.fundingMethod.FundingInfoDialog
import com.zalrolin.android.features.funding.fundingMethod.FundingMethodForm
import com.zalrolin.android.features.funding.fundingMethod.FundingMethodFormUpdateListener
import app.util.IntentUtils
import app.util.bindView
import app.util.dpToPixels
import app.util.emptyString
import app.util.formatAmount
import app.util.getCheckedRadioButton
import app.util.resolveColorAttr
import app.util.toSpannedStrippingLinks

class CheckWithdrawalFormView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet?,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), FundingMethodForm {
  private var formUpdateListener: FundingMethodFormUpdateListener? = null
  private val deliveryOptions by bindView<RadioGroup>(R.id.delivery_method_options)
  private val mailingAddress by bindView<TextView>(R.id.mailing_address)
  private val signatureRequired by bindView<CheckBox>(R.id.signature_required)
  private val signatureRequiredLabel by bindView<TextView>(R.id.signature_required_label)
  private val signatureRequiredGroup by bindView<Group>(R.id.signature_required_group)
  private val mailToInfoIcon by bindView<ImageView>(R.id.address_info_icon)
  /**
   * Radio button ids are the delivery method ids, so the check listener uses this map to find
   * whether the chosen method is free.
   */
  private var deliveryMethodsMap = mutableMapOf<Int, DeliveryMethod>()

  override var showReplaceForm: Boolean = false

  init {
    View.inflate(context, R.layout.view_funding_check_withdrawal_form, this)
  }

  override fun getFormData(): Map<String, String> {
    // Each radio button's tag holds its method code, so the checked button gives the code
    // directly; when nothing is checked, the code is an empty string. The signature flag is sent
    // as the text "true" or "false".
    val code = deliveryOptions.getCheckedRadioButton()?.tag?.toString()
    return mapOf(
      "deliverymethodcode" to (code ?: String.emptyString),
      "signature" to "${signatureRequired.isChecked}"
    )
  }

  fun getAccountFieldValue(): String = String.emptyString

  /**
   * RadioGroup reports -1 when nothing is checked, so the form is valid only after a delivery
   * method is selected.
   */
  override fun isFormValid(): Boolean = deliveryOptions.checkedRadioButtonId >= 0

  override fun onFinishInflate() {
    super.onFinishInflate()

    // This runs both for user taps and for the check call in setupDeliveryMethods, so preselecting
    // the cheapest method also notifies the form listener.
    deliveryOptions.setOnCheckedChangeListener() { _, checkedId ->
      formUpdateListener?.onInputUpdated("deliverymethodcode", getFormData(), true)

      // set delivery method info
      val method = deliveryMethodsMap[checkedId]
      // An id that is not in the map, such as -1 after the selection is cleared, counts as not
      // free, so the signature option stays visible.
      val isFree = method?.isFree ?: false
      signatureRequiredGroup.visibility = if (isFree) GONE else VISIBLE
    }
    // The label is a separate view, so tapping it toggles the checkbox by hand.
    signatureRequiredLabel.setOnClickListener() {
      signatureRequired.isChecked = !signatureRequired.isChecked
    }

    mailToInfoIcon.setOnClickListener() {
      showMailToInfoDialog()
    }
  }

  override fun setFormData(data: FundingMethodUi) {
    // The cast has no check, so any FundingMethodUi that is not a WithdrawCheckMethod throws
    // ClassCastException.
    val dfm = data as WithdrawCheckMethod
    // Inside this method, this local hides the deliveryOptions RadioGroup property.
    val deliveryOptions = dfm.deliveryOptions
    // With no methods there is nothing to select, so the signature option is hidden and a
    // permanent error naming the customer service numbers is reported instead.
    if (deliveryOptions.deliveryMethods.isNullOrEmpty()) {
      signatureRequiredGroup.visibility = GONE
      formUpdateListener?.onPermanentError(
        context.getString(
        R.string.funding_check_w_delivery_methods_error,
        context.getString(R.string.customer_service_phone_short),
        context.getString(R.string.customer_service_phone)))
    } else {
      setupDeliveryMethods(deliveryOptions)
      formUpdateListener?.onInputUpdated("init", getFormData(), false) // go ahead and update initial load
    }

    // set mailing address
    mailingAddress.text = deliveryOptions.fullAddress
  }

  private fun setupDeliveryMethods(options: DeliveryOptions) {
    val methods = options.deliveryMethods
    var cheapestMethod: DeliveryMethod? = null
    methods.forEach {
      deliveryMethodsMap[it.id] = it
      addDeliveryOption(it)
      // Only a strictly lower cost replaces the current choice, so on a tie the first method wins.
      // For example, costs 5, 2, 2 select the second method.
      cheapestMethod = if (cheapestMethod == null || it.cost < cheapestMethod!!.cost) it else cheapestMethod

    }
    // Checking by id works because addDeliveryOption gives each button its method's id.
    cheapestMethod?.let { deliveryOptions.check(it.id) }
  }

  private fun addDeliveryOption(method: DeliveryMethod) {
    // A method whose id already has a button is skipped, so calling setFormData again does not add
    // duplicate options, though its map entry is still replaced.
    if (deliveryOptions.children.none { it.id == method.id }) {
      // Free methods show the word FREE instead of a formatted cost.
      val costString = if (method.isFree) "FREE" else method.cost.formatAmount(true, abbreviate = false)
      val defaultSpaceStart = 12.dpToPixels().toInt()
      val padVert = 12.dpToPixels().toInt()
      val padHorz = 20.dpToPixels().toInt()

      RadioButton(context, null, R.attr.radioButtonStyle).apply {
        text = context.getString(R.string.check_withdraw_delivery_method, costString, method.displayName)
          .toSpannedStrippingLinks()
        id = method.id
        tag = method.code
        setPadding(padHorz, padVert, padHorz, padVert)
      }.also { radioButton ->
        val radioParams = RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        radioParams.marginStart = defaultSpaceStart
        deliveryOptions.addView(radioButton, radioParams)
      }
    }
  }

  private fun showMailToInfoDialog() {
    val phone = context.getString(R.string.customer_service_phone)
    val phoneShort = context.getString(R.string.customer_service_phone_short)
    val mailToInfo = context.getString(R.string.check_mail_to_info, phoneShort, phone)
    val address = context.getString(R.string.address)

    // Makes the full phone number tappable: tapping starts an intent prepared by
    // IntentUtils.setDialNumber, and the number is drawn underlined in the theme's tertiary color.
    val phoneLink = object : ClickableSpan() {
      override fun onClick(widget: View) {
        context.startActivity(Intent().apply { IntentUtils.setDialNumber(this, phone) })
      }

      override fun updateDrawState(ds: TextPaint) {
        ds.color = context.resolveColorAttr(R.attr.colorTertiary)
        ds.isUnderlineText = true
      }
    }

    val formatted = SpannableString(mailToInfo).apply {
      // The span covers only the first place the full phone number appears, not the short form.
      setSpan(phoneLink, indexOf(phone), indexOf(phone) + phone.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    // The dialog is handed to the listener to show rather than shown here, so without a listener
    // nothing appears.
    val addressDialog = FundingInfoDialog.createInstance(address, formatted)
    formUpdateListener?.onShowDialog(addressDialog)
  }

  override fun setFormUpdateListener(listener: FundingMethodFormUpdateListener) {
    formUpdateListener = listener
  }

  override fun validateForm() {
  }
}
