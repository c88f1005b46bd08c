/*
 * Builds date-of-birth text fields that store up to eight raw MMddyyyy digits and display them as
 * MM/dd/yyyy. Each edit passes through inputTransform, and rememberVisualTransformation picks
 * between no mask and DateVisualTransformation from the shared FormFieldState. That transformation
 * pads the digits with a faded placeholder, inserts slashes and uses digitMap to move the cursor.
 * validateDate checks a finished value by length and strict calendar parsing, then hands the
 * parsed Date to a caller-supplied check.
 */
package app.compose.samples

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.withStyle
import app.util.empty
import form.validation.FormFieldState
import form.validation.ValidationResult
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ui.input.TextInputConfig
import ui.input.TextInputType

/**
 *  Validates an MMddyyyy value: the length must be 8 and it must be a real calendar date.
 */
private val inputValidator: (String) -> ValidationResult = { input ->
    validateDate(input, additionalValidation = {
        // No additional checks
        ValidationResult.Valid
    })
}

/**
 * A rejected edit returns old unchanged, so typing 3 into an empty field leaves it empty.
 */
private val inputTransform: (old: String, new: String) -> String = { old, new ->
    digitsFilter(old, new).take(8).let { digits ->
        // A month can only start with 0 or 1, so any other first digit keeps the previous value.
        if (digits.isEmpty() ||
            digits.startsWith("0") ||
            digits.startsWith("1")
        ) digits else old
    }
}

/**
 * The partial value 0923 is paired with a lambda that always returns the full-date error.
 */
val sampleFields: List<TextInputConfig> = listOf(
    TextInputConfig("Date of Birth", FormFieldState(""), TextInputType.DATE), // Empty input
    TextInputConfig("Date of Birth", FormFieldState("09231977"), TextInputType.DATE), // Valid date
    TextInputConfig(
        "Date of Birth",
        FormFieldState("0923", true, { ValidationResult.Invalid("Please enter a full date") }),
        TextInputType.DATE
    ) // Hitting error case
)

/**
 * The default state is remembered, so typed digits survive recomposition; the NumberPassword
 * keyboard type asks for a numeric keypad.
 */
@Composable
fun dateField(
    label: String,
    modifier: Modifier = Modifier,
    state: FormFieldState = remember { FormFieldState(String.empty()) },
    imeAction: ImeAction = ImeAction.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    supportContent: @Composable () -> Unit = {},
) {
    TextFieldWithSupportText(
        label = label,
        modifier = modifier,
        state = state,
        onValueChange = inputTransform,
        keyboardOptions = KeyboardOptions(
            imeAction = imeAction,
            keyboardType = KeyboardType.NumberPassword,
        ),
        keyboardActions = keyboardActions,
        supportContent = supportContent,
        visualTransformation = rememberVisualTransformation(state),
    )
}

/**
 * Same wiring as dateField but through TextFieldWithSupport, with no keyboardActions parameter to
 * forward.
 */
@Composable
fun compactDateField(
    label: String,
    modifier: Modifier = Modifier,
    state: FormFieldState = remember { FormFieldState(String.empty()) },
    imeAction: ImeAction = ImeAction.Default,
    supportContent: @Composable () -> Unit = {},
) {
    TextFieldWithSupport(
        label = label,
        modifier = modifier,
        state = state,
        onValueChange = inputTransform,
        keyboardOptions = KeyboardOptions(
            imeAction = imeAction,
            keyboardType = KeyboardType.NumberPassword,
        ),
        visualTransformation = rememberVisualTransformation(state),
        supportContent = supportContent,
    )
}

/**
 * The mask is shown while the field is focused or holds a value. An untouched empty field
 * shows no mask.
 */
@Composable
private fun rememberVisualTransformation(
    state: FormFieldState
): VisualTransformation = remember(state.isFocused) {
    if (state.isFocused || state.value != String.empty()) {
        defaultVisualTransformation
    } else {
        VisualTransformation.None
    }
}

/**
 * Maps cursor positions between the eight raw digits and the ten-character display, stepping over
 * the slashes at displayed indices 2 and 5. Raw offset 2, after "09", maps to 3, just past the
 * first slash; any offset above 7 maps to 10, the end.
 */
private val digitMap = object : OffsetMapping {
    override fun originalToTransformed(offset: Int): Int = when (offset) {
        0 -> 0
        1 -> 1
        2 -> 3
        3 -> 4
        4 -> 6
        5 -> 7
        6 -> 8
        7 -> 9
        else -> 10
    }

    // Each slash folds onto the digit boundary beside it: displayed 2 and 3 both give raw 2,
    // displayed 5 and 6 both give raw 4.
    override fun transformedToOriginal(offset: Int): Int = when (offset) {
        0 -> 0
        1 -> 1
        2 -> 2
        3 -> 2
        4 -> 3
        5 -> 4
        6 -> 4
        7 -> 5
        8 -> 6
        9 -> 7
        else -> 8
    }
}

private val defaultVisualTransformation: VisualTransformation
    get() = DateVisualTransformation

/**
 * A value of any length other than eight gets invalidLengthErrorMessage without parsing, so
 * additionalValidation only ever sees eight-character input.
 */
fun validateDate(
    date: String,
    invalidLengthErrorMessage: String = "Please enter a full date",
    invalidDateErrorMessage: String = "Please enter a valid date",
    additionalValidation: (Date) -> ValidationResult,
): ValidationResult {
    if (date.length != 8) {
        return ValidationResult.Invalid(invalidLengthErrorMessage)
    }

    return try {
        // A new formatter per call shares no SimpleDateFormat between calls; non-lenient parsing
        // rejects impossible dates such as 02301990 instead of rolling them into March.
        val format = SimpleDateFormat("MMddyyyy", Locale.US)
        format.isLenient = false
        // A null result and a ParseException both give invalidDateErrorMessage;
        // additionalValidation's result is returned as is.
        format.parse(date)?.let(additionalValidation) ?: ValidationResult.Invalid(invalidDateErrorMessage)
    } catch (e: ParseException) {
        ValidationResult.Invalid(invalidDateErrorMessage)
    }
}

private object DateVisualTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        // Shows the typed digits followed by the rest of the lowercase format mask, as MM/dd/yyyy.
        val enteredDigits = text.text.take(8)
        // maskedText always has eight characters: for "0923" it is "0923" followed by a faded
        // "yyyy".
        val maskedText = buildAnnotatedString {
            append(enteredDigits)
            withStyle(style = SpanStyle(color = Color.Black.copy(alpha = 0.35f))) {
                val remainingFormat = "MMddyyyy".substring(enteredDigits.length)
                append(remainingFormat.lowercase())
            }
        }
        // AnnotatedString.subSequence keeps span styles, so the placeholder stays faded after
        // slashes are inserted, giving "09/23/yyyy".
        val displayText = buildAnnotatedString {
            append(maskedText.subSequence(0, 2))
            append('/')
            append(maskedText.subSequence(2, 4))
            append('/')
            append(maskedText.subSequence(4, 8))
        }

        return TransformedText(
            text = displayText,
            offsetMapping = object : OffsetMapping {
                override fun originalToTransformed(offset: Int): Int =
                    digitMap.originalToTransformed(offset)

                // Clamping keeps a tap on the placeholder from moving the cursor past the typed
                // digits: with "0923", displayed 9 gives raw 7, clamped to 4.
                override fun transformedToOriginal(offset: Int): Int =
                    digitMap.transformedToOriginal(offset).coerceAtMost(enteredDigits.length)
            }
        )
    }
}
