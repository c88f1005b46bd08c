/*
 * Keeps the request code in the fragment arguments and looks up the listener only when a result is
 * sent, so both still hold after the fragment is recreated. Subclasses call sendResult from their
 * button and cancel handlers.
 */
package app.dialogs

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment

/**
 * A dialog that reports which button closed it. The result goes, with the request code set by
 * [setRequestCode], to the first [OnResultListener] among the parent fragment, the activity and the
 * application.
 */
abstract class BaseDialogFragment : AppCompatDialogFragment() {

    interface OnResultListener {
        fun onDialogResult(requestCode: Int, resultCode: Int, data: Intent?)
    }

    /**
     * Kept in the arguments, so a recreated dialog still answers with the same code.
     */
    private val requestCode: Int
        get() = arguments?.getInt(KEY_REQUEST_CODE, NO_REQUEST_CODE) ?: NO_REQUEST_CODE

    /**
     * Must be called before the dialog is shown, like any change to the arguments.
     */
    fun setRequestCode(requestCode: Int) {
        // Existing arguments are kept and the code is added to them; a new Bundle is created only
        // when none is set.
        arguments = (arguments ?: Bundle()).apply { putInt(KEY_REQUEST_CODE, requestCode) }
    }

    protected fun sendResult(resultCode: Int, data: Intent? = null) {
        // The parent fragment is checked first, then the activity, then the application; the first
        // match wins, and with no match the result is dropped. A code that was never set arrives
        // as -1.
        val listener = parentFragment as? OnResultListener
            ?: activity as? OnResultListener
            ?: activity?.application as? OnResultListener
        listener?.onDialogResult(requestCode, resultCode, data)
    }

    companion object {
        private const val KEY_REQUEST_CODE = "requestCode"
        private const val NO_REQUEST_CODE = -1
    }
}
