/*
 * Collects last name, last four SSN digits and date of birth for the forgot-password step of the
 * reset flow and reports each edit to a ResetPasswordFormUpdateListener. Each field passes every
 * text change to the listener. A field is checked only when it loses focus, and its error is
 * cleared again when it regains focus. formData reads the current text on every access, and
 * isFormValid runs the same three checks over it, so the edit fields stay the only store of the
 * entered values.
 */
package com.zalrolin.android.components

import android.content.Context
import android.text.InputFilter
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.filters.DigitsInputFilter
import app.filters.SeparatorFilter
import app.ui.binding.ForgotPasswordFormBinding
import app.util.addTextChangedCallback
import app.util.applyMask
import app.util.emptyString
import app.util.getDaysInMonth
import app.util.isSameDay
import app.util.now
import app.util.toStringOrNull
import com.google.android.material.textfield.TextInputEditText
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.ResetPasswordStates
import com.zalrolin.android.features.ResetPasswordForm
import com.zalrolin.android.features.ResetPasswordFormUpdateListener
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ForgotPasswordFormView(
	context: Context,
	attrs: AttributeSet?,
	defStyleAttr: Int,
) : ConstraintLayout(context, attrs, defStyleAttr), ResetPasswordForm {

	constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

	companion object {
		private const val DOB_PATTERN = "MM-dd-yyyy"
	}

	override val resetState = ResetPasswordStates.FORGOT_PASSWORD

	/**
	 * Inflating with this as parent attaches the layout's views directly to this ConstraintLayout.
	 */
	private val binding = ForgotPasswordFormBinding.inflate(LayoutInflater.from(context), this)

	/**
	 * Stays null until setFormUpdateListener is called, so edits made before then are not
	 * reported.
	 */
	private var listener: ResetPasswordFormUpdateListener? = null

	init {
		binding.forgotPasswordLastName.addTextChangedCallback {
			// The keys sent here match the keys used in formData.
			listener?.onInputUpdated("lastName", it, true)
		}
		binding.forgotPasswordLastName.setOnFocusChangeListener { _, hasFocus -> onLastNameFocusChanged(this, binding.forgotPasswordLastName, hasFocus)  }
		// Caps the field at four characters and runs DigitsInputFilter on each edit.
		binding.forgotPasswordSsn.filters = arrayOf(InputFilter.LengthFilter(4), DigitsInputFilter())
		binding.forgotPasswordSsn.addTextChangedCallback {
			listener?.onInputUpdated("last4ssn", it, true)
		}
		binding.forgotPasswordSsn.setOnFocusChangeListener { _, hasFocus -> onLast4FocusChanged(this, binding.forgotPasswordSsn, hasFocus)  }
		binding.forgotPasswordDob.applyMask("##-##-####")
		// Ten characters is the full MM-dd-yyyy length, and indices 2 and 5 are where that pattern
		// puts its dashes.
		binding.forgotPasswordDob.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(10), SeparatorFilter("-", listOf(2, 5)))
		binding.forgotPasswordDob.addTextChangedCallback {
			listener?.onInputUpdated("dob", it, true)
		}
		binding.forgotPasswordDob.setOnFocusChangeListener { _, hasFocus -> onDobFocusChanged(this, binding.forgotPasswordDob, hasFocus)  }
	}

	/**
	 * SimpleDateFormat is lenient by default, so parsing alone would accept 13-01-2000 by rolling
	 * it into the next year. That is why month, day and year are also checked by hand against the
	 * calendar.
	 */
	private fun isDobValid(dob: String): Boolean {
		if (dob.length < 10) {
			return false
		}
		val month = dob.take(2).toIntOrNull() ?: return false
		// Indices 3 and 4 hold the day, skipping the dash at index 2; for 07-04-1990 this gives 4.
		val day = dob.substring(3, 5).toIntOrNull() ?: return false
		val year = dob.takeLast(4).toIntOrNull() ?: return false
		val date: Date = try {
			SimpleDateFormat(DOB_PATTERN, Locale.getDefault()).parse(dob)
		} catch (ex: ParseException) {
			return false
		}
		val numDaysInMonth = getDaysInMonth(month, year)
		// Passes only a year from 1900 on, a day within getDaysInMonth for that month and year,
		// and a date that is today or earlier.
		return month in 1..12 && day in 1..numDaysInMonth && year >= 1900 && (date.isSameDay(now) || date.before(now))
	}

	private fun isLast4Valid(last4: String): Boolean {
		// isDigitsOnly returns true for an empty string, so the blank and length checks are what
		// reject empty or short input; 123 fails on length and 12a4 fails on digits.
		return TextUtils.isDigitsOnly(last4) && !last4.isBlank() && last4.length == 4
	}

	private fun isLastNameValid(lastName: String): Boolean {
		return !lastName.isBlank()
	}

	private fun onLastNameFocusChanged(formView: ForgotPasswordFormView, lastNameEditText: TextInputEditText, hasFocus: Boolean) {
		formView.validateLastName(hasFocus, lastNameEditText.text.toString())
	}

	private fun onLast4FocusChanged(formView: ForgotPasswordFormView, last4EditText: TextInputEditText, hasFocus: Boolean) {
		formView.validateLast4(hasFocus, last4EditText.text.toString())
	}

	private fun onDobFocusChanged(formView: ForgotPasswordFormView, dobEditText: TextInputEditText, hasFocus: Boolean) {
		formView.validateDob(hasFocus, dobEditText.text.toString())
	}

	/**
	 * Gaining focus clears the error so it is hidden while typing; losing focus runs the check and
	 * sets the message only on failure.
	 */
	private fun validateDob(hasFocus: Boolean, dob: String) {
		var isError = false
		if (!hasFocus) {
			isError = !isDobValid(dob)
		}
		binding.forgotPasswordDobLayout.isErrorEnabled = isError
		if (isError) {
			binding.forgotPasswordDobLayout.error = context.getString(R.string.forgot_password_dob_error)
		}
	}

	/**
	 * Same focus rule as validateDob, applied to the SSN layout.
	 */
	private fun validateLast4(hasFocus: Boolean, last4: String) {
		var isError = false
		if (!hasFocus) {
			isError = !isLast4Valid(last4)
		}
		binding.forgotPasswordSsnLayout.isErrorEnabled = isError
		if (isError) {
			binding.forgotPasswordSsnLayout.error = context.getString(R.string.forgot_password_last4_error)
		}
	}

	/**
	 * Same focus rule again, for the last-name layout.
	 */
	private fun validateLastName(hasFocus: Boolean, lastName: String) {
		var isError = false
		if (!hasFocus) {
			isError = !isLastNameValid(lastName)
		}
		binding.forgotPasswordLastNameLayout.isErrorEnabled = isError
		if (isError) {
			binding.forgotPasswordLastNameLayout.error = context.getString(R.string.forgot_password_last_name_error)
		}
	}

	/**
	 * Builds a fresh map on each read; null field text becomes an empty string, which all three
	 * validators reject.
	 */
	override val formData: Map<String, String>
		get() = mapOf(
			"last4ssn" to (binding.forgotPasswordSsn.text.toStringOrNull() ?: String.emptyString()),
			"lastName" to (binding.forgotPasswordLastName.text.toStringOrNull() ?: String.emptyString()),
			"dob" to (binding.forgotPasswordDob.text.toStringOrNull() ?: String.emptyString())
		)

	/**
	 * Shows no field errors; it only reports whether all three current values pass, reading
	 * formData once per check.
	 */
	override fun isFormValid(): Boolean {
		return isLastNameValid(formData["lastName"] ?: String.emptyString()) &&
			isLast4Valid(formData["last4ssn"] ?: String.emptyString()) &&
			isDobValid(formData["dob"] ?: String.emptyString())
	}

	/**
	 * Replaces any earlier listener, so only the latest one receives updates.
	 */
	override fun setFormUpdateListener(listener: ResetPasswordFormUpdateListener) {
		this.listener = listener
	}
}
