/*
 * A bottom sheet that walks a user through password recovery, either by requesting a reset or by
 * setting a new password with a username/token pair, and then shows a success, result or
 * invalid-token screen. onViewCreated registers the observers, restores the pair from saved state
 * and hands it to the view model. An event on passwordResetLiveData picks which form is shown and
 * stored in activeFormView. Submitting sends that form's data and state to the view model, and
 * onSubmitResult sends the result to one of the show screens. Every show method toggles the same
 * shared containers and buttons in views, so each one sets visibility itself and does not rely on
 * the screen before it.
 */
package com.zalrolin.android.features.login.forgotpassword

import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.ResetPasswordErrors
import com.zalrolin.android.data.enums.ResetPasswordStates
import com.zalrolin.android.features.ResetPasswordForm
import com.zalrolin.android.features.ResetPasswordFormUpdateListener
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ResetPasswordBinding
import account.history.ResetPasswordResult
import app.util.IntentUtils
import app.util.createStyledSpan
import app.util.resolveAttributeData

/**
 * The constructor arguments are only starting values; after recreation, saved state replaces them
 * in onViewCreated. The base class gets the layout resource, and bindContentView turns the
 * inflated view into the binding read through views.
 */
@AndroidEntryPoint
class ResetPasswordBottomSheet(private val username: String? = null, private val resetToken: String? = null) : Hilt_ResetPasswordBottomSheet<ResetPasswordBinding>(R.layout.include_reset_password) {

    private val viewModel: ResetPasswordViewModel by viewModels()

    /**
     * Only showForgotPasswordForm and showUpdatePasswordForm assign this, and it must be assigned
     * before a submit, onSubmitResult or onDismiss reads its resetState.
     */
    private lateinit var activeFormView: ResetPasswordForm

    /**
     * Set only by the success screen's sign-in button, just before dismiss, so that onDismiss
     * leaves the host activity running.
     */
    private var goToSignIn = false
    /**
     * Kept so that a new error message replaces the one on screen and onStop can remove it.
     */
    private var snackbar: Snackbar? = null

    /**
     * These copies are what onSaveInstanceState writes; the retry action on the invalid-token
     * screen sets both to null.
     */
    private var currentUsername: String? = username
    private var currentResetToken: String? = resetToken

    /**
     * IntentUtils sets the number on a blank Intent; this method adds nothing else before starting
     * it.
     */
    private fun launchPhoneIntent(phoneNumber: String) {
        val intent = Intent()
        IntentUtils.setPhoneNumber(intent, phoneNumber)
        startActivity(intent)
    }

