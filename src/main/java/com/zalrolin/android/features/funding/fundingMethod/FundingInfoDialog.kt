/*
 * Shows an informational bottom sheet with an optional toolbar title and a message that may carry
 * spans. createInstance stores both in arguments, and onViewCreated reads them lazily, enabling
 * link taps only for spannable messages.
 */
package com.zalrolin.android.features.funding.fundingMethod

import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.os.bundleOf
import com.zalrolin.android.R
import app.ui.binding.FundingInfoBinding
import app.dialogs.BaseBottomSheetFragment

class FundingInfoDialog :
    BaseBottomSheetFragment<FundingInfoBinding>(R.layout.dialog_funding_info) {

    private val title: String? by lazy {
        arguments?.getString(ARG_TITLE)
    }

    /**
     * Read as a CharSequence rather than a String so that styled text and links can reach the
     * view.
     */
    private val message: CharSequence? by lazy {
        arguments?.getCharSequence(ARG_MESSAGE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(views) {
            fundingInfoMessage.apply {
                text = message

                // LinkMovementMethod makes clickable spans respond to taps; it is set only for
                // SpannableString instances, so plain strings keep the default text handling.
                if (message is SpannableString) {
                    movementMethod = LinkMovementMethod.getInstance()
                }
            }
        }
        // The toolbar title is set only when a title argument exists.
        title?.apply { setToolbarTitle(this) }
    }

    override fun bindContentView(view: View): FundingInfoBinding {
        return FundingInfoBinding.bind(view)
    }

    companion object {
        private val TAG = FundingInfoDialog::class.java.simpleName
        private const val ARG_TITLE = "TITLE"
        private const val ARG_MESSAGE = "MESSAGE"

        fun createInstance(title: String, message: CharSequence): FundingInfoDialog {
            return FundingInfoDialog().apply {
                arguments = bundleOf(
                    ARG_TITLE to title,
                    ARG_MESSAGE to message
                )
            }
        }
    }
}
