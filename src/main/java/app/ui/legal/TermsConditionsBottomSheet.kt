/*
 * Bottom sheet that shows terms text and an optional subheading, both passed through newInstance
 * into the fragment arguments. On view creation, it sets the toolbar to the terms title and hides
 * the subheading when no usable title was given. It then puts the terms into the body with a link
 * movement method.
 */
package app.ui.legal

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import app.ui.binding.TermsSheetBinding
import com.zalrolin.android.R

/**
 * A dialog that shows terms text with an optional title
 */
class TermsConditionsBottomSheet : Hilt_TermsConditionsBottomSheet<TermsSheetBinding>(R.layout.view_terms_conditions) {

    companion object {
        val tag = TermsConditionsBottomSheet::class.java.simpleName

        private const val TERMS_KEY = "TERMS"
        private const val TITLE_KEY = "TITLE"

        fun newInstance(terms: String, title: String): TermsConditionsBottomSheet {
            return TermsConditionsBottomSheet().apply {
                arguments = bundleOf(
                    TERMS_KEY to terms,
                    TITLE_KEY to title
                )
            }
        }
    }

    /**
     * Both arguments are read lazily, once per instance, and are null when their key was never
     * set.
     */
    private val termsArg by lazy {
        arguments?.getString(TERMS_KEY)
    }

    private val titleArg by lazy {
        arguments?.getString(TITLE_KEY)
    }

    private val title: String?
        get() = titleArg

    private val terms: String?
        get() = termsArg

    override fun bindContentView(view: View): TermsSheetBinding {
        return TermsSheetBinding.bind(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbarTitle(getString(R.string.terms_conditions))

        val subheading = views.includeTermsSheetSubheading
        title.apply {
            // For example, a title of "  " counts as blank, so the subheading is hidden rather
            // than shown with empty-looking text.
            if (this == null || isBlank()) {
                subheading.isGone = true
            } else {
                subheading.text = title
            }
        }

        views.includeTermsSheetBody.apply {
            text = terms
            movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
