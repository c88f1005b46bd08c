/*
 * Zero-argument callback that forwards the end of a step to the view model's onStepComplete.
 */
package com.zalrolin.android.ui.auth.registration

internal class StepCompleteHandler(private val viewModel: RegistrationViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onStepComplete()
    }
}
