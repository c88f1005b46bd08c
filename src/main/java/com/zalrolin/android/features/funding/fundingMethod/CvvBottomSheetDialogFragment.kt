/*
 * Shows CVV help in a bottom sheet; the toolbar title and the visibility of the Amex CVV group
 * come from arguments packed by create. Both values are read lazily, on first use in
 * onViewCreated.
 */
package com.zalrolin.android.features.funding.fundingMethod

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.zalrolin.android.R
import app.ui.binding.CreditCardCvvDialogBinding
import app.dialogs.BaseBottomSheetFragment
import app.util.emptyString

class CvvBottomSheetDialogFragment :
    BaseBottomSheetFragment<CreditCardCvvDialogBinding>(R.layout.dialog_creditcard_cvv) {

    /**
     * Falls back to an empty title when the arguments or the key are missing.
     */
    private val title: String by lazy {
        arguments?.getString(BUNDLE_TITLE) ?: String.emptyString()
    }

    /**
     * getBoolean already returns false for a missing key, and the elvis operator covers null
     * arguments.
     */
    private val showAmexCvv: Boolean by lazy {
        arguments?.getBoolean(BUNDLE_SHOW_AMEX) ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(title)
        views.amexGroup.isVisible = showAmexCvv
    }

    override fun bindContentView(view: View): CreditCardCvvDialogBinding {
        return CreditCardCvvDialogBinding.bind(view)
    }

    companion object {
        private const val BUNDLE_TITLE = "title"
        private const val BUNDLE_SHOW_AMEX = "show_amex_cvv"

        fun create(showAmexCvv: Boolean, title: String): CvvBottomSheetDialogFragment {
            return CvvBottomSheetDialogFragment().apply {
                arguments = bundleOf(
                    BUNDLE_SHOW_AMEX to showAmexCvv,
                    BUNDLE_TITLE to title
                )
            }
        }
    }
}
