/*
 * Offers two phone number inputs, outlined and filled, that differ only in the text field they
 * wrap, plus sample configurations. Both hand the shared phoneFilter to the field as onValueChange
 * and show the validation icon for the same FormFieldState they edit. When no state is given, each
 * call remembers its own empty FormFieldState, so the value survives recomposition but is lost
 * when the field leaves the composition.
 */
package app.compose.samples

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import form.validation.FormFieldState
import form.validation.ValidationResult
import ui.input.TextInputConfig
import ui.input.TextInputType

/** A phone number is kept as its ten digits. */
private val phoneFilter: (String, String) -> String = digitsOnlyFilter(10)

/**
 * A phone number field: digits only, at most ten, on the phone keyboard, with the validation icon
 * at its end.
 */
@Composable
fun PhoneField(
    label: String,
    modifier: Modifier = Modifier,
    inputState: FormFieldState = remember { FormFieldState("") },
    imeAction: ImeAction = ImeAction.Default,
) {
    // The keyboard type is fixed to Phone; the caller can choose only the IME action.
    FormTextField(
        label = label,
        modifier = modifier,
        inputState = inputState,
        onValueChange = phoneFilter,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = imeAction),
        trailingIcon = { ValidationTrailingIcon(inputState) }
    )
}

/**
 * The filled variant of [PhoneField].
 */
@Composable
fun PhoneFieldFull(
    label: String,
    modifier: Modifier = Modifier,
    inputState: FormFieldState = remember { FormFieldState("") },
    imeAction: ImeAction = ImeAction.Default,
) {
    // Uses the same filter, keyboard and icon as PhoneField, so the two variants accept the same
    // input.
    FilledTextField(
        label = label,
        modifier = modifier,
        inputState = inputState,
        onValueChange = phoneFilter,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = imeAction),
        trailingIcon = { ValidationTrailingIcon(inputState) }
    )
}

/**
 * Sample phone inputs: empty, filled, and one whose validator always returns Invalid.
 */
fun getPhoneItems(): List<TextInputConfig> = listOf(
    TextInputConfig("CELL PHONE", FormFieldState(""), TextInputType.PHONE),
    TextInputConfig("CELL PHONE", FormFieldState("5555550100"), TextInputType.PHONE),
    TextInputConfig(
        "CELL PHONE",
        FormFieldState("555", true, { ValidationResult.Invalid("Please enter a valid phone number") }),
        TextInputType.PHONE
    )
)
