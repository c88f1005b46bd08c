/*
 * Runs a single deposit or withdrawal screen. onStart asks the view model to load the method named
 * in the navigation arguments, then builds the screen from each FundingMethodUi it emits: title,
 * amount input, an optional inflated form, the terms link, fees and withdraw balances. Amount and
 * form edits flow into the view model, and validateForm decides whether the submit button is
 * enabled. Submitting either sends the transaction or opens an external method, whose result
 * returns through a fragment result listener. Errors and completion come back as one-shot events
 * and end in a card, snackbar, dialog, success sheet or back navigation.
 */
package com.zalrolin.android.features.funding.fundingMethod

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import app.ui.binding.FundingMethodBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.zalrolin.android.R
import com.zalrolin.android.components.FundingInputView
import com.zalrolin.android.data.enums.FundingActions
import com.zalrolin.android.features.getToolbarContainer
import com.zalrolin.android.features.funding.FundingActivity
import com.zalrolin.android.features.funding.fundingErrorDialog.FundingErrorDialogFragment
import com.zalrolin.android.features.login.LoginActivity
import com.zalrolin.android.features.races.todaysRaces.TodaysRacesFragmentDirections
import dagger.hilt.android.AndroidEntryPoint
import funding.BalanceSource
import funding.FundingMethodUi
import java.math.BigDecimal
import app.ui.legal.TermsConditionsBottomSheet
import app.util.createStyledSpan
import app.util.emptyString
import app.util.toAmount

@AndroidEntryPoint
class FundingMethodFragment : Hilt_FundingMethodFragment<FundingMethodBinding>() {

    /**
     * Scoped to this fragment, so loaded state and the pending-event LiveData survive view
     * recreation while the views are rebuilt.
     */
    private val viewModel: FundingMethodViewModel by viewModels()

    /**
     * Holds the last recoverable-error snackbar so that submit, stop and the next error can
     * dismiss it before anything new is shown.
     */
    private var snackbar: Snackbar? = null
    /**
     * Set only by setupFormView and cleared in onDestroyView, so it never points at a view from a
     * destroyed layout; null means this method has no extra form.
     */
    private var formView: FundingMethodForm? = null
    private val navigationArgs: FundingMethodFragmentArgs by navArgs()

    private fun closeKeyboard() {
        val inputMethodManager =
            activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.hideSoftInputFromWindow(views.submitButton.windowToken, 0)
    }

    /**
     * Shared by both success-sheet callbacks. Inside FundingActivity it finishes with RESULT_OK;
     * otherwise the action and showAccount choose how far to pop the back stack.
     */
    private fun onDepositSuccessAction(actions: FundingActions) {
        val navController = findNavController()
        // Example: the method has an account number and replaceAccount is false, so showAccount is
        // true, and a DEPOSIT then pops the whole funding_graph instead of just navigating up.
        val showAccount =
            viewModel.fundingMethod.value?.hasAccountNumber() == true &&
                navigationArgs.replaceAccount.not()
        if (activity is FundingActivity) {
            activity?.run {
                setResult(Activity.RESULT_OK)
                finish()
            }
        } else {
            // A withdrawal always returns to accountFragment and keeps it on the stack, whatever
            // showAccount is.
            if (actions == FundingActions.WITHDRAW) {
                navController.popBackStack(R.id.accountFragment, inclusive = false)
            } else if (showAccount && actions == FundingActions.DEPOSIT) {
                navController.popBackStack(R.id.funding_graph, inclusive = true)
            } else {
                navController.navigateUp()
            }
        }
    }

    /**
     * Both the action button and closing the sheet lead to the same navigation, so dismissing the
     * sheet cannot leave the user stuck on this screen.
     */
    private fun setupDepositSuccessListeners(
        sheet: DepositSuccessBottomSheet,
        actions: FundingActions
    ) {
        sheet.setOnActionCallback {
            onDepositSuccessAction(actions)
        }

        sheet.setOnCloseListener {
            onDepositSuccessAction(actions)
        }
    }

    /**
     * A null or blank account number gives an empty subtitle; otherwise the number is formatted
     * into the funding_account_number string.
     */
    private fun setSubTitle(accountNumber: String?) {
        val accountLabel = accountNumber ?: String.emptyString()
        val label = if (accountLabel.isNotBlank())
            getString(R.string.funding_account_number, accountNumber) else accountLabel

        val container = activity?.getToolbarContainer()
        container?.setSubTitle(label)
    }

