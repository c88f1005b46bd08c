/*
 * Validators written as extensions on FormFieldState, to be used as its validator lambda; each
 * reads the field's current value and returns Valid or Invalid carrying the caller's message. Most
 * delegate to matchesPattern with a regular expression, while validateMinLength and
 * validateNotBlank check length and blankness directly and validateDigitsOnly adds a minimum
 * length of five to a digit check.
 */
package form.validation

import android.text.TextUtils
import app.util.matchesPattern

internal fun FormFieldState.validateCharacters(
	message: String
): ValidationResult = when {
	value.matchesPattern("[- A-Za-z0-9.,#/:']*") -> ValidationResult.Valid
	else -> ValidationResult.Invalid(message)
}

internal fun FormFieldState.validateEmail(
	message: String
): ValidationResult = when {
	value.matchesPattern("[_A-Za-z0-9-+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})") -> ValidationResult.Valid
	else -> ValidationResult.Invalid(message)
}

internal fun FormFieldState.validateMinLength(
	message: String,
	minLength: Int
): ValidationResult = when {
	value.length < minLength -> ValidationResult.Invalid(message)
	else -> ValidationResult.Valid
}

internal fun FormFieldState.validateName(
	message: String
): ValidationResult = when {
	value.matchesPattern("[- A-Za-z0-9,.']+") -> ValidationResult.Valid
	else -> ValidationResult.Invalid(message)
}

internal fun FormFieldState.validateNotBlank(
	message: String
): ValidationResult = when {
	value.trim().isBlank() -> ValidationResult.Invalid(message)
	else -> ValidationResult.Valid
}

internal fun FormFieldState.validateFourDigits(
	message: String
): ValidationResult = when {
	value.matchesPattern("\\d{4}") -> ValidationResult.Valid
	else -> ValidationResult.Invalid(message)
}

internal fun FormFieldState.validateNineDigits(
	message: String
): ValidationResult = when {
	value.matchesPattern("\\d{9}") -> ValidationResult.Valid
	else -> ValidationResult.Invalid(message)
}

internal fun FormFieldState.validateUsername(
	validationMessage: String
): ValidationResult = when {
	// One leading character from the range A-z followed by 5 to 11 from A-z or 0-9, so 6 to 12
	// characters in total.
	value.matchesPattern("^([A-z][A-z0-9]{5,11})$") -> ValidationResult.Valid
	else -> ValidationResult.Invalid(validationMessage)
}

internal fun FormFieldState.validateDigitsOnly(
	message: String
): ValidationResult = when {
	// isDigitsOnly is true for an empty string, so the length check decides: "12345" passes and
	// "1234" fails.
	TextUtils.isDigitsOnly(value.trim()) -> validateMinLength(message, 5)
	else -> ValidationResult.Invalid(message)
}
