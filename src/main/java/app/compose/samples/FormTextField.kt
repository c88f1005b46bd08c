/*
 * Builds Material text fields for forms, each bound to a FormFieldState. The public overloads and
 * wrappers all end in the private TextFieldBuilder. The builder shows the state's value and sends
 * the stored old value with each proposed new value through an (old, new) -> String filter,
 * storing the filter's result back in the state. It also reports focus changes to the state and
 * scrolls the field into view after focus. By default a field counts as in error only while it is
 * unfocused and invalid, and the same rule decides when drawLabel shows the state's error message
 * below the field.
 */
package app.compose.samples

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

import app.funding.InvalidFieldIcon
import app.funding.ValidFieldCheckIcon
import app.util.EMPTY
import form.validation.FormFieldState
import form.validation.ValidationResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.input.TextInputConfig
import ui.input.TextInputType
import ui.theme.LocalExtendedColors
import ui.theme.resolveContentColor


/**
 * Draws an error message below a text field, if there is one.
 */
@Composable
private fun drawLabel(label: String?) {
    // A null label emits nothing, so the overloads pass null to hide the message without changing
    // the layout code.
    if (label != null) {
        // Text is given an explicit colour, so the provided error colour is used only as Material
        // Text's fallback when that colour is unspecified.
        CompositionLocalProvider(LocalContentColor provides MaterialTheme.colors.error) {
            // The text colour always comes from resolveContentColor on the error background, even
            // when that background is transparent and no box is drawn.
            val textColor = resolveContentColor(LocalExtendedColors.current.errorBackground)
            val startPadding = Modifier.padding(start = 16.dp)
            // Only draw a background box when the theme defines a visible one
            val labelModifier = if (LocalExtendedColors.current.errorBackground != Color.Transparent)
                // Modifier order matters: the 16dp start padding sits outside the background, and
                // the 4dp horizontal padding sits inside it. The box therefore starts 16dp in, and
                // the text sits 4dp inside the box.
                startPadding.background(LocalExtendedColors.current.errorBackground)
                    .padding(horizontal = 4.dp)
            else startPadding
            Text(label, labelModifier, textColor)
        }
    }
}


/**
 * Filled style whose text, cursor, indicator, icon and label colours all come from the content
 * colour resolved for backgroundColor. The error area comes from the required errorContent slot,
 * and isError is recomputed only when focus or validity changes.
 */
@Composable
fun FilledTextField(
    label: String,
    modifier: Modifier = Modifier,
    inputState: FormFieldState = remember { FormFieldState("") },
    onValueChange: (String, String) -> String = { _, new -> new },
    backgroundColor: Color = MaterialTheme.colors.surface,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    trailingIcon: @Composable () -> Unit = {},
    errorContent: @Composable () -> Unit,
    isError: Boolean = remember(inputState.isFocused, inputState.isValid) {
        // Example: focused and invalid gives false, and unfocused and invalid gives true, so a
        // field is marked in error only after the user leaves it.
        !inputState.isFocused && !inputState.isValid
    },
) {
    val contentColor = resolveContentColor(backgroundColor)
    // maxLines, readOnly and keyboardActions are not passed, so the builder's defaults apply:
    // Int.MAX_VALUE lines (not single-line), editable, default keyboard actions.
    TextFieldBuilder(
        label = label,
        inputState = inputState,
        colors = TextFieldDefaults.textFieldColors(
            textColor = contentColor,
            backgroundColor = backgroundColor,
            cursorColor = contentColor,
            focusedIndicatorColor = contentColor.copy(alpha = ContentAlpha.high),
            unfocusedIndicatorColor = contentColor.copy(alpha = 0.42f),
            leadingIconColor = contentColor.copy(alpha = 0.54f),
            trailingIconColor = contentColor.copy(alpha = 0.54f),
            focusedLabelColor = contentColor.copy(alpha = ContentAlpha.high),
            unfocusedLabelColor = contentColor.copy(alpha = ContentAlpha.medium),
            placeholderColor = contentColor.copy(alpha = ContentAlpha.medium)
        ),
        modifier = modifier,
        onValueChange = onValueChange,
        keyboardOptions = keyboardOptions,
        interactionSource = interactionSource,
        visualTransformation = visualTransformation,
        trailingIcon = trailingIcon,
        errorContent = errorContent,
        isError = isError
    )
}


