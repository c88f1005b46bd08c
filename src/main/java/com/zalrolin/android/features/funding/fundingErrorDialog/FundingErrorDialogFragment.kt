/*
 * Shows funding errors in a dark bottom sheet that is built through two factories. The factories
 * pack the texts into the fragment arguments and attach click handlers directly on the instance.
 * onCreate copies the arguments into fields, and onViewCreated pushes them into the funding error
 * view, hiding the secondary message and the button when their argument was left out. Listeners
 * are not stored in the bundle, so they exist only on the instance a factory returned.
 */
package com.zalrolin.android.features.funding.fundingErrorDialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.zalrolin.android.R
import app.ui.binding.FundingErrorBinding
import app.dialogs.ViewBindingBottomSheet
import app.dialogs.ViewBoundBottomSheetDialogFragment.Companion.ToolbarStyle
import funding.FundingMethodUi
import app.util.emptyString
import app.util.setDialNumber

class FundingErrorDialogFragment :
    ViewBindingBottomSheet<FundingErrorBinding>(R.layout.view_error_bottom_sheet) {

    /**
     * Assigned only from arguments in onCreate and read in onViewCreated, so the fragment must be
     * created through a factory that sets both; a lateinit field that was never assigned throws
     * when read.
     */
    private lateinit var title: String
    private lateinit var message: String
    /**
     * Optional values stay null when getBundleInfo skipped their key, and onViewCreated turns that
     * null into hidden or fallback UI.
     */
    private var errorHeading: String? = null
    private var extraMessage: String? = null
    private var errorViewTitle: String? = null
    private var button: String? = null
    /**
     * Handed to the error view only inside onViewCreated, so it has to be set before the view is
     * created to take effect.
     */
    private var buttonClickListener: ((View) -> Unit)? = null

    override var onCloseCallback: (() -> Unit)? = null

    override val toolbarStyle: ToolbarStyle = ToolbarStyle.DARK

    companion object {
        /**
         * These keys are shared by getBundleInfo and onCreate, so both sides must change together
         * or the round trip breaks.
         */
        private const val BUNDLE_TITLE = "ARG_TITLE"
        private const val BUNDLE_ERROR_HEADING = "ARG_ERROR_HEADING"
        private const val BUNDLE_MESSAGE = "ARG_MESSAGE"
        private const val BUNDLE_EXTRA_MESSAGE = "ARG_EXTRA_MESSAGE"
        private const val BUNDLE_ERROR_VIEW_TITLE = "ARG_ERROR_VIEW_TITLE"
        private const val BUNDLE_BUTTON = "ARG_BUTTON"

        /**
         * Both strings insert the method's display name, and the message also embeds the customer
         * service phone number, which is the same string the button dials.
         */
        fun createInvalidAccountDialog(
            context: Context,
            fundingMethod: FundingMethodUi
        ): FundingErrorDialogFragment {
            val dialog = FundingErrorDialogFragment()

            val title = context.getString(
                R.string.funding_issue_title,
                context.getString(fundingMethod.titleResId)
            )
            val errorHeading = context.getString(R.string.funding_invalid_account)
            val message = context.getString(
                R.string.funding_invalid_account_message,
                context.getString(fundingMethod.titleResId),
                context.getString(R.string.customer_service_phone)
            )

            // No errorViewTitle is passed here, so the error view's title falls back to
            // errorHeading.
            dialog.arguments = dialog.getBundleInfo(
                title,
                errorHeading,
                message,
                extraMessage = context.getString(R.string.funding_contact_customer_service),
                button = context.getString(R.string.call_now)
            )

            // The intent is prepared up front with the phone string and started only when the
            // button is tapped; startActivity is called on the dialog itself.
            val phoneIntent = Intent()
            phoneIntent.setDialNumber(context.getString(R.string.customer_service_phone))
            dialog.setOnButtonClickListener {
                dialog.startActivity(phoneIntent)
            }
            return dialog
        }

        /**
         * The method name serves as both toolbar title and heading, while errorViewTitle overrides
         * the view title: for a method named Card, the toolbar shows Card and the error view shows
         * Card Unavailable.
         */
        fun createServiceUnavailableDialog(
            context: Context,
            fundingMethod: FundingMethodUi,
            message: String,
            extraMessage: String?
        ): FundingErrorDialogFragment {
            val title = context.getString(fundingMethod.titleResId)
            val dialog = FundingErrorDialogFragment()
            dialog.arguments = dialog.getBundleInfo(
                title,
                title,
                message,
                extraMessage,
                errorViewTitle = "$title Unavailable",
                button = context.getString(R.string.funding_service_unavailable_button)
            )

            // Closing the sheet and tapping its button both navigate to the funding method list
            // destination.
            dialog.setOnCloseListener {
                dialog.findNavController().navigate(R.id.fundingMethodListFragment, null)
            }
            dialog.setOnButtonClickListener {
                dialog.findNavController().navigate(R.id.fundingMethodListFragment, null)
            }
            return dialog
        }
    }

    /**
     * Mandatory values are always written; optional ones are added only when non-null, so onCreate
     * finds no key for them and leaves the matching field null.
     */
    private fun getBundleInfo(
        title: String,
        errorHeading: String,
        message: String,
        extraMessage: String? = null,
        errorViewTitle: String? = null,
        button: String? = null
    ) = Bundle().apply {
        putString(BUNDLE_TITLE, title)
        putString(BUNDLE_ERROR_HEADING, errorHeading)
        putString(BUNDLE_MESSAGE, message)
        extraMessage?.let { putString(BUNDLE_EXTRA_MESSAGE, it) }
        errorViewTitle?.let { putString(BUNDLE_ERROR_VIEW_TITLE, it) }
        button?.let { putString(BUNDLE_BUTTON, it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each field is assigned only when its key is present, so missing optional keys keep their
        // null defaults.
        arguments?.run {
            getString(BUNDLE_TITLE)?.apply { title = this }
            getString(BUNDLE_MESSAGE)?.apply { message = this }
            getString(BUNDLE_EXTRA_MESSAGE)?.apply { extraMessage = this }
            getString(BUNDLE_ERROR_VIEW_TITLE)?.apply { errorViewTitle = this }
            getString(BUNDLE_ERROR_HEADING)?.apply { errorHeading = this }
            getString(BUNDLE_BUTTON)?.apply { button = this }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbarTitle(title)

        with(views) {
            fundingError.apply {
                mainMessage = message
                (errorViewTitle ?: errorHeading)?.apply { fundingError.title = this }
                // Visibility follows whether the value exists, and hidden texts receive an empty
                // string instead of null.
                secondaryMessageIsVisible = extraMessage != null
                secondaryMessage = extraMessage ?: String.emptyString()
                buttonIsVisible = button != null
                buttonText = button ?: String.emptyString()
                setButtonClickListener(buttonClickListener)
            }
        }
    }

    /**
     * Writes the onCloseCallback property declared by the base class, replacing any callback set
     * earlier.
     */
    fun setOnActionListener(callback: (() -> Unit)?) {
        this.onCloseCallback = callback
    }

    fun setOnButtonClickListener(clickListener: ((View) -> Unit)?) {
        buttonClickListener = clickListener
    }

    override fun bindContentView(view: View): FundingErrorBinding = FundingErrorBinding.bind(view)
}
