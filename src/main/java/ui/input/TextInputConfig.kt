package ui.input

import c2.l0_2
import form.validation.FormFieldState
import g0.v_2

data class TextInputConfig(
    val label: String,
    val inputState: FormFieldState,
    val inputType: TextInputType,
    val isRequired: Boolean = false,
    val visualTransformation: l0_2 = l0_2.a.c(),
    val textFilter: (String, String) -> String = { _, new -> new },
    val keyboardOptions: v_2 = v_2.e.a()
) {

    // Every field is listed, including the lambda and the transformation objects.
    override fun toString(): String =
        "Input(label=$label, inputState=$inputState, inputType=$inputType, isRequired=$isRequired" +
                ", visualTransformation=$visualTransformation, textFilter=$textFilter, keyboardOptions=$keyboardOptions)"
}
