/*
 * Builds SSN input fields: SsnInput picks a four- or nine-character field, and each field pairs a
 * filter that trims edits with a visual transformation chosen from focus, content and a mask flag.
 * The mask flag is remembered per field and flipped by the lock button in the trailing slot, which
 * rebuilds the transformation. With the flag off, a focused or non-empty field shows dots; with it
 * on, the four-character field shows plain text and the nine-character field shows a padded
 * XXX-XX-XXXX layout.
 */
package app.compose.samples

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.funding.LockStateIcon
import app.util.emptyString
import com.zalrolin.android.R
import form.validation.FormFieldState

/**
 * Filters handed over as onValueChange; each takes the old and new text and returns the text to
 * keep.
 */
private val ssn9Transform: (String, String) -> String = Ssn9Filter
private val ssn4Transform: (String, String) -> String = Ssn4Filter
private val offsetMapping = SsnOffsetMapping()

/**
 * Four-character field: the filter caps input at four characters and the visual only switches
 * between dots and plain text, with no dashes.
 */
@Composable
fun Ssn4TextField(
  label: String,
  modifier: Modifier = Modifier,
  state: FormFieldState = remember {
    FormFieldState(
      initialValue = String.emptyString()
    )
  },
  imeAction: ImeAction = ImeAction.Default,
  keyboardActions: KeyboardActions,
  content: @Composable () -> Unit = {}
) {
  // Starts false, so a focused or non-empty field shows dots until the lock button is pressed.
  var mask by remember { mutableStateOf(false) }
  val visual = buildSsn4Visual(state, mask)
  val trailingToggle: @Composable () -> Unit = {
    MaskToggleButton(
      isMasked = mask,
      onToggle = { mask = !mask },
      content = content
    )
  }
  val keyboardOptions = KeyboardOptions(
    keyboardType = KeyboardType.Text,
    imeAction = imeAction
  )

  TextFieldWithSupportText(
    label = label,
    modifier = modifier,
    state = state,
    onValueChange = ssn4Transform,
    keyboardOptions = keyboardOptions,
    keyboardActions = keyboardActions,
    visualTransformation = visual,
    trailingIcon = trailingToggle
  )
}

/**
 * Nine-character field; unlike the four-character one, keyboardActions has a default, and unhidden
 * text gets the dashed layout.
 */
@Composable
fun Ssn9TextField(
  label: String,
  modifier: Modifier = Modifier,
  state: FormFieldState = remember {
    FormFieldState(
      initialValue = String.emptyString()
    )
  },
  imeAction: ImeAction = ImeAction.Default,
  keyboardActions: KeyboardActions = KeyboardActions.Default,
  content: @Composable () -> Unit = {}
) {
  var mask by remember { mutableStateOf(false) }
  val visual = buildSsn9Visual(state, mask)
  val trailingToggle = @Composable {
    MaskToggleButton(
      isMasked = mask,
      onToggle = { mask = !mask },
      content = content
    )
  }
  val keyboardOptions = KeyboardOptions(
    keyboardType = KeyboardType.Text,
    imeAction = imeAction
  )

  TextFieldWithSupportText(
    label = label,
    modifier = modifier,
    state = state,
    onValueChange = ssn9Transform,
    keyboardOptions = keyboardOptions,
    keyboardActions = keyboardActions,
    visualTransformation = visual,
    trailingIcon = trailingToggle,
  )
}

/**
 * Chooses the field by ssn4; the default label is read from the matching string resource, so a
 * passed label replaces either one.
 */
@Composable
fun SsnInput(
  modifier: Modifier = Modifier,
  state: FormFieldState = remember {
    FormFieldState(
      initialValue = String.emptyString()
    )
  },
  ssn4: Boolean = true,
  imeAction: ImeAction = ImeAction.Default,
  keyboardActions: KeyboardActions = KeyboardActions.Default,
  label: String = if (ssn4) {
    stringResource(R.string.registration_account_step_ssn4_label)
  } else {
    stringResource(R.string.registration_account_step_ssn9_label)
  },
  content: @Composable () -> Unit = {}
) {
  if (ssn4) {
    Ssn4TextField(
      label = label,
      modifier = modifier,
      state = state,
      keyboardActions = keyboardActions,
      imeAction = imeAction,
      content = content,
    )
  } else {
    Ssn9TextField(
      label = label,
      modifier = modifier,
      state = state,
      keyboardActions = keyboardActions,
      imeAction = imeAction,
      content = content,
    )
  }
}

