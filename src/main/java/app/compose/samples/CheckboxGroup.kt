/*
 * Renders a masked text field with a show/hide toggle and an optional list of labelled
 * requirements. A remembered expanded flag, flipped by the trailing button, picks both the visual
 * transformation and the toggle icon on the next recomposition. The checkboxes map travels through
 * the errorContent slot into RequirementsList, which draws one RequirementRow per entry, each
 * choosing its icon from a nullable Boolean. Caller content sits after the toggle in the same
 * trailing row.
 */
package app.compose.samples

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.funding.InvalidFieldIcon
import app.funding.ValidFieldCircleIcon
import app.funding.PasswordVisibilityIcon
import app.funding.ValidFieldCheckIcon
import app.util.empty
import form.validation.FormFieldState

/**
 * The default fieldState is remembered, so a caller that omits it still keeps one state across
 * recompositions; labelText becomes the heading above the requirements.
 */
@Composable
fun CheckboxGroup(
    label: String,
    modifier: Modifier = Modifier,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    labelText: String = String.empty(),
    checkboxes: Map<String, Boolean?> = emptyMap(),
    fieldState: FormFieldState = remember { FormFieldState("") },
    content: @Composable () -> Unit = {}
) {
    // Starts false, so the field first appears masked.
    var expanded by remember { mutableStateOf(false) }

    // Plain text while revealed, otherwise masked with bullet characters
    val visualTransformation =
        if (expanded) VisualTransformation.None else PasswordVisualTransformation('\u25cf')
    // copy keeps the caller's other keyboard options but always replaces keyboardType with
    // Password.
    val passwordKeyboardOptions = keyboardOptions.copy(keyboardType = KeyboardType.Password)
    val inputFilter = maxLengthFilter(64)

    FormTextField(
        label,
        modifier,
        fieldState,
        inputFilter,
        keyboardOptions = passwordKeyboardOptions,
        keyboardActions = keyboardActions,
        visualTransformation = visualTransformation,
        trailingIcon = {
            Row(
                modifier = Modifier.padding(end = 12.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(onClick = { expanded = !expanded }) {
                    PasswordVisibilityIcon(expanded)
                }
                content()
            }
        },
        errorContent = {
            if (checkboxes.isNotEmpty()) {
                RequirementsList(labelText, checkboxes)
            }
        }
    )
}

@Composable
private fun RequirementsList(title: String, requirements: Map<String, Boolean?>) {
    Column(modifier = Modifier.padding(start = 16.dp, bottom = 32.dp)) {
        Row {
            Text(title, Modifier.padding(bottom = 12.dp))
        }
        // Rows follow the map's iteration order, and since keys are unique no requirement text
        // repeats.
        for ((text, satisfied) in requirements) {
            RequirementRow(text, satisfied)
        }
    }
}

@Composable
private fun RequirementRow(text: String, satisfied: Boolean?) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Three states: null draws the neutral circle, true the check, false the invalid icon.
        when (satisfied) {
            null -> ValidFieldCircleIcon()
            true -> ValidFieldCheckIcon()
            false -> InvalidFieldIcon()
        }
        Text(
            text,
            Modifier.padding(start = 16.dp),
            color = LocalContentColor.current.copy(alpha = 0.5f)
        )
    }
}
