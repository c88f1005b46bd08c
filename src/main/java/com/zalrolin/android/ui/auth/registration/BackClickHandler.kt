/*
 * Zero-argument callback that forwards a back click to the view model's onBackClicked.
 */
package com.zalrolin.android.ui.auth.registration

internal class BackClickHandler(private val viewModel: RegistrationViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onBackClicked()
    }
}