    /**
     * Results are read against the form on screen. A forgot-password request goes to the result
     * screen or a generic snackbar. A reset-password submit shows a snackbar for a reused
     * password, switches to the full invalid-token screen for a bad reset code, and shows the
     * generic snackbar for any other error. Any other state drops the result.
     */
    private fun onSubmitResult(result: ResetPasswordResult) {
        when (activeFormView.resetState) {
            ResetPasswordStates.FORGOT_PASSWORD -> {
                if (result.success) {
                    showForgotPasswordResultView()
                } else {
                    showErrorMessage(getString(R.string.forgot_password_request_error_message))
                }
            }
            ResetPasswordStates.RESET_PASSWORD -> {
                if (result.success) {
                    showUpdatePasswordSuccess()
                } else {
                    if (result.error == ResetPasswordErrors.PREVIOUSLY_USED_PASSWORD) {
                        showErrorMessage(getString(R.string.reset_password_update_error_previously_used))
                    } else if (result.error == ResetPasswordErrors.INVALID_RESET_CODE) {
                        showInvalidTokenError()
                    } else {
                        showErrorMessage(getString(R.string.forgot_password_request_error_message))
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Each click asks the view model for a fresh LiveData and observes it with viewLifecycleOwner,
     * so loading stops and routing happens when that result arrives. Both form setups call this,
     * and setOnClickListener replaces the retry listener that showInvalidTokenError may have set.
     * Cancel finishes the host activity instead of only dismissing the sheet.
     */
    private fun setupFormButtons() {
        views.resetPasswordButton.apply {
            setOnClickListener {
                startLoading()
                viewModel.onFormSubmit(activeFormView.formData, activeFormView.resetState).observe(viewLifecycleOwner, Observer { result ->
                    stopLoading()
                    onSubmitResult(result)
                })
            }
        }
        views.resetPasswordCancelButton.apply {
            setOnClickListener {
                activity?.finish()
            }
        }
    }

    /**
     * Highlights the first occurrence of termToHighlight. For example, with "Call 555 now" and
     * "555", start is 5 and end is 8. A tap anywhere on the view, not just on the span, dials the
     * term.
     */
    private fun setupFormDescription(
        text: String,
        termToHighlight: String,
        @AttrRes textColorId: Int?,
        view: TextView
    ) {
        val start = text.indexOf(termToHighlight)
        val end = start + termToHighlight.length
        // The attribute is resolved to its data value first, so createStyledSpan receives a
        // resolved value under the name textColorId; a null attribute passes null.
        val typedValue = textColorId?.run {
            requireContext().resolveAttributeData(this)
        }
        view.text = text.createStyledSpan(
            start,
            end,
            textColorId = typedValue
        )
        view.setOnClickListener {
            launchPhoneIntent(termToHighlight)
        }
    }

    /**
     * Only content returned by getContentIfNotHandled is acted on. The form listener is attached
     * after a form is chosen, so it reports on the form that has just become active. It enables
     * submit from the whole form's validity, whichever input changed.
     */
    private fun setupObservers() {
        viewModel.passwordResetLiveData.observe(viewLifecycleOwner, Observer { event ->
            event.getContentIfNotHandled()?.let {
                // No user name / token pair means the user has to request a reset first
                if (it.second == null) {
                    showForgotPasswordForm()
                } else {
                    // first is the username handed to the reset form; second is not read by
                    // showUpdatePasswordForm.
                    it.second?.let { token ->
                        showUpdatePasswordForm(token)
                    }
                }
                activeFormView.setFormUpdateListener(object : ResetPasswordFormUpdateListener {
                    override fun onInputUpdated(key: String, input: String, isValid: Boolean) {
                        views.resetPasswordButton.isEnabled = activeFormView.isFormValid()
                    }
                })
            }
        })
        // The password rule always goes to the reset form view, even while the forgot-password
        // form is showing.
        viewModel.pwdRuleLiveData.observe(viewLifecycleOwner, Observer {
            views.resetPasswordFormView.setPasswordRule(it.regex, it.rulesText)
        })
    }

    /**
     * The snackbar is indefinite, so it stays until OK, the next message, or onStop. The run1
     * label makes the OK action dismiss this very snackbar instance.
     */
    private fun showErrorMessage(errorMessage: String) {
        snackbar?.dismiss()
        snackbar = Snackbar.make(views.forgotPasswordFormView, errorMessage, Snackbar.LENGTH_INDEFINITE)
        snackbar?.run run1@ {
            setAction(getString(R.string.ok_action)) {
                this@run1.dismiss()
            }
            show()
        }
    }

    /**
     * The forgot-password screen hides the error view, cancel button, reset form and result
     * container. It then shows the surface-coloured container with the request form.
     */
    private fun showForgotPasswordForm() {
        activeFormView = views.forgotPasswordFormView
        setToolbarTitle(getString(R.string.forgot_password_form_header_title))
        setToolbarVisible(true)
        views.errorView.visibility = View.GONE
        views.resetPasswordCancelButton.visibility = View.GONE
        views.resetPasswordFormView.visibility = View.GONE
        views.resetPasswordResultContainer.visibility = View.GONE
        views.resetPasswordContainer.run {
            val bgAttr = requireContext().resolveAttributeData(R.attr.colorSurface)
            setBackgroundColor(bgAttr)
            visibility = View.VISIBLE
        }.also {
            views.forgotPasswordFormView.run {
                visibility = View.VISIBLE
            }

            // The same phone string is formatted into the text and passed as the term, so indexOf
            // can find it in the description.
            val desc = resources.getString(R.string.forgot_password_form_description, getString(R.string.customer_service_phone))


            setupFormDescription(
                desc,
                getString(R.string.customer_service_phone),
                R.attr.colorTertiary, views.forgotPasswordFormDescription
            )
            views.resetPasswordButton.apply {
                visibility = View.VISIBLE
                strokeColor = requireContext().getColorStateList(R.color.btn_stroke_color_selector)
                setTextColor(requireContext().getColorStateList(R.color.btn_text_color_selector))
                setText(getString(R.string.forgot_password_reset_title))
                // Sets the initial enabled state before any input event reaches the update
                // listener.
                isEnabled = views.forgotPasswordFormView.isFormValid()
            }
            views.resetPasswordCancelButton.visibility = View.GONE
            setupFormButtons()
        }
    }

    /**
     * Replaces the whole form container with the result screen; its okay button finishes the host
     * activity.
     */
    private fun showForgotPasswordResultView() {
        setToolbarVisible(false)
        views.resetPasswordContainer.visibility = View.GONE
        views.resetPasswordResultContainer.run {
            val bgAttr =
                requireContext().resolveAttributeData(R.attr.colorSecondary)
            setBackgroundColor(bgAttr)
            visibility = View.VISIBLE
        }.also {
            views.resetPasswordResultMessage.setText(getString(R.string.reset_password_result_message))
            views.resetPasswordResultMessageCall.run {
                visibility = View.VISIBLE
                val number = resources.getString(R.string.customer_service_phone)
                val desc = getString(
                    R.string.reset_password_result_message_call,
                    number
                )
                setupFormDescription(
                    desc,
                    number,
                    R.attr.colorOnSecondary, this
                )
            }
            views.resetPasswordResultOkayButton.setOnClickListener {
                activity?.finish()
            }
        }
    }

    /**
     * The invalid-token screen hides both forms and shows the error view on a primary-coloured
     * container. Both buttons are recoloured with the single on-primary colour. Retry clears the
     * stored pair and gives the view model nulls; the screen changes only when
     * passwordResetLiveData next delivers.
     */
    private fun showInvalidTokenError() {
        setToolbarVisible(false)
        views.forgotPasswordFormView.visibility = View.GONE
        views.resetPasswordFormView.visibility = View.GONE
        views.errorView.run {
            visibility = View.VISIBLE
            val number = resources.getString(R.string.customer_service_phone)
            val desc = getString(R.string.update_password_error_contact_player_services, number)
            // The secondary message view is looked up inside errorView, not through the binding.
            setupFormDescription(desc, number, R.attr.colorSecondary, findViewById(R.id.error_view_secondary_message))
        }
        views.resetPasswordContainer.run {
            val bgAttr = requireContext().resolveAttributeData(R.attr.colorPrimary)
            setBackgroundColor(bgAttr)
            visibility = View.VISIBLE
        }.also {
            // The resolved attribute data is used directly as a colour int for both the stroke and
            // the text.
            val textColor = requireContext().resolveAttributeData(R.attr.colorOnPrimary)
            views.resetPasswordCancelButton.apply {
                visibility = View.VISIBLE
                strokeColor = ColorStateList.valueOf(textColor)
                setTextColor(textColor)
            }
            views.resetPasswordButton.run {
                isEnabled = true
                visibility = View.VISIBLE
                strokeColor = ColorStateList.valueOf(textColor)
                setTextColor(textColor)
                setText(getString(R.string.retry_action))
                setOnClickListener {
                    currentUsername = null
                    currentResetToken = null
                    viewModel.setResetData(null, null)
                }
            }
        }
    }

    /**
     * Reuses the forgot-password title and the same button selectors. Cancel stays visible here,
     * unlike on the request form.
     */
    private fun showUpdatePasswordForm(token: Pair<String, String>) {
        activeFormView = views.resetPasswordFormView
        setToolbarTitle(getString(R.string.forgot_password_form_header_title))
        views.errorView.visibility = View.GONE
        views.resetPasswordResultContainer.visibility = View.GONE
        views.forgotPasswordFormView.visibility = View.GONE

        views.resetPasswordContainer.run {
            val bgAttr =
                requireContext().resolveAttributeData(R.attr.colorSurface)
            setBackgroundColor(bgAttr)
            visibility = View.VISIBLE
        }.also {
            views.resetPasswordFormView.run {
                setUserName(token.first)
                visibility = View.VISIBLE
            }
            // Writes into the description view that belongs to the request form, which was hidden
            // a few lines above.
            views.forgotPasswordFormDescription.text = resources.getString(R.string.reset_password_form_description)
            val shapeStrokeColor = requireContext().getColorStateList(R.color.btn_stroke_color_selector)
            val shapeTextColor = requireContext().getColorStateList(R.color.btn_text_color_selector)

            views.resetPasswordButton.apply {
                visibility = View.VISIBLE
                strokeColor = shapeStrokeColor
                setTextColor(shapeTextColor)
                setText(getString(R.string.forgot_password_reset_title))
                isEnabled = views.resetPasswordFormView.isFormValid()

            }
            views.resetPasswordCancelButton.apply {
                strokeColor = shapeStrokeColor
                setTextColor(shapeTextColor)
                visibility = View.VISIBLE
            }
            setupFormButtons()
        }

    }

    /**
     * Hides the call line that showForgotPasswordResultView may have made visible, because both
     * screens share the result container.
     */
    private fun showUpdatePasswordSuccess() {
        setToolbarVisible(false)
        views.resetPasswordContainer.visibility = View.GONE
        views.resetPasswordResultMessageCall.visibility = View.GONE
        views.resetPasswordResultContainer.run {
            val bgAttr =
                requireContext().resolveAttributeData(R.attr.colorAction)
            setBackgroundColor(bgAttr)
            visibility = View.VISIBLE
        }.also {
            views.resetPasswordResultHeader.text = resources.getString(R.string.success_header)
            views.resetPasswordResultMessage.text = resources.getString(R.string.reset_password_update_success)
            views.resetPasswordResultOkayButton.run {
                text = resources.getString(R.string.sign_in)
                // goToSignIn must be set before dismiss, because onDismiss reads it.
                setOnClickListener {
                    goToSignIn = true
                    dismiss()
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // In the update-password flow, closing the sheet any way other than the success screen's
        // sign-in button or a configuration change also finishes the host activity. goToSignIn is
        // set only by that button.
        if (activeFormView.resetState == ResetPasswordStates.RESET_PASSWORD && !goToSignIn &&
            activity?.isChangingConfigurations != true) {
            activity?.finish()
        }
    }

    /**
     * Nulls are stored as nulls, so a restore after retry yields (null, null).
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_USERNAME, currentUsername)
        outState.putString(STATE_RESET_TOKEN, currentResetToken)
    }

    override fun onStop() {
        super.onStop()
        snackbar?.dismiss()
    }

    /**
     * Observers are registered first. Then the pair, taken from saved state when present and
     * otherwise from the constructor, is passed to the view model.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupObservers()

        if (savedInstanceState != null) {
            currentUsername = savedInstanceState.getString(STATE_USERNAME)
            currentResetToken = savedInstanceState.getString(STATE_RESET_TOKEN)
        }
        viewModel.setResetData(currentUsername, currentResetToken)
    }

    private companion object {
        const val STATE_USERNAME = "reset_password_username"
        const val STATE_RESET_TOKEN = "reset_password_token"
    }

    /**
     * Binds the inflated layout to the generated binding type.
     */
    override fun bindContentView(view: View): ResetPasswordBinding = ResetPasswordBinding.bind(view)

}