    /**
     * Joins the two parts with a space, for example a method title "Card" and action "Deposit"
     * give "Card Deposit".
     */
    private fun setTitle(key: String, action: String) {
        val container = activity?.getToolbarContainer()
        container?.setTitle("$key $action")
    }

    /**
     * Called on every form update and after each load, so the button state follows both the amount
     * range and the form's own validity.
     */
    private fun validateForm() {
        var formValid = false

        with(views) {
            // While a submission is in progress the button state is left alone, so loading cannot
            // be interrupted by re-enabling it.
            if (submitButton.isLoading()) return
            // A missing or hidden form does not block submitting
            if (formView == null || (formView as? View)?.isVisible == false) {
                formValid = true
            } else {
                formValid = formView?.isFormValid() == true
            }

            // The amount must be inside the input's min/max range even when there is no form; a
            // valid form with an out-of-range amount still leaves the button disabled.
            submitButton.isEnabled = methodInput.isWithinRange(viewModel.amount) && formValid
        }
    }

    /**
     * Validates the form first so its fields show their errors, then blocks submission only when
     * the view model says a form is required for this method and it is not valid.
     */
    private fun onSubmitClicked() {
        // Without a loaded method there is nothing to submit, so the click is ignored.
        val currentMethod = viewModel.currentFundingMethod ?: return
        closeKeyboard()
        snackbar?.dismiss()
        formView?.validateForm()

        if (viewModel.showForm(navigationArgs.replaceAccount) && formView?.isFormValid() != true)
            return

        // Loading is started before the request; each outcome path (error event, success event)
        // calls stopLoading, and validateForm skips its work until then.
        views.submitButton.startLoading()

        // With no form, an empty map is sent; verified is true only when the form is in replace
        // mode.
        viewModel.submitTransaction(
            formData = formView?.getFormData() ?: emptyMap(),
            verified = formView?.showReplaceForm == true,
            fundingMethod = currentMethod
        )
    }

    /**
     * Inflates the method's form layout at most once per view, because formView is checked for
     * null; the ViewStub behind methodForm can only be inflated a single time.
     */
    private fun setupFormView(item: FundingMethodUi) {
        val methodFormView = item.layoutResId
        if (viewModel.showForm(navigationArgs.replaceAccount) &&
            methodFormView != null &&
            formView == null
        ) {
            with(views) {
                methodForm.layoutResource = methodFormView
                formView = methodForm.inflate() as FundingMethodForm
                // Replace mode is used when the navigation arguments ask for it or when the method
                // has no stored account number yet.
                formView?.showReplaceForm = navigationArgs.replaceAccount ||
                    viewModel.fundingMethod.value?.hasAccountNumber()?.not() == true
                formView?.setFormUpdateListener(
                    object : FundingMethodFormUpdateListener {
                        override fun onInputUpdated(
                            key: String,
                            formData: Map<String, String>,
                            shouldBeSaved: Boolean
                        ) {
                            // Every field change is forwarded with its key; the view model's
                            // resulting formUpdated event is what re-runs validateForm.
                            viewModel.onMethodInput(formData, key)
                        }

                        override fun onPermanentError(message: String) {
                            errorMessageView.isVisible = true
                            errorMessageView.text = message
                        }

                        override fun onShowDialog(dialog: AppCompatDialogFragment) {
                            dialog.show(childFragmentManager, "funding_form_dialog")
                        }
                    }
                )

                // Fills the new form from the loaded method after the listener is attached, so any
                // updates that raises already reach the view model.
                formView?.setFormData(item)
            }
        }
    }

    /**
     * Shows the terms link only when the method carries a terms resource, and hides it otherwise.
     */
    private fun setupTermsConditions(item: FundingMethodUi) {
        if (item.termsResId != null && item.termsResId.toString().isNotEmpty()) {
            val tag = TermsConditionsBottomSheet.tag
            // Dismisses a sheet left over from an earlier pass so that reloading the method cannot
            // stack two copies.
            val fragment = childFragmentManager.findFragmentByTag(tag) as? TermsConditionsBottomSheet
            fragment?.dismiss()

            val termsString = getString(R.string.funding_ezmoney_terms)
            val description = getString(R.string.funding_terms_authorization_agreement)
            val termsFullString = getString(R.string.funding_method_terms_conditions_link)
            val termsHighlight = getString(R.string.terms_conditions)

            with(views.termsLink) {
                isVisible = true
                setOnClickListener {
                    TermsConditionsBottomSheet
                        .newInstance(termsString, description)
                        .show(childFragmentManager, TermsConditionsBottomSheet.tag)
                }
                // Styles only the part matching the terms_conditions string; the span starts where
                // that text first occurs inside the full link text.
                text = termsFullString.createStyledSpan(
                    start = termsFullString.indexOf(termsHighlight),
                    end = termsFullString.indexOf(termsHighlight) + termsHighlight.length
                )
            }
        } else {
            views.termsLink.isGone = true
        }
    }

