/*
 * Reads its texts, button resource and optional link from the arguments set by one of two
 * factories, then builds an AlertDialog whose buttons report through sendResult. A link button
 * appears only when linkButtonText was stored, so newInstance gives one button and newLinkInstance
 * gives two. Results reach whichever listener BaseDialogFragment finds, with the request code set
 * beforehand.
 */
package app.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf

/**
 * A message dialog with its own button and, optionally, a button that hands back a link.
 * The own button answers [Activity.RESULT_OK] without data. The link button answers
 * [Activity.RESULT_CANCELED] with the link, read back with [getLink]; cancelling answers
 * [Activity.RESULT_CANCELED] without data.
 */
class LinkDialogFragment : BaseDialogFragment() {

    /**
     * These getters read the arguments on every call, so they still work after recreation; a
     * missing message or title becomes empty text.
     */
    private val message: String get() = requireArguments().getString(KEY_MESSAGE).orEmpty()
    private val title: String get() = requireArguments().getString(KEY_TITLE).orEmpty()
    /**
     * A missing resource id reads as 0.
     */
    private val buttonTextRes: Int get() = requireArguments().getInt(KEY_BUTTON_TEXT_RES)
    private val linkButtonText: String? get() = requireArguments().getString(KEY_LINK_BUTTON_TEXT)
    private val link: String? get() = requireArguments().getString(KEY_LINK)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)

        val linkText = linkButtonText
        // When a link is present, its text takes the positive slot and the dialog's own button
        // moves to the negative slot.
        if (linkText != null) {
            // link may be null if newLinkInstance was given null; the extra then holds null and
            // getLink returns null.
            builder.setPositiveButton(linkText) { _, _ ->
                sendResult(Activity.RESULT_CANCELED, Intent().putExtra(EXTRA_LINK, link))
            }
            builder.setNegativeButton(buttonTextRes) { _, _ -> sendResult(Activity.RESULT_OK) }
        } else {
            builder.setPositiveButton(buttonTextRes) { _, _ -> sendResult(Activity.RESULT_OK) }
        }
        return builder.create()
    }

    /**
     * Runs on back press or an outside touch. A button click dismisses the dialog without
     * cancelling it, so each close sends only one result.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        sendResult(Activity.RESULT_CANCELED)
    }

    companion object {
        private const val KEY_MESSAGE = "message"
        private const val KEY_TITLE = "title"
        private const val KEY_BUTTON_TEXT_RES = "buttonTextRes"
        private const val KEY_LINK_BUTTON_TEXT = "linkButtonText"
        private const val KEY_LINK = "link"
        private const val EXTRA_LINK = "com.zalrolin.android.dialog_link"

        fun newInstance(message: String, title: String, @StringRes buttonTextRes: Int): LinkDialogFragment =
            LinkDialogFragment().apply {
                arguments = bundleOf(
                    KEY_MESSAGE to message,
                    KEY_TITLE to title,
                    KEY_BUTTON_TEXT_RES to buttonTextRes
                )
            }

        fun newLinkInstance(
            message: String,
            title: String,
            @StringRes buttonTextRes: Int,
            linkButtonText: String,
            link: String?
        ): LinkDialogFragment =
            LinkDialogFragment().apply {
                arguments = bundleOf(
                    KEY_MESSAGE to message,
                    KEY_TITLE to title,
                    KEY_BUTTON_TEXT_RES to buttonTextRes,
                    KEY_LINK_BUTTON_TEXT to linkButtonText,
                    KEY_LINK to link
                )
            }

        /**
         * Null when the result did not come from the link button.
         */
        fun getLink(data: Intent): String? = data.getStringExtra(EXTRA_LINK)
    }
}
