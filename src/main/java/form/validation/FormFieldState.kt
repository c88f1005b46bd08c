/*
 * Holds one form field's text, focus and validity in Compose snapshot state, so composables
 * reading them recompose when they change. Edits go through onValueChange and focus loss through
 * onFocusChanged; both end in validate, which runs the validator against this state, records the
 * result and then calls updateNext.
 */
package form.validation

import androidx.compose.runtime.mutableStateOf

/**
 * State holder for the given form field.
 * Contains the value, validation state and an optional error message.
 */
class FormFieldState(
	private val initialValue: String,
	validateImmediately: Boolean = false,
	private val validator: FormFieldState.() -> ValidationResult = { ValidationResult.Valid },
	private val updateNext: () -> Unit = {},
	private val changeListener: (String, Boolean) -> Unit = { _, _ -> },
	initialValidation: ValidationResult = ValidationResult.Valid
) {
	private val valueState = mutableStateOf(initialValue)
	private val focusedState = mutableStateOf(false)
	private val validState = mutableStateOf(initialValidation.isValid)

	val value: String get() = valueState.value
	val isNotBlank: Boolean get() = !value.isBlank()
	val isFocused: Boolean get() = focusedState.value
	val isValid: Boolean get() = validState.value
	var errorMessage: String? = (initialValidation as? ValidationResult.Invalid)?.errorMessage
		private set

	private fun setValue(value: String) {
		valueState.value = value
	}

	private fun setFocused(focused: Boolean) {
		focusedState.value = focused
	}

	private fun setValid(valid: Boolean) {
		validState.value = valid
	}

	fun onFocusChanged(focused: Boolean) {
		// Validation runs only when focus goes from true to false, and before focus is cleared, so
		// the validator still sees isFocused as true.
		if (isFocused && !focused) {
			validate()
		}
		setFocused(focused)
	}

	fun onValueChange(newValue: String) {
		// Setting the same text again does nothing: no validation and no changeListener call.
		if (value != newValue) {
			setValue(newValue)
			validate()
			changeListener(value, isValid)
		}
	}

	fun validate() {
		val result = validator(this)
		// An Invalid result replaces the message, but a Valid result keeps the previous one, so
		// isValid decides whether it applies.
		errorMessage = (result as? ValidationResult.Invalid)?.errorMessage ?: errorMessage
		setValid(result is ValidationResult.Valid)
		updateNext()
	}

	init {
		if (validateImmediately) {
			validate()
		}
	}
}
