/*
 * Shows a reset-password form with a new-password field and a confirm field, checked against a
 * regex rule that the host supplies through setPasswordRule. Each text edit goes to the registered
 * update listener, and a field shows its error only when it loses focus. isFormValid re-reads both
 * fields through formData and needs both to match the rule and each other. Until setPasswordRule
 * has been called the rule is null, so matchesRule fails and the form can never be valid.
 */
package com.zalrolin.android.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.ResetPasswordStates
import com.zalrolin.android.features.ResetPasswordForm
import com.zalrolin.android.features.ResetPasswordFormUpdateListener
import app.ui.binding.ResetPasswordFormBinding
import app.util.addTextChangedCallback
import app.util.emptyString
import app.util.toStringOrNull

class ResetPasswordFormView : ConstraintLayout, ResetPasswordForm {

    private val binding = ResetPasswordFormBinding.inflate(LayoutInflater.from(context), this)

    private var updateListener: ResetPasswordFormUpdateListener? = null

    private var passwordRule: Regex? = null
    private var ruleDescription: String = String.emptyString()

    override val resetState = ResetPasswordStates.RESET_PASSWORD

    /**
     * A null field text reads as an empty string, so both keys are always present.
     */
    override val formData: Map<String, String>
        get() = mapOf(
        "password" to (binding.resetPasswordNewPassword.text.toStringOrNull() ?: String.emptyString()),
        "confirmPassword" to (binding.resetPasswordConfirmPassword.text.toStringOrNull() ?: String.emptyString())
    )

    override fun isFormValid(): Boolean {
        val formData = formData
        val password = formData["password"] ?: String.emptyString()
        val confirmPassword = formData["confirmPassword"] ?: String.emptyString()
        // Blank or non-matching input fails here. With a rule of at least four characters, "abcd"
        // and "abcd" pass. "abcd" and "abce" each match the rule but fail the equality check.
        return matchesRule(password)
            && matchesRule(confirmPassword)
            && formData["password"] == formData["confirmPassword"]
    }

    // region Constructors

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        binding.resetPasswordNewPassword.apply {
            addTextChangedCallback {
                // Forwards every edit under the same keys that formData uses.
                updateListener?.onInputUpdated("password", it, true)
            }
            // While a field has focus its error is cleared. On blur the current text is validated
            // and any error is shown.
            setOnFocusChangeListener { _, hasFocus ->
                validatePassword(hasFocus, text.toString())
            }
        }
        binding.resetPasswordConfirmPassword.apply {
            addTextChangedCallback {
                updateListener?.onInputUpdated("confirmPassword", it, true)
            }
            setOnFocusChangeListener { _, hasFocus ->
                validateConfirmPassword(hasFocus, text.toString())
            }
        }
    }

    // endregion Constructors

    private fun matchesRule(s: String): Boolean = s.isNotBlank() && passwordRule?.matches(s) == true

    private fun validateConfirmPassword(hasFocus: Boolean, s: String) {
        val password = binding.resetPasswordNewPassword.text.toStringOrNull() ?: String.emptyString()
        // The confirm field is compared only with the new-password text and not with the rule. So
        // "x" typed into both fields shows no error here, even if the rule rejects "x".
        val isValid = hasFocus || s == password
        binding.resetPasswordConfirmPasswordLayout.isErrorEnabled = !isValid
        if (!isValid) {
            binding.resetPasswordConfirmPasswordLayout.error = context.getString(R.string.reset_password_confirm_pwd_error)
        }
    }

    private fun validatePassword(hasFocus: Boolean, s: String) {
        // The error message text is set only in the invalid case. Clearing isErrorEnabled is
        // enough to hide it again.
        val isValid = hasFocus || matchesRule(s)
        binding.resetPasswordNewPasswordLayout.isErrorEnabled = !isValid
        if (!isValid) {
            binding.resetPasswordNewPasswordLayout.error = context.getString(R.string.reset_password_new_pwd_error)
        }
    }

    // region public methods

    fun setPasswordRule(ruleRegex: String, ruleDescription: String) {
        // The pattern is compiled right away, so an invalid pattern throws here rather than during
        // validation.
        passwordRule = Regex(ruleRegex)
        this.ruleDescription = ruleDescription
        binding.resetPasswordRuleDescription.text = ruleDescription
    }

    fun setUserName(userName: String) {
        binding.resetPasswordUsername.text = userName
    }

    override fun setFormUpdateListener(listener: ResetPasswordFormUpdateListener) {
        updateListener = listener
    }

    // endregion public methods

    companion object
}