/**
 * Takes errorMessage as a string instead of a slot, and every parameter after label has a default.
 * A call that gives no errorContent resolves to this overload, because the other one requires
 * errorContent.
 */
@Composable
fun FilledTextField(
    label: String,
    modifier: Modifier = Modifier,
    inputState: FormFieldState = remember { FormFieldState("") },
    onValueChange: (String, String) -> String = { _, new -> new },
    backgroundColor: Color = MaterialTheme.colors.surface,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    trailingIcon: @Composable () -> Unit = {},
    errorMessage: String? = remember(inputState.isFocused, inputState.isValid) {
        // The message is remembered under the same keys as isError, so it appears and disappears
        // together with the error state. When it is null, drawLabel draws nothing.
        if (!inputState.isFocused && !inputState.isValid) inputState.errorMessage else null
    },
    isError: Boolean = remember(inputState.isFocused, inputState.isValid) {
        !inputState.isFocused && !inputState.isValid
    },
) {
    // Wraps the message in drawLabel and hands it to the slot overload, so the colours and layout
    // match.
    FilledTextField(
        label = label,
        modifier = modifier,
        inputState = inputState,
        onValueChange = onValueChange,
        backgroundColor = backgroundColor,
        keyboardOptions = keyboardOptions,
        visualTransformation = visualTransformation,
        interactionSource = interactionSource,
        trailingIcon = trailingIcon,
        errorContent = { drawLabel(errorMessage) },
        isError = isError
    )
}


/**
 * Outlined form style: transparent background, primary indicator while focused, onSurface
 * otherwise. In the error state the floating label uses medium-alpha onSurface instead of the
 * default error colour. Defaults to one line, which the builder turns into singleLine.
 */
@Composable
fun FormTextField(
    label: String,
    modifier: Modifier = Modifier,
    inputState: FormFieldState = remember { FormFieldState("") },
    onValueChange: (String, String) -> String = { _, new -> new },
    readOnly: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    maxLines: Int = 1,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    visualTransformation: VisualTransformation = VisualTransformation.None,
    trailingIcon: (@Composable () -> Unit)? = null,
    errorContent: @Composable () -> Unit,
    isError: Boolean = remember(inputState.isFocused, inputState.isValid) {
        // Written as !(focused || valid), which is the same as !focused && !valid used elsewhere.
        !(inputState.isFocused || inputState.isValid)
    },
) {
    TextFieldBuilder(
        label = label,
        inputState = inputState,
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = Color.Transparent,
            focusedIndicatorColor = MaterialTheme.colors.primary,
            unfocusedIndicatorColor = MaterialTheme.colors.onSurface,
            errorLabelColor = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.medium)
        ),
        modifier = modifier,
        onValueChange = onValueChange,
        maxLines = maxLines,
        readOnly = readOnly,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        interactionSource = interactionSource,
        visualTransformation = visualTransformation,
        trailingIcon = trailingIcon,
        errorContent = errorContent,
        isError = isError
    )
}


/**
 * String-message counterpart of the slot overload above. Calls without errorContent land here.
 */
@Composable
fun FormTextField(
    label: String,
    modifier: Modifier = Modifier,
    inputState: FormFieldState = remember { FormFieldState("") },
    onValueChange: (String, String) -> String = { _, new -> new },
    readOnly: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    maxLines: Int = 1,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    visualTransformation: VisualTransformation = VisualTransformation.None,
    trailingIcon: (@Composable () -> Unit)? = null,
    errorMessage: String? = remember(inputState.isFocused, inputState.isValid) {
        if (!inputState.isFocused && !inputState.isValid) inputState.errorMessage else null
    },
    isError: Boolean = remember(inputState.isFocused, inputState.isValid) {
        !inputState.isFocused && !inputState.isValid
    },
) {
    // Same wrapping as the filled overload: the message becomes a drawLabel slot.
    FormTextField(
        label = label,
        modifier = modifier,
        inputState = inputState,
        onValueChange = onValueChange,
        readOnly = readOnly,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        maxLines = maxLines,
        interactionSource = interactionSource,
        visualTransformation = visualTransformation,
        trailingIcon = trailingIcon,
        errorContent = { drawLabel(errorMessage) },
        isError = isError
    )
}


