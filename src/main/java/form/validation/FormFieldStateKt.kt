/*
 * Builds the FormFieldState inside remember, so one instance survives recomposition; the arguments
 * are read only on first composition, and later changes to initialValue or validator have no
 * effect.
 */
package form.validation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
internal fun rememberFormFieldState(
	initialValue: String,
	validator: FormFieldState.() -> ValidationResult,
	validateImmediately: Boolean = false
): FormFieldState = remember {
	FormFieldState(
		initialValue = initialValue,
		validateImmediately = validateImmediately,
		validator = validator
	)
}

@Composable
internal fun rememberDefaultFormFieldState(initialValue: String): FormFieldState = remember {
	FormFieldState(initialValue)
}