    /**
     * Each error event is consumed once, so a configuration change does not replay a snackbar or
     * navigation.
     */
    private fun setupErrorHandling() {
        viewModel.fundingError.observe(viewLifecycleOwner) { event ->
            views.loadingSpinner.isGone = true
            val data = event.getContentIfNotHandled()
            val fundingItem = viewModel.currentFundingMethod
            val isPending = fundingItem?.requiresPin() == true
            // The spinner is hidden even for an already-handled event, but the submit button is
            // reset only for a new one.
            if (data == null) return@observe
            val eventType = data.first
            val message = data.second

            views.submitButton.stopLoading()

            // Permanent errors stay on screen in the error card until dismissed, recoverable ones
            // use a snackbar, and method-level problems leave the screen.
            when (eventType) {
                FundingMethodViewModel.Companion.ERROR_EVENT.PERMANENT -> {
                    views.errorCardMessage.text = getString(message)
                    views.errorCard.isVisible = true
                }
                FundingMethodViewModel.Companion.ERROR_EVENT.RECOVERABLE -> {
                    snackbar?.dismiss()
                    val barMessage = Snackbar.make(
                        views.submitButton,
                        message,
                        Snackbar.LENGTH_INDEFINITE
                    )
                    barMessage.setAction(R.string.ok_action) {}
                    // The indefinite length passed to make is replaced here, so the snackbar
                    // closes after the long duration unless OK is tapped first.
                    barMessage.setDuration(Snackbar.LENGTH_LONG)
                    barMessage.show()
                    snackbar = barMessage
                }
                // The chosen method cannot be used at all, so the screen pops back to the previous
                // destination.
                FundingMethodViewModel.Companion.ERROR_EVENT.LAST_USED_LOCKED,
                FundingMethodViewModel.Companion.ERROR_EVENT.NO_METHOD_AVAILABLE -> {
                    findNavController().popBackStack()
                }
                FundingMethodViewModel.Companion.ERROR_EVENT.FULL_SCREEN -> {
                    viewModel.fundingMethod.value?.let {
                        FundingErrorDialogFragment.createServiceUnavailableDialog(
                            context = requireContext(),
                            fundingMethod = it,
                            message = getString(message),
                            extraMessage = null
                        ).show(childFragmentManager, "funding_error_dialog")
                    }
                }
                FundingMethodViewModel.Companion.ERROR_EVENT.INVALID_METHOD,
                FundingMethodViewModel.Companion.ERROR_EVENT.INVALID_ACTION -> {
                    findNavController().popBackStack()
                }
            }
        }
    }

    /**
     * The fee view is refreshed from the current method's remainingLimit after each form update.
     */
    private fun watchForFormUpdates() {
        with(viewModel) {
            formUpdated.observe(viewLifecycleOwner) {
                validateForm()
                views.methodFees.setTransactionFee(currentFundingMethod?.remainingLimit)
            }
        }
    }

    /**
     * The min/max limits are shown to the user only for deposits, but they are always applied so
     * isWithinRange in validateForm uses current values.
     */
    private fun watchForFundingMethodUpdates() {
        with(viewModel) {
            minMaxChanged.observe(viewLifecycleOwner) {
                val min = it.first
                val max = it.second
                views.methodInput.showMinMax = fundingAction == FundingActions.DEPOSIT
                views.methodInput.setMinMax(min, max)
            }
        }
    }

