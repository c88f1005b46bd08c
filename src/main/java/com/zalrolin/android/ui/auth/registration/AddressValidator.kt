/*
 * Wraps the view model's address check as an (InputState) -> InputValidation function, so a form
 * field can hold it as a plain validator lambda.
 */
package com.zalrolin.android.ui.auth.registration

import com.zalrolin.android.ui.common.forms.state.InputState
import com.zalrolin.android.ui.common.forms.state.InputValidation

internal class AddressValidator(private val viewModel: RegistrationViewModel) : (InputState) -> InputValidation {
    override fun invoke(state: InputState): InputValidation = viewModel.validateAddress(state)
}