@Composable
private fun MaskToggleButton(
  isMasked: Boolean,
  onToggle: () -> Unit,
  content: @Composable () -> Unit
) {
  // Lays the lock button and any caller content side by side at the end edge, with 12 dp of end
  // padding.
  Row(
    modifier = Modifier
      .padding(end = 12.dp),
    horizontalArrangement = Arrangement.End,
    verticalAlignment = Alignment.CenterVertically
  ) {
    IconButton(
      onClick = onToggle
    ) {
      LockStateIcon(isMasked)
    }
    content()
  }
}

@Composable
private fun buildSsn4Visual(
  state: FormFieldState,
  isMasked: Boolean
): VisualTransformation {
  // Kept across recompositions and rebuilt only when focus or the mask flag changes.
  return remember(state.isFocused, isMasked) {
    // True when focused or holding text; an empty unfocused field gets no transformation.
    val placeholderActive = state.isFocused || state.value.isNotEmpty()

    when {
      !placeholderActive -> VisualTransformation.None
      // Flag off means hidden: every character is drawn as a black circle.
      !isMasked -> PasswordVisualTransformation('\u25cf')
      else -> VisualTransformation.None
    }
  }
}

@Composable
private fun buildSsn9Visual(
  state: FormFieldState,
  isMasked: Boolean
): VisualTransformation {
  return remember(state.isFocused, isMasked) {
    val placeholderActive = state.isFocused || state.value.isNotEmpty()

    when {
      !placeholderActive -> VisualTransformation.None
      !isMasked -> PasswordVisualTransformation('\u25cf')
      // Flag on: unfocused pads with spaces, focused pads with underscores, e.g. focused "1234"
      // shows as 123-4_-____.
      !state.isFocused -> buildSsnFormatVisual(char = " ")
      else -> buildSsnFormatVisual(char = "_")
    }
  }
}

// Pads the digits to nine characters with the placeholder (dimmed) and shows them as XXX-XX-XXXX.
private fun buildSsnFormatVisual(char: String): VisualTransformation = VisualTransformation { text ->
  val raw = text.text
  // Keeps at most nine characters; substring(0..8) includes index 8.
  val truncated = if (raw.length >= 9) raw.substring(0..8) else raw

  val ssnPlaceholder = char
  // Black at 35% alpha dims only the placeholder pad, not the typed characters.
  val secondaryColor = Color.Black.copy(alpha = 0.35f)

  val withSecondary = buildAnnotatedString {
    append(truncated)
    withStyle(SpanStyle(color = secondaryColor)) {
      // Never negative since truncated has at most nine characters; with a one-character
      // placeholder withSecondary is exactly nine long, so the slices below stay in range.
      val padCount = 9 - truncated.length
      val pad = ssnPlaceholder.repeat(padCount)
      append(pad)
    }
  }

  // Slices 0-3, 3-5 and 5-9 give the 3-2-4 groups, keeping the dim span on the pad characters.
  val formatted = buildAnnotatedString {
    append(withSecondary.subSequence(0, 3))
    append("-")
    append(withSecondary.subSequence(3, 5))
    append("-")
    append(withSecondary.subSequence(5, 9))
  }

  // Output is always 11 characters with dashes at 3 and 6, which SsnOffsetMapping relies on even
  // when fewer digits were typed. A place in the placeholder maps back to the end of the digits.
  TransformedText(formatted, object : OffsetMapping {
    // Original offsets past 8 map to 11, the end of the formatted text; e.g. offset 4 maps to 5,
    // just after "4" in 123-4_.
    override fun originalToTransformed(offset: Int): Int = offsetMapping.originalToTransformed(offset)

    override fun transformedToOriginal(offset: Int): Int =
      offsetMapping.transformedToOriginal(offset).coerceAtMost(truncated.length)
  })
}