    /**
     * Matches the login request started in onCreate; if the user still isn't logged in on return,
     * navigation goes to the home destination.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            requestCode == 0 &&
                !viewModel.isUserLoggedIn() -> findNavController().navigate(TodaysRacesFragmentDirections.actionHome())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (viewModel.isUserLoggedIn().not()) {
            // Request code 0 is checked again in onActivityResult
            startActivityForResult(
                LoginActivity.newIntent(requireContext(), false),
                0
            )
        }

        // Receives the external method's result under the view model's request code; the form is
        // rebuilt first if needed so its data can be sent with the result.
        setFragmentResultListener(viewModel.getExternalMethodRequestCode()) { _, bundle ->
            viewModel.currentFundingMethod?.let {
                setupFormView(it)
            }
            val formData = formView?.getFormData() ?: emptyMap()
            views.submitButton.startLoading()
            viewModel.onExternalMethodResult(bundle, formData)
        }
    }

    /**
     * Clears the shared toolbar subtitle so the account number does not stay visible on the next
     * screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        activity?.getToolbarContainer()?.setSubTitle(String.emptyString())
    }

    override fun inflate(inflater: LayoutInflater, container: ViewGroup?): FundingMethodBinding {
        return FundingMethodBinding.inflate(inflater, container, false)
    }

    /**
     * Dropped before the view is destroyed so validateForm and submit never touch a detached form.
     */
    override fun onDestroyView() {
        formView = null
        super.onDestroyView()
    }

    /**
     * Loading is skipped while logged out; onActivityResult handles the return from login.
     */
    override fun onStart() {
        super.onStart()
        if (viewModel.isUserLoggedIn().not()) return
        views.loadingSpinner.isVisible = true
        // This runs on every start, so coming back to the screen reloads the method with the
        // navigation amount and warning text.
        viewModel.loadFundingMethod(
            action = navigationArgs.fundingAction,
            method = navigationArgs.fundingMethod,
            inputAmount = navigationArgs.amount.toAmount(-1),
            amountWarningText = navigationArgs.amountWarningText
        )

        // Each observer is removed before it is added again, because onStart runs repeatedly for
        // the same view lifecycle and would otherwise stack duplicates.
        viewModel.fundingMethod.removeObservers(viewLifecycleOwner)
        viewModel.fundingMethod.observe(viewLifecycleOwner) { item ->
            views.loadingSpinner.isVisible = false

            // A locked method shows only the invalid-account dialog, whose action navigates up;
            // none of the input or submit views are set up.
            if (item.isLocked) {
                FundingErrorDialogFragment
                    .createInvalidAccountDialog(requireContext(), item)
                    .apply {
                        setOnActionListener {
                            findNavController().navigateUp()
                        }
                    }.show(childFragmentManager, "funding_error_dialog")
                return@observe
            }

            // Methods needing a PIN get just a title and return early, so the button, form, terms
            // and fees below are not set up for them.
            if (item.requiresPin()) {
                setTitle(getString(item.titleResId), viewModel.fundingAction.displayName)
                return@observe
            } else {
                val title = getString(item.titleResId)

                eventManager.trackScreen(
                    "$title ${viewModel.fundingAction.displayName} Screen",
                    FundingMethodFragment::class
                )

                setTitle(title, viewModel.fundingAction.displayName)
                views.methodContent.isVisible = true
                views.methodInput.isVisible = true
                views.methodInput.setAmount(viewModel.amount)
                views.methodInput.showMinMax = viewModel.fundingAction == FundingActions.DEPOSIT
            }

            views.submitButton.isVisible = true
            views.submitButton.text = item.fundingActionName

            // The subtitle resource is used as the submit button icon, placed at the start of the
            // text.
            item.subtitleResId?.let {
                views.submitButton.icon = AppCompatResources.getDrawable(requireContext(), it)
                views.submitButton.iconGravity = MaterialButton.ICON_GRAVITY_TEXT_START
            }

            // The form is set up before validateForm so the first validity check includes it.
            setupFormView(item)

            validateForm()
            setupTermsConditions(item)

            // The fee view is shown and filled only when the method has a remainingLimit; that
            // value is passed on as the fee.
            if (item.remainingLimit != null) {
                views.methodFees.visibility = View.VISIBLE
                views.methodFees.setFundingDetails(
                    amount = viewModel.amount,
                    fee = item.remainingLimit!!,
                    fundType = getString(item.labelResId),
                    fundingAction = item.method.fundingAction
                )
            }

            // The balance panel stays hidden for deposits and appears only for withdrawals, filled
            // when the item is a BalanceSource with data.
            views.withdrawBalanceData.isGone = item.method.fundingAction != FundingActions.WITHDRAW
            (item as? BalanceSource)?.withdrawBalanceData?.let {
                views.withdrawBalanceData.setBalances(
                    it.accountBalance,
                    it.availableBalance,
                    it.pendingBonus,
                    it.pendingEzMoney,
                    it.pendingPayPal
                )
            }
        }

        viewModel.accountInfo.removeObservers(viewLifecycleOwner)
        viewModel.accountInfo.observe(viewLifecycleOwner) { data ->
            setSubTitle(data)
        }

        viewModel.launchExternalFundingMethod.removeObservers(viewLifecycleOwner)
        viewModel.launchExternalFundingMethod.observe(
            viewLifecycleOwner
        ) { event ->
            val amount = event.getContentIfNotHandled() ?: return@observe
            val fundingItem = viewModel.currentFundingMethod ?: return@observe
            // The method turns the amount and request code into navigation directions; a null
            // result means there is nothing external to open.
            val navDirections = fundingItem.getTermsLink(
                amount,
                viewModel.getExternalMethodRequestCode()
            ) ?: return@observe
            // For PIN methods the stack is popped up to fundingMethodListFragment, so this screen
            // is removed from the back stack.
            val navOptions = if (fundingItem.requiresPin())
                navOptions {
                    popUpTo = R.id.fundingMethodListFragment
                }
            else null
            findNavController().navigate(
                navDirections,
                navOptions
            )
        }

        viewModel.transactionComplete.removeObservers(viewLifecycleOwner)
        // Uses the current action so the success sheet's buttons route the same way as
        // onDepositSuccessAction expects.
        viewModel.transactionComplete.observe(viewLifecycleOwner) { event ->
            val complete = event.getContentIfNotHandled() ?: return@observe
            val action = viewModel.fundingAction
            val result = DepositSuccessBottomSheet.create(
                successMessage = complete.successMessage,
                newBalance = complete.newBalance
            )
            setupDepositSuccessListeners(
                sheet = result,
                actions = action
            )
            result.show(childFragmentManager, DepositSuccessBottomSheet.TAG)
            views.submitButton.stopLoading()
        }
    }

