/*
 * Shows a title and message from the arguments with a single OK button. Both the button and
 * cancelling report through sendResult to the listener BaseDialogFragment finds.
 */
package app.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf

/**
 * Explains why a permission is needed before the system asks for it. Closing it answers
 * [Activity.RESULT_OK], cancelling it [Activity.RESULT_CANCELED]; either way the waiting check goes
 * on to the permission request.
 */
class PermissionRationaleDialog : BaseDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The arguments come only from newInstance; without them, requireArguments throws.
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString(KEY_TITLE))
            .setMessage(args.getString(KEY_MESSAGE))
            .setPositiveButton(android.R.string.ok) { _, _ -> sendResult(Activity.RESULT_OK) }
            .create()
    }

    override fun onCancel(dialog: DialogInterface) {
        // super.onCancel runs first, then RESULT_CANCELED is sent. The OK button dismisses rather
        // than cancels, so each close sends only one result.
        super.onCancel(dialog)
        sendResult(Activity.RESULT_CANCELED)
    }

    companion object {
        private const val KEY_MESSAGE = "message"
        private const val KEY_TITLE = "title"

        fun newInstance(message: String, title: String): PermissionRationaleDialog =
            PermissionRationaleDialog().apply {
                arguments = bundleOf(KEY_MESSAGE to message, KEY_TITLE to title)
            }
    }
}
