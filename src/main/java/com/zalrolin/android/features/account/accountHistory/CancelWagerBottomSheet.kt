/*
 * Bottom sheet, with its toolbar hidden, that asks the user to confirm cancelling a wager. Each
 * button reports the choice through the close listener, true for cancel and false for no, and then
 * dismisses the sheet.
 */
package com.zalrolin.android.features.account.accountHistory

import android.os.Bundle
import android.view.View
import com.zalrolin.android.R
import app.ui.binding.CancelWagerBinding
import app.dialogs.ViewBindingBottomSheet

class CancelWagerBottomSheet : ViewBindingBottomSheet<CancelWagerBinding>(R.layout.include_cancel_wager) {

    /**
     * The listener is not saved with the instance state, so a recreated sheet has none until it is
     * set again. With no listener, a tap only dismisses the sheet.
     */
    private var onClose: ((Boolean) -> Unit)? = null

    companion object {
        val TAG: String = CancelWagerBottomSheet::class.java.simpleName
        fun createInstance(): CancelWagerBottomSheet {
            return CancelWagerBottomSheet()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarVisible(false)

        views.noButton.setOnClickListener {
            onClose?.invoke(false)
            dismiss()
        }

        views.cancelWagerButton.setOnClickListener {
            onClose?.invoke(true)
            dismiss()
        }
    }

    override fun bindContentView(view: View): CancelWagerBinding {
        return CancelWagerBinding.bind(view)
    }

    fun setOnCloseListener(block: (Boolean) -> Unit) {
        onClose = block
    }
}