    /**
     * The keyboard and any open snackbar are closed whenever the screen leaves the foreground.
     */
    override fun onStop() {
        super.onStop()
        closeKeyboard()
        snackbar?.dismiss()
    }

    /**
     * Resets the error views and wires all input listeners before the observers start, so the
     * first events find handlers attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disableScrollableToolbar()

        views.errorMessageView.isVisible = false
        views.errorCard.isVisible = false
        views.errorCardDismiss.setOnClickListener {
            views.errorCardMessage.text = String.emptyString()
            views.errorCard.isVisible = false
        }

        // The navigation amount is turned into a number with -1 given to toAmount, and it is used
        // as the suggested value in the input.
        views.methodInput.suggestedAmount = navigationArgs.amount.toAmount(-1)
        views.methodInput.setWarningText(
            navigationArgs.amountWarningText ?: String.emptyString()
        )
        views.methodInput.setFundingInputListener(
            object : FundingInputView.FundingInputListener {
                // The view model keeps the latest amount used by submit and validateForm; the fee
                // view updates in step.
                override fun onAmountChanged(value: BigDecimal) {
                    viewModel.amount = value
                    views.methodFees.setAmount(value)
                }

                override fun onMinMaxError(
                    value: BigDecimal,
                    hasMinMaxError: Boolean,
                    isSelectedValid: Boolean,
                    isOverNumeric: Boolean
                ) {
                    viewModel.onMinMaxError(isOverNumeric)
                }
            }
        )

        views.methodFees.isGone = true

        // Only the dialog callback does anything here; input updates from the balance panel are
        // ignored.
        views.withdrawBalanceData.setFormUpdateListener(
            object : FundingMethodFormUpdateListener {
                override fun onInputUpdated(
                    key: String,
                    formData: Map<String, String>,
                    shouldBeSaved: Boolean
                ) {
                }

                override fun onShowDialog(dialog: AppCompatDialogFragment) {
                    dialog.show(childFragmentManager, "withdraw_form_dialog")
                }
            }
        )

        views.withdrawBalanceData.isGone = true

        views.submitButton.setOnClickListener {
            onSubmitClicked()
        }

        setupErrorHandling()
        watchForFormUpdates()
        watchForFundingMethodUpdates()

        // Seeds the view model with the input's current value so validateForm has an amount before
        // the user types.
        viewModel.amount = views.methodInput.currencyValue

        (
            childFragmentManager.findFragmentByTag(
                DepositSuccessBottomSheet.TAG
            ) as?
                DepositSuccessBottomSheet
            )
            ?.let {
                // After recreation a success sheet may already be showing; its callbacks are
                // re-attached using the action from the navigation arguments.
                setupDepositSuccessListeners(
                    it,
                    FundingActions.fromString(navigationArgs.fundingAction)!!
                )
            }
    }

    companion object
}
