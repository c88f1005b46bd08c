/*
 * Terms sheet on the login path that shows text from the terms LiveData of
 * TermsConditionsViewModel. The toolbar gets the terms title, and each emitted value replaces the
 * loading spinner with either the terms or an error message.
 */
package app.ui.legal

import android.os.Bundle
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.ui.binding.TermsSheetBinding
import com.zalrolin.android.R
import com.zalrolin.android.features.about.TermsConditionsViewModel

class LoginTermsConditionsFragment : Hilt_LoginTermsConditionsFragment<TermsSheetBinding>(R.layout.view_login_terms_conditions) {
    private val viewModel by viewModels<TermsConditionsViewModel>()

    override fun bindContentView(view: View): TermsSheetBinding {
        return TermsSheetBinding.bind(view)
    }

    private fun onTermsLoaded(spanned: Spanned?) {
        views.loadingSpinner.isGone = true
        with(views.includeTermsSheetSubheading) {
            // A null or blank result shows the error subheading. Otherwise the subheading keeps
            // whatever state the layout gives it.
            if (spanned.isNullOrBlank()) {
                text = getString(R.string.terms_error_subhead)
                isVisible = true
            }
        }
        with(views.includeTermsSheetBody) {
            if (spanned.isNullOrBlank()) {
                text = getString(R.string.terms_error)
            } else {
                text = spanned
                movementMethod = LinkMovementMethod.getInstance()
            }

            // The body is shown in both cases, so a failed load still displays the terms_error
            // text.
            isVisible = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(getString(R.string.terms_conditions))
        viewModel.terms.observe(this, ::onTermsLoaded)
    }
}