/**
 * Wraps a Material TextField and its error content in one Column. The bring-into-view request
 * targets the whole Column, so the content below the field scrolls into view along with it.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun TextFieldBuilder(
    label: String,
    inputState: FormFieldState,
    colors: TextFieldColors,
    modifier: Modifier = Modifier,
    onValueChange: (String, String) -> String = { _, new -> new },
    maxLines: Int = Int.MAX_VALUE,
    readOnly: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    interactionSource: MutableInteractionSource,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    trailingIcon: (@Composable () -> Unit)? = null,
    errorContent: @Composable () -> Unit = {},
    isError: Boolean = false,
) {
    // The scope belongs to this composition, so a pending scroll is cancelled if the field leaves
    // the composition.
    val scope = rememberCoroutineScope()
    // Remembered so that the requester attached to the Column modifier is the same one
    // bringIntoView is later called on.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }

    Column(
        modifier = modifier
            .bringIntoViewRequester(bringIntoViewRequester)
            .onFocusEvent {
                // Give the keyboard time to open before scrolling the field into view
                if (it.hasFocus || it.isFocused) {
                    // Each focus event that has focus launches its own coroutine. Earlier pending
                    // ones are not cancelled.
                    scope.launch {
                        // Waits 250 ms so the keyboard has time to open before the scroll.
                        delay(250)
                        bringIntoViewRequester.bringIntoView()
                    }
                }
            }
    ) {
        // The filter's return value is what gets stored, so a filter can reject input by returning
        // the old value. Example: digitsOnlyFilter(4) with old "12" and new "12a345" stores
        // "1234". Focus is reported to the state from the TextField itself, while the scroll
        // listens on the Column.
        TextField(
            value = inputState.value,
            onValueChange = { newValue -> inputState.onValueChange(onValueChange(inputState.value, newValue)) },
            modifier = Modifier.fillMaxWidth()
                .onFocusChanged { focusState -> inputState.onFocusChanged(focusState.isFocused) }
                .padding(bottom = 2.dp),
            readOnly = readOnly,
            label = { Text(label, maxLines = 1, style = MaterialTheme.typography.caption) },
            trailingIcon = trailingIcon,
            isError = isError,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = maxLines == 1,
            maxLines = maxLines,
            interactionSource = interactionSource,
            shape = RectangleShape,
            colors = colors
        )
        // Drawn after the TextField inside the Column, so any message or support content appears
        // directly below the field.
        errorContent()
    }
}


/**
 * Shows a valid or error icon depending on the input state, or [defaultIcon] otherwise.
 */
@Composable
fun ValidationTrailingIcon(
    inputState: FormFieldState,
    showValidation: Boolean = !inputState.isFocused,
    defaultIcon: @Composable () -> Unit = {},
) {
    // Traced with the default showValidation (not focused): focused and empty shows defaultIcon.
    // Valid and non-empty shows the check even while focused. An unfocused, invalid field shows
    // the error icon, even when empty. Focused, invalid and non-empty falls through to
    // defaultIcon.
    if (!showValidation && inputState.value.isEmpty()) {
        defaultIcon()
    } else if (inputState.isValid && inputState.value.isNotEmpty()) {
        ValidFieldCheckIcon()
    } else if (!inputState.isValid && showValidation) {
        InvalidFieldIcon()
    } else {
        defaultIcon()
    }
}


/**
 * Three sample configs with the same label: an empty value, "sam", and "Robin" with a lambda that
 * returns ValidationResult.Invalid whatever it is given.
 */
val fieldSpecs = listOf(
    TextInputConfig("FIRST NAME", FormFieldState(""), TextInputType.TEXT),
    TextInputConfig("FIRST NAME", FormFieldState("sam"), TextInputType.TEXT),
    TextInputConfig(
        "FIRST NAME",
        FormFieldState("Robin", true, { ValidationResult.Invalid("Please enter a valid name") }),
        TextInputType.TEXT
    )
)

/** Strips every non-digit character from the new value. */
val digitsFilter: (String, String) -> String = { _, new -> Regex("\\D").replace(new, String.EMPTY) }

