/*
 * A settings prompt built entirely from its arguments bundle. newInstance packs the message, the
 * title and two button string resource ids into the arguments. onCreateDialog reads them back into
 * an AlertDialog, so the dialog can be rebuilt from the fragment's saved arguments after
 * recreation. Every answer funnels through sendResult to whatever target fragment the caller set.
 */
package dialogs

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf

/**
 * Asks the user to open the location or app settings. The answer goes to the target fragment's
 * onActivityResult with the target request code: [Activity.RESULT_OK] for the positive button,
 * [Activity.RESULT_CANCELED] for the negative button or a cancel.
 */
class LocationSettingsDialog : AppCompatDialogFragment() {

    /**
     * requireArguments throws if the fragment was created without arguments, so newInstance is the
     * expected way to build it. The title and message are read as strings and the buttons as
     * resource ids, matching how newInstance stores each key.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString(KEY_TITLE))
            .setMessage(args.getString(KEY_MESSAGE))
            .setPositiveButton(args.getInt(KEY_POSITIVE)) { _, _ -> sendResult(Activity.RESULT_OK) }
            .setNegativeButton(args.getInt(KEY_NEGATIVE)) { _, _ -> sendResult(Activity.RESULT_CANCELED) }
            .create()
    }

    /**
     * A button click dismisses the dialog without cancelling it, so this method and the negative
     * button never both report for one answer. Only a cancel such as back reaches this method.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        sendResult(Activity.RESULT_CANCELED)
    }

    @Suppress("DEPRECATION")
    private fun sendResult(resultCode: Int) {
        // With no target fragment set, the answer is dropped silently. The request code is
        // whatever the caller gave with setTargetFragment, and no Intent data is ever sent.
        targetFragment?.onActivityResult(targetRequestCode, resultCode, null)
    }

    companion object {
        private const val KEY_MESSAGE = "message"
        private const val KEY_TITLE = "title"
        private const val KEY_POSITIVE = "positiveButton"
        private const val KEY_NEGATIVE = "negativeButton"

        fun newInstance(
            message: String,
            title: String,
            @StringRes positiveButton: Int,
            @StringRes negativeButton: Int
        ): LocationSettingsDialog = LocationSettingsDialog().apply {
            arguments = bundleOf(
                KEY_MESSAGE to message,
                KEY_TITLE to title,
                KEY_POSITIVE to positiveButton,
                KEY_NEGATIVE to negativeButton
            )
        }
    }
}
