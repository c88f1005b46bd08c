/*
 * Shows the outcome of a wager submission as a colored bottom sheet. create packs the WagerResult
 * and the auto-dismiss settings into the fragment arguments, and onCreate rebuilds the result from
 * them. onViewCreated then picks the colors, message and visible buttons from the result type.
 * Because button visibility is read from actionListener only once, in onViewCreated,
 * setOnActionButtonListener has to be called before the view is created for the action buttons to
 * appear.
 */
package com.zalrolin.android.features.races.program.race

import android.os.Bundle
import android.view.View
import app.bet.WagerResult
import app.dialogs.BaseBottomSheetFragment
import app.dialogs.ViewBoundBottomSheetDialogFragment
import app.ui.binding.WagerResultBinding
import app.util.resolveAttributeData
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.FeatureToggles

class WagerResultBottomSheet : BaseBottomSheetFragment<WagerResultBinding>(R.layout.dialog_wager_result) {
    companion object {
        /**
         * Merges the result's bundle with the base class's auto-dismiss arguments; by default the
         * sheet stays until the user dismisses it, with a zero delay.
         */
        fun create(wagerResult: WagerResult, isAutoDismiss: Boolean = false, autoDismissDelay: Long = 0L): WagerResultBottomSheet {
            val args = wagerResult.toBundle().apply {
                putAll(ViewBoundBottomSheetDialogFragment.createArgs(isAutoDismiss, autoDismissDelay))
            }

            return WagerResultBottomSheet().apply { arguments = args }
        }
    }

    /**
     * Set in onCreate from the arguments; any read before onCreate throws.
     */
    private lateinit var result: WagerResult

    /**
     * Plain fields are not kept across recreation, so after a restore both listeners start out
     * null.
     */
    private var actionListener: ((WagerResult) -> Unit)? = null
    private var dismissListener: ((WagerResult) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = requireArguments()
        this.result = WagerResult.fromBundle(args)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbarVisible(false)

        // A restored sheet would have lost its listeners, so it closes itself; the state-loss
        // variant avoids the exception dismiss throws once state is saved.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }

        // Success uses the action color pair and Failure the error pair, so the text always
        // contrasts with the background.
        val (backgroundColor, textColor) = when (result) {
            is WagerResult.Success ->
                Pair(getColor(R.attr.colorAction), getColor(R.attr.colorOnAction))
            is WagerResult.Failure ->
                Pair(getColor(R.attr.colorError), getColor(R.attr.colorOnError))
        }

        view.setBackgroundColor(backgroundColor)

        with(views) {
            with(wagerResultDescription) {
                setTextColor(textColor)
                text = getString(result.messageResId)
            }

            with(wagerFailedActionButton) {
                // The failure action button needs both a Failure and a listener; its label comes
                // from the failure's error action resource.
                visibility = if (result is WagerResult.Failure && actionListener != null) View.VISIBLE else View.GONE
                (result as? WagerResult.Failure)?.let {
                    text = getString(it.error.action)
                    setOnClickListener {
                        actionListener?.invoke(result)
                        dismiss()
                    }
                }
            }

            with(wagerFailedDismissButton) {
                // Every Failure shows the dismiss button, whether or not any listener is set.
                visibility = if (result is WagerResult.Failure) View.VISIBLE else View.GONE
                setOnClickListener {
                    dismissListener?.invoke(result)
                    dismiss()
                }
            }

            with(wagerSuccessActionButton) {
                // Beyond the Success-plus-listener check, the ACCOUNT_HISTORY toggle must be on,
                // or the button stays gone.
                visibility = if (result is WagerResult.Success && actionListener != null && FeatureToggles.ACCOUNT_HISTORY.enabled) View.VISIBLE else View.GONE
                setOnClickListener {
                    actionListener?.invoke(result)
                    dismiss()
                }
            }
        }
    }

    /**
     * Resolves a theme attribute such as colorError to its data value; it needs an attached
     * context.
     */
    fun getColor(attr: Int): Int {
        return requireContext().resolveAttributeData(attr)
    }

    /**
     * Passing null hides the action buttons only if this is called before onViewCreated.
     */
    fun setOnActionButtonListener(actionListener: ((WagerResult) -> Unit)?) {
        this.actionListener = actionListener
    }

    override fun bindContentView(view: View): WagerResultBinding {
        return WagerResultBinding.bind(view)
    }
}
