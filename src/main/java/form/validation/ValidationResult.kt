package form.validation

import app.util.emptyString

/**
 * Validation result for a given form field.
 * The result will either be [Invalid] with an optional error message
 * or [Valid].
 */
sealed class ValidationResult(private val valid: Boolean) {
	val isValid: Boolean get() = valid
	/**
	 * validate() stores this message and replaces any earlier one, even when the message is left
	 * at its default.
	 */
	class Invalid(val errorMessage: String = String.emptyString()) : ValidationResult(false)
	object Valid : ValidationResult(true)
}
