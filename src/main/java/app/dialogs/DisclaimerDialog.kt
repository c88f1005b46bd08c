/*
 * Builds an AlertDialog from a title and message that newInstance stores in the arguments; the OK
 * button has no listener, so pressing it only dismisses the dialog.
 */
package app.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf

/**
 * Shows a disclaimer text under a title, closed with OK.
 */
class DisclaimerDialog : AppCompatDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws if the dialog was created without newInstance. Keeping the text
        // in the arguments lets the dialog rebuild it after recreation.
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString(KEY_TITLE))
            .setMessage(args.getString(KEY_MESSAGE))
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }

    companion object {
        private const val KEY_MESSAGE = "message"
        private const val KEY_TITLE = "title"

        fun newInstance(message: String, title: String): DisclaimerDialog =
            DisclaimerDialog().apply {
                arguments = bundleOf(KEY_MESSAGE to message, KEY_TITLE to title)
            }
    }
}
