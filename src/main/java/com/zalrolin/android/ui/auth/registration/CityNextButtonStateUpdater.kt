/*
 * Zero-argument callback that asks the view model to recompute whether the Next button is enabled.
 */
package com.zalrolin.android.ui.auth.registration

internal class CityNextButtonStateUpdater(private val viewModel: RegistrationViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.updateNextButtonEnableState()
    }
}
