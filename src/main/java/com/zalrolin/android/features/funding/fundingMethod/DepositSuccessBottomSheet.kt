/*
 * Confirms a finished deposit in a bottom sheet with no toolbar, showing a message and optionally
 * the new balance. create packs these values, plus the base sheet's animation arguments, into the
 * bundle, and onViewCreated reads them back. The same action callback runs on the confirm button
 * and on the back key. It must be set on the instance, since it is not saved in arguments.
 */
package com.zalrolin.android.features.funding.fundingMethod

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.zalrolin.android.R
import app.ui.binding.FundingSuccessBinding
import app.dialogs.ViewBindingBottomSheet
import app.dialogs.ViewBoundBottomSheetDialogFragment
import app.util.emptyString
import app.util.formatCurrency
import app.util.parseDecimal
import app.util.toDecimal
import java.math.BigDecimal

class DepositSuccessBottomSheet :
    ViewBindingBottomSheet<FundingSuccessBinding>(R.layout.include_funding_success) {

    private var onActionCallback: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The back key also runs the action callback
            setOnKeyListener { dialog, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    onActionCallback?.invoke()
                }
                // Returning false leaves the event unconsumed, so the dialog's normal back
                // handling still runs after the callback.
                return@setOnKeyListener false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The balance travels as a string, so the create default of -1 comes back here as a
        // negative value.
        val newBalance =
            parseDecimal(arguments?.getString(ARG_NEW_BALANCE), 0)

        setToolbarVisible(false)
        with(views) {
            message.text = arguments?.getString(ARG_SUCCESS_MESSAGE) ?: String.emptyString()
            this.newBalance.apply {
                // This is hidden only when arguments are null or the key is absent, because create
                // defaults showNewBalance to true.
                isVisible = (arguments?.getBoolean(ARG_SHOW_NEW_BALANCE) ?: false)
                // newBalance here is the local BigDecimal, since the local variable shadows the
                // view of the same name. A negative value such as the -1 default selects the
                // unavailable text, while zero or more is formatted as currency.
                text = if (newBalance >= BigDecimal.ZERO) {
                    getString(R.string.funding_success_new_balance, newBalance.formatCurrency())
                } else {
                    getString(R.string.funding_success_new_balance_unavailable)
                }
            }

            confirmButton.setOnClickListener {
                onActionCallback?.invoke()
            }
        }
    }

    fun setOnActionCallback(callback: (() -> Unit)?) {
        onActionCallback = callback
    }

    override fun bindContentView(view: View): FundingSuccessBinding {
        return FundingSuccessBinding.bind(view)
    }

    companion object {
        val TAG = DepositSuccessBottomSheet::class.java.simpleName
        private const val ARG_SUCCESS_MESSAGE = "successMessage"
        private const val ARG_NEW_BALANCE = "newBalance"
        private const val ARG_SHOW_NEW_BALANCE = "showNewBalance"

        fun create(
            successMessage: String,
            newBalance: BigDecimal = (-1).toDecimal(),
            showNewBalance: Boolean = true,
            isAnimated: Boolean = false,
            animationDelay: Long = 0L
        ): DepositSuccessBottomSheet =
            DepositSuccessBottomSheet().apply {
                arguments = bundleOf(
                    ARG_SUCCESS_MESSAGE to successMessage,
                    ARG_NEW_BALANCE to newBalance.toString(),
                    ARG_SHOW_NEW_BALANCE to showNewBalance
                ).apply {
                    // Merges the base sheet's animation arguments into the same bundle, so both
                    // sets travel with the fragment.
                    putAll(ViewBoundBottomSheetDialogFragment.createArguments(isAnimated, animationDelay))
                }
            }
    }
}
