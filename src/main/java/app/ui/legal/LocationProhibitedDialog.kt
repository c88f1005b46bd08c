/*
 * Bottom sheet shown when location is prohibited, with its dark-styled toolbar hidden once the
 * view exists. The description text comes from the application's sessionManager by key, and the
 * contact line embeds the customer service phone string. Callers register retry and dismiss
 * callbacks through the setters. The close button dismisses the sheet, while both the contact line
 * and the call button fire the retry callback.
 */
package app.ui.legal

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import app.dialogs.ViewBindingBottomSheet
import app.dialogs.ViewBoundBottomSheetDialogFragment.Companion.ToolbarStyle
import app.ui.binding.CallDialogBinding
import com.zalrolin.android.R
import com.zalrolin.android.ZalrolinApp

class LocationProhibitedDialog :
    ViewBindingBottomSheet<CallDialogBinding>(R.layout.dialog_location_prohibited) {
    /**
     * The listeners live only in this instance's fields, so a dialog that the system recreates
     * starts with both null until they are set again.
     */
    private var onRetryListener: (() -> Unit)? = null
    private var onDismissListener: (() -> Unit)? = null

    override val toolbarStyle: ToolbarStyle
        get() = ToolbarStyle.DARK

    override fun bindContentView(view: View): CallDialogBinding {
        return CallDialogBinding.bind(view)
    }

    fun setOnRetryListener(listener: (() -> Unit)?) {
        this.onRetryListener = listener
    }

    fun setOnDismissListener(listener: (() -> Unit)?) {
        this.onDismissListener = listener
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs the dismiss callback only when an activity is attached and not finishing. With no
        // activity, null == false evaluates to false, so the callback is skipped.
        if (activity?.isFinishing == false) {
            onDismissListener?.invoke()
        }
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws ClassCastException if the application is not a ZalrolinApp.
        val sessionManager = (requireActivity().application as ZalrolinApp).sessionManager
        val versionedText = sessionManager.getString("location_prohibited_error")
        setToolbarVisible(isVisible = false)
        views.apply {
            description.text = versionedText
            val customerServicePhone = getString(R.string.customer_service_phone)
            contactInfo.text = getString(R.string.location_questions, customerServicePhone)
            contactInfo.setOnClickListener(::onHelpClick)
            buttonDismiss.setOnClickListener(::onCloseClick)
            buttonCall.setOnClickListener(::onRetryClick)
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onHelpClick(view: View) {
        onRetryListener?.invoke()
    }

    private fun onRetryClick(view: View) {
        onRetryListener?.invoke()
    }
}