/**
 * Removes non-digits first, then cuts to length. Example: maxLength 3 and "a1b2c34" gives "1234",
 * then "123". A negative maxLength makes take throw IllegalArgumentException.
 */
fun digitsOnlyFilter(maxLength: Int): (String, String) -> String = { old, new ->
    digitsFilter(old, new).take(maxLength)
}

/**
 * Ignores the old value and keeps the first maxLength characters of the new one. Content is not
 * filtered, and a negative maxLength makes take throw.
 */
fun maxLengthFilter(maxLength: Int): (String, String) -> String = { _, new ->
    new.take(maxLength)
}

/** Trims the new value and, if [maxLength] is positive, cuts it to that length. */
fun trimmedFilter(maxLength: Int = 0): (String, String) -> String = { _, new ->
    val trimmed = new.trim()
    if (maxLength > 0) trimmed.take(maxLength) else trimmed
}


/**
 * [FormTextField] with its support text below: the field's error message while it is unfocused
 * and invalid, then [supportContent].
 */
@Composable
fun TextFieldWithSupportText(
    label: String,
    modifier: Modifier = Modifier,
    state: FormFieldState,
    onValueChange: (String, String) -> String = { _, new -> new },
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    trailingIcon: (@Composable () -> Unit)? = null,
    supportContent: @Composable () -> Unit = {},
) {
    // Passes an errorContent slot, so the slot overload is used and isError keeps its default
    // rule. The message condition here is evaluated on every composition rather than remembered.
    // Both the message and supportContent end up in the builder's Column, with the message above.
    FormTextField(
        label = label,
        modifier = modifier,
        inputState = state,
        onValueChange = onValueChange,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        visualTransformation = visualTransformation,
        trailingIcon = trailingIcon,
        errorContent = {
            drawLabel(if (!state.isFocused && !state.isValid) state.errorMessage else null)
            supportContent()
        }
    )
}


/**
 * The filled variant of [TextFieldWithSupportText], on the surface colour.
 */
@Composable
fun TextFieldWithSupport(
    label: String,
    modifier: Modifier = Modifier,
    state: FormFieldState,
    onValueChange: (String, String) -> String = { _, new -> new },
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    trailingIcon: @Composable () -> Unit = {},
    supportContent: @Composable () -> Unit = {},
) {
    // Same composition as TextFieldWithSupportText but through FilledTextField, so backgroundColor
    // defaults to the surface colour and drives all the content colours.
    FilledTextField(
        label = label,
        modifier = modifier,
        inputState = state,
        onValueChange = onValueChange,
        keyboardOptions = keyboardOptions,
        visualTransformation = visualTransformation,
        trailingIcon = trailingIcon,
        errorContent = {
            drawLabel(if (!state.isFocused && !state.isValid) state.errorMessage else null)
            supportContent()
        }
    )
}


/**
 * A form field whose input goes through [filter]; [clearButtonContent] is drawn at its end.
 */
@Composable
fun CdiTextField(
    label: String,
    modifier: Modifier = Modifier,
    state: FormFieldState,
    filter: (String, String) -> String = { _, new -> new },
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    clearButtonContent: @Composable () -> Unit = {},
) {
    // No errorContent is given, so this resolves to the string-message FormTextField overload, and
    // the default error message still appears below. The filter becomes onValueChange, and
    // clearButtonContent is passed as a non-null trailing icon.
    FormTextField(
        label = label,
        modifier = modifier,
        inputState = state,
        onValueChange = filter,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        trailingIcon = clearButtonContent
    )
}


/**
 * [TextFieldWithSupportText] labelled with [supportTextLabel], whose input goes through [filter].
 */
@Composable
fun CdiTextFieldWithSupport(
    supportTextLabel: String,
    modifier: Modifier = Modifier,
    state: FormFieldState,
    filter: (String, String) -> String = { _, new -> new },
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    trailingIcon: (@Composable () -> Unit)? = null,
) {
    // supportContent is left empty, so only the error message, shown while unfocused and invalid,
    // appears below the field.
    TextFieldWithSupportText(
        label = supportTextLabel,
        modifier = modifier,
        state = state,
        onValueChange = filter,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        trailingIcon = trailingIcon
    )
}
