/*
 * Bundles what a text input needs: label, field state, input type, required flag, display
 * transformation, keyboard options, and a filter mapping old and new text to accepted text.
 */
package ui.input

import androidx.compose.ui.text.input.VisualTransformation
import form.validation.FormFieldState
import androidx.compose.foundation.text.KeyboardOptions

data class TextInputConfig(
    val label: String,
    val inputState: FormFieldState,
    val inputType: TextInputType,
    val isRequired: Boolean = false,
    val visualTransformation: VisualTransformation = VisualTransformation.None,
    val textFilter: (String, String) -> String = { _, new -> new },
    val keyboardOptions: KeyboardOptions = KeyboardOptions.Default
) {

    // Prints the class as Input rather than TextInputConfig.
    override fun toString(): String =
        "Input(label=$label, inputState=$inputState, inputType=$inputType, isRequired=$isRequired" +
                ", visualTransformation=$visualTransformation, textFilter=$textFilter, keyboardOptions=$keyboardOptions)"
}
