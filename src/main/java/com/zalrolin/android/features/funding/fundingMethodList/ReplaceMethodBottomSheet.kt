/*
 * Asks the user to confirm replacing a funding method, whose name createInstance stores in the
 * arguments and onViewCreated puts into the description text. Each button records the choice in
 * doReplace and then dismisses. onDismiss passes that flag to the callback from
 * setOnCloseListener, and nothing is reported if no callback was set.
 */
package com.zalrolin.android.features.funding.fundingMethodList

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.ui.binding.FundingMethodReplaceBinding
import com.zalrolin.android.R
import app.dialogs.ViewBindingBottomSheet

class ReplaceMethodBottomSheet : ViewBindingBottomSheet<FundingMethodReplaceBinding>(R.layout.include_funding_replace) {
    companion object {
        val TAG: String = ReplaceMethodBottomSheet::class.java.simpleName
        fun createInstance(displayName: String) : ReplaceMethodBottomSheet {
            return ReplaceMethodBottomSheet().apply {
                arguments = bundleOf("DISPLAY_NAME" to displayName)
            }
        }
    }

    /**
     * Stays false unless confirm is tapped, so swiping the sheet away or pressing back reports
     * false.
     */
    private var doReplace = false
    private var onClose: ((Boolean) -> Unit)? = null

    /**
     * Read lazily, once arguments are attached; it is null if the key is absent.
     */
    private val displayName by lazy { arguments?.getString("DISPLAY_NAME") }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onClose?.invoke(doReplace)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarVisible(false)
        views.replaceDescription.text = getString(R.string.funding_replace_account, displayName)
        views.cancelButton.setOnClickListener {
            doReplace = false
            dismiss()
        }
        views.confirmButton.setOnClickListener {
            doReplace = true
            dismiss()
        }
    }

    override fun bindContentView(view: View): FundingMethodReplaceBinding =
        FundingMethodReplaceBinding.bind(view)

    fun setOnCloseListener(block: (Boolean) -> Unit) {
        onClose = block
    }
}
