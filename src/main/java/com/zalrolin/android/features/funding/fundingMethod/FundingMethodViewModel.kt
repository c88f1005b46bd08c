package com.zalrolin.android.features.funding.fundingMethod

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import analytics.EventManager
import app.wellezo.FundingRepository
import app.wellezo.UserRepository
import app.util.CurrencyUtils
import app.util.Event
import app.util.empty
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.FundingActions
import com.zalrolin.android.data.enums.FundingErrors
import com.zalrolin.android.data.enums.FundingMethods
import com.zalrolin.android.exceptions.FundingException
import funding.BalanceSource
import funding.FundingAmounts
import funding.FundingMethodUi
import funding.FundingResult
import kotlinx.coroutines.launch
import java.math.BigDecimal

/**
 * ViewModel for handling funding interactions with the [FundingRepository].
 * @param fundingRepo the repository that contains funding interaction methods.
 * @param state the [SavedStateHandle] used to get the funding action argument represented as a string.
 */
class FundingMethodViewModel(
    app: Application,
    private val fundingRepo: FundingRepository,
    private val userRepo: UserRepository,
    private val state: SavedStateHandle,
    private val eventManager: EventManager
) : AndroidViewModel(app) {

    companion object {
        /**
         * Error events which can be triggered by the ViewModel.
         *  [RECOVERABLE] an error occurred but the user can recover.
         *  [PERMANENT] an error occurred and the user cannot recover.
         * */
        enum class ERROR_EVENT {
            RECOVERABLE,
            PERMANENT,
            INVALID_ACTION,
            INVALID_METHOD,
            NO_METHOD_AVAILABLE,
            LAST_USED_LOCKED,
            FULL_SCREEN
        }
    }

    /**
     * Request code used when launching an external funding method.
     */
    private val externalMethodRequestCode = "external_method"

    /**
     * LiveData object containing the current selected funding method for the
     * user.
     */
    private val _fundingMethod = MediatorLiveData<FundingMethodUi>()
    val fundingMethod: LiveData<FundingMethodUi> = _fundingMethod
    val currentFundingMethod
        get() = fundingMethod.value

    /**
     * Holds the action type for transaction. Will default to deposit.
     */
    var fundingAction: FundingActions = FundingActions.DEPOSIT
        /**
         * Assigned only in loadFundingMethod, from the parsed action argument.
         */
        private set

    /**
     * LiveData object containing the account info of the current funding method.
     */
    private val _accountInfo = MutableLiveData<String>()
    val accountInfo: LiveData<String>
        get() = _accountInfo

    /**
     *  Amount entered in by the user.
     */
    var amount = CurrencyUtils.normalize(BigDecimal.ZERO)
        set(value) {
            val clean = CurrencyUtils.normalize(value)
            // Only a real change after normalizing emits formUpdated. Writing the same value at
            // another scale notifies no one.
            if (!CurrencyUtils.isSameAmount(field, clean)) {
                field = clean
                _formUpdated.value = Unit
            }
        }

    /**
     * LiveData with pair containing new min and max
     * values for the amount. The first element is the minimum and the
     * second is the maximum.
     */
    private val _minMaxChanged = MutableLiveData<Pair<BigDecimal?, BigDecimal?>>()
    val minMaxChanged: LiveData<Pair<BigDecimal?, BigDecimal?>>
        get() = _minMaxChanged

    /**
     * Boolean for whether the max less than min error should be triggered.
     */
    private var maxLessThanMinTriggered = false

    /**
     * LiveData that has [Unit] for when the data in the [FundingMethodUi] has been changed.
     */
    private val _formUpdated = MutableLiveData<Unit>()
    val formUpdated: LiveData<Unit>
        get() = _formUpdated

    /**
     * LiveData that has the URL of an external funding method to launch.
     */
    private val _launchExternalFundingMethod = MutableLiveData<Event<String>>()
    val launchExternalFundingMethod: LiveData<Event<String>>
        get() = _launchExternalFundingMethod

    /**
     * LiveData for when a transaction is complete. May be a success or error.
     */
    private val _transactionComplete = MutableLiveData<Event<FundingResult>>()
    val transactionComplete: LiveData<Event<FundingResult>>
        get() = _transactionComplete

    /**
     * LiveData for when an error has occurred with loading the fragment. The first
     * item is the [ERROR_EVENT] that occurred.
     * The second is the new error message to display.
     */
    private val _fundingError = MutableLiveData<Event<Pair<ERROR_EVENT, Int>>>()
    val fundingError: LiveData<Event<Pair<ERROR_EVENT, Int>>>
        get() = _fundingError

    init {
        // A missing argument becomes an empty string. The local value shadows the property, which
        // stays DEPOSIT until loadFundingMethod sets it. Only a deposit argument tracks the launch
        // event.
        val action = state.get<String>("fundingAction") ?: String.empty
        val fundingAction = FundingActions.fromString(action)

        // launched from deposit actions
        if (fundingAction == FundingActions.DEPOSIT) {
            eventManager.track(AnalyticsEvent.DepositLaunchedEvent())
        }
    }

    /**
     * Check if a user is logged in. Returns true if they are.
     */
    fun isUserLoggedIn(): Boolean {
        return userRepo.hasToken()
    }

    /**
     * Loads the funding method into a [FundingMethodUi] object.
     * @param action the funding action name String
     * @param method the method name String
     * @param inputAmount the original requested amount passed to the fragment
     * @param amountWarningText if not empty, the suggested amount is also capped at the maximum deposit amount
     */
    fun loadFundingMethod(
        action: String,
        method: String?,
        inputAmount: BigDecimal,
        amountWarningText: String?
    ) {
        // Once a method has loaded, later calls return here and nothing is reloaded or re-tracked.
        // Every error path leaves the method null, so a later call tries again.
        if (currentFundingMethod != null) return

        /**
         *  configures the funding action from the action string
         */
        when (val actionResponse = FundingActions.fromString(action)) {
            null -> {
                handleInitializationError(ERROR_EVENT.INVALID_ACTION, action, method)
                return
            }
            else -> {
                fundingAction = actionResponse
                eventManager.setProperty("funding action", fundingAction.displayName)
            }
        }

        /**
         * Creates a FundingMethods object from the method request string.
         */
        val selectedMethod = when (method) {
            null -> {
                // no method requested, use previous method
                null
            }
            else -> {
                when (val methodResponse = FundingMethods.fromString(method, fundingAction)) {
                    null -> {
                        handleInitializationError(ERROR_EVENT.INVALID_METHOD, action, method)
                        return
                    }
                    else -> {
                        methodResponse
                    }
                }
            }
        }

        // load method object
        viewModelScope.launch {

            // start load timing
            eventManager.startTiming("Load Funding Method")
            val eventMethodString = selectedMethod?.let {"${ it.fundName } ${ fundingAction.displayName }"}
                ?: "Last Used ${ fundingAction.displayName } Method"
            eventManager.trackProperty("Load Funding Method", "Method", eventMethodString)

            var optionalMethod = null as FundingMethodUi?
            try {

                optionalMethod = when (selectedMethod) {
                    null -> {
                        // no method requested, load the last used method
                        fundingRepo.getFundingMethod(selectedMethod, fundingAction, true)
                    }
                    else -> {
                        // A method whose feature toggle is off is never fetched. It ends up
                        // reported as NO_METHOD_AVAILABLE.
                        when (selectedMethod.featureToggle.enabled) {
                            true -> fundingRepo.getFundingMethod(selectedMethod, fundingAction, false)
                            else -> {
                                null
                            }
                        }
                    }
                }

                // a method was never found
                when (optionalMethod) {
                    null -> {
                        handleInitializationError(
                            ERROR_EVENT.NO_METHOD_AVAILABLE, action, method
                        )
                    }

                    else -> {

                        when {

                            // disallow locked last used methods
                            selectedMethod == null && optionalMethod.isLocked -> {
                                handleInitializationError(
                                    ERROR_EVENT.LAST_USED_LOCKED, action, method
                                )
                            }

                            // methods ready to be submitted
                            !optionalMethod.requiresPin() -> {

                                this@FundingMethodViewModel.setSuggestedAmount(
                                    optionalMethod, inputAmount, !amountWarningText.isNullOrEmpty()
                                )
                                this@FundingMethodViewModel.updateMinMax(optionalMethod)
                                _accountInfo.value = optionalMethod.accountLabel
                                _fundingMethod.value = optionalMethod
                                eventManager.setProperty(
                                    "funding method",
                                    optionalMethod.method.fundName
                                )
                                _formUpdated.value = Unit
                            }

                            else -> {

                                // external method, launch its deposit URL
                                _fundingMethod.value = optionalMethod
                                eventManager.setProperty(
                                    "funding method",
                                    optionalMethod.method.fundName
                                )
                                // This runs before any suggested amount is set, so the URL gets
                                // whatever amount is held now (zero on first load) and no
                                // registration data.
                                val url = fundingRepo.fetchDepositUrl(
                                    optionalMethod,
                                    amount,
                                    mapOf()
                                )
                                _launchExternalFundingMethod.value = Event(url)
                            }
                        }
                    }
                }
            } catch (e: FundingException) {
                // Only the two PayNearMe errors show their own message to the user. Every other
                // FundingException shows the generic string.
                val error = when (e.error) {
                    FundingErrors.PAYNEARME_SERVER -> e.error.message
                    FundingErrors.PAYNEARME_DOWN -> e.error.message
                    else -> {

                        // use normal message for other errors
                        R.string.funding_generic_error
                    }
                }

                handleInitializationError(
                    when (optionalMethod) {
                        null -> {
                            ERROR_EVENT.NO_METHOD_AVAILABLE
                        }
                        else -> {
                            when {
                                optionalMethod.requiresPin() -> {
                                    ERROR_EVENT.FULL_SCREEN
                                }
                                else -> {
                                    ERROR_EVENT.PERMANENT
                                }
                            }
                        }
                    }, action, method, error
                )
            }

            // Runs after both the success path and a caught FundingException, so each load is
            // timed once.
            eventManager.stopTiming("Load Funding Method")
        }
    }

    /**
     * The request code string for when launching an external method.
     * @return the string request code.
     */
    fun getExternalMethodRequestCode(): String {
        return externalMethodRequestCode
    }

    /**
     * Logs initialization errors and notifies the fragment via LiveData.
     * @param event One of the enum keys for [ERROR_EVENT]
     * @param action the action string used to access repository
     * @param method the method string used to access repository
     */
    private fun handleInitializationError(
        event: ERROR_EVENT,
        action: String,
        method: String?,
        errorMessage: Int = R.string.funding_generic_error
    ) {

        val errorString =
            "Could not load funding method using action: $action and method: $method."
        // Only the logged text mentions the lock. The user sees errorMessage, which is the generic
        // string unless a caller passes one.
        val message = when (event) {
            ERROR_EVENT.LAST_USED_LOCKED -> {
                "$errorString The funding method is locked for this user."
            }
            else -> errorString
        }

        eventManager.logError(
            FundingException(
                FundingErrors.GENERIC_ERROR,
                message
            ),
            mapOf(
                "action" to action,
                "method" to method
            )
        )

        // The Event holds the error kind and a string resource id for the message.
        _fundingError.value = Event(Pair(event, errorMessage))
    }

    /**
     * Called to update the minimum and maximum amounts based on new data from the user or server.
     * @param methodObject the method being used for the selected action.
     */
    private fun updateMinMax(methodObject: FundingMethodUi) {
        // Withdrawals are bounded by zero and the available balance. If the method lacks the
        // needed interface, both bounds are null and nothing is emitted.
        val (min, max) = when (methodObject.method.fundingAction) {
            FundingActions.DEPOSIT -> {
                val amounts = methodObject as? FundingAmounts
                Pair(amounts?.balance, amounts?.minAmount)
            }
            FundingActions.WITHDRAW -> {
                val balanceSource = methodObject as? BalanceSource
                Pair(BigDecimal.ZERO, balanceSource?.availableAmount)
            }
        }

        val currentMin = minMaxChanged.value?.first
        val currentMax = minMaxChanged.value?.second

        // Emits only when both bounds are known and one of them differs. BigDecimal equality
        // checks scale, so 10.0 and 10.00 count as a change.
        if (min != null && max != null) {
            if (min != currentMin || max != currentMax) {
                _minMaxChanged.value = Pair(min, max)
            }
        }
    }

    /**
     * Sets the suggested amount for the method, bounded by its deposit limits.
     * Withdrawals start at zero.
     * @param methodObject the method used for the current selected action.
     * @param inputAmount the originally requested amount.
     * @param showRequiredFields if true, the amount is also capped at the maximum deposit amount.
     */
    private fun setSuggestedAmount(
        methodObject: FundingMethodUi,
        inputAmount: BigDecimal,
        showRequiredFields: Boolean
    ) {
        // Methods that are not FundingAmounts keep the current amount.
        if (methodObject !is FundingAmounts) return

        // Example with min 10 and max 500: an input of 5 becomes 10. An input of 800 becomes 500
        // when a warning text was passed, and stays 800 otherwise. Withdrawals always start at
        // zero, but only when the method is FundingAmounts.
        amount = when {
            fundingAction == FundingActions.WITHDRAW -> CurrencyUtils.normalize(BigDecimal.ZERO)
            // A zero or negative requested amount falls back to the method's maxAmount, not to the
            // capped deposit maximum.
            inputAmount <= BigDecimal.ZERO -> methodObject.maxAmount!!
            showRequiredFields -> inputAmount.max(methodObject.balance!!).min(methodObject.minAmount!!)
            else -> inputAmount.max(methodObject.balance!!)
        }
    }

    /**
     * Called with the result of an external funding method. Combines the form data with
     * the external data and submits the transaction.
     * @param externalData the data returned by the external method.
     * @param formData the form data for the current [FundingMethodUi]
     */
    fun onExternalMethodResult(externalData: Bundle, formData: Map<String, String>?) {
        // Only valid after loadFundingMethod has published a method. Otherwise this throws instead
        // of submitting.
        val method = currentFundingMethod
            ?: throw IllegalStateException("No funding method set after external transaction.")
        eventManager.trace("got result from external deposit method")

        // outside values passed back from the external flow
        val transformedData = method.getTransactionData(formData)
        // A null result from getTransactionData is treated as no form data.
        val allData = (transformedData ?: mapOf()).toMutableMap()
        // Bundle values are turned into strings, with null values becoming empty strings. With
        // Map.plus, a bundle key that matches a form key replaces the form value.
        val bundleKeys = externalData.keySet()

        // combine all data
        val combinedData = allData + bundleKeys.map {
            // get string values
            val data = externalData[it]
            val param = data?.toString() ?: String.empty
            Pair(it, param)
        }

        // submit based on action
        viewModelScope.launch {
            // The deposit and withdraw functions launch their own coroutine, so this one only
            // wraps the call.
            when (fundingAction) {
                FundingActions.DEPOSIT -> {
                    deposit(amount, combinedData)
                }
                FundingActions.WITHDRAW -> {
                    withdraw(amount, combinedData)
                }
            }
        }
    }

    /**
     * Called to update the current funding method with the user's form input.
     * @param formData the form data for the current [FundingMethodUi]
     * @param key the key which is used for custom logic in the method object.
     */
    fun onMethodInput(formData: Map<String, String>, key: String?) {
        // Without a loaded method the input is dropped, but formUpdated is still emitted.
        currentFundingMethod?.also { updatedMethod ->
            updatedMethod.populateFormData(formData, key)
            updateMinMax(updatedMethod)
        }

        _formUpdated.value = Unit
    }

    /**
     * Updates the [LiveData] if the max is smaller than the min.
     * @param wasReset true if the error should be reported.
     */
    fun onMinMaxError(wasReset: Boolean) {
        // The cleared-deposits error is raised at most once for the life of this ViewModel.
        // formUpdated is emitted on every call regardless.
        if (wasReset && !maxLessThanMinTriggered) {
            _fundingError.value = Event(
                Pair(
                    ERROR_EVENT.PERMANENT,
                    R.string.funding_error_cleared_deposits
                )
            )

            maxLessThanMinTriggered = true
        }

        _formUpdated.value = Unit
    }

    /**
     * Asks the current funding method whether the form should be shown.
     * @return the method's answer, or [original] if no method is set.
     */
    fun showForm(original: Boolean): Boolean {
        // With no loaded method, the caller's own answer is returned unchanged.
        return currentFundingMethod?.canProceed(original) ?: original
    }

    /**
     * Submits a deposit or withdraw with the passed funding method.
     * @param formData a [Map] with key-value pairs containing registration data.
     * @param verified passed on to the method when building the transaction data.
     * @param fundingMethod the funding method to use for the transaction.
     */
    fun submitTransaction(formData: Map<String, String>, verified: Boolean, fundingMethod: FundingMethodUi) {
        val optionalData = fundingMethod.getTransactionData(formData, verified)
        // A null from getTransactionData means the raw form data is submitted unchanged.
        val methodDataToSubmit = optionalData ?: formData

        // check which action type to complete and then use method as specified above
        when (fundingAction) {
            FundingActions.DEPOSIT -> {
                submitDeposit(fundingMethod, methodDataToSubmit)
            }
            FundingActions.WITHDRAW -> {
                submitWithdraw(fundingMethod, methodDataToSubmit)
            }
        }
    }

    /**
     * Called to make the actual deposit call to the [FundingRepository]. Can only
     * be done when a method is set.
     * @param amount current amount entered or selected by the user.
     * @param regData a [Map] with key-value pairs containing registration data.
     */
    private fun deposit(amount: BigDecimal, regData: Map<String, String>) {
        val method = currentFundingMethod
            ?: throw IllegalStateException("Cannot deposit. No funding method set.")
        // process transaction
        eventManager.trace("submit deposit")

        viewModelScope.launch {

            // perform actual deposit to server
            method.prepareForDeposit()
            // A missing stored timeout is sent as 0.
            val result = fundingRepo.deposit(userRepo.readStoredTimeout() ?: 0, method, amount, regData)
            // notify the view using live data.
            if (result.hasError()) {
                // Server-side deposit failures are reported as RECOVERABLE. Without a specific
                // error the generic message is used.
                _fundingError.value = Event(
                    Pair(
                        ERROR_EVENT.RECOVERABLE,
                        result.error?.message ?: FundingErrors.GENERIC_ERROR.message,
                    )
                )
            } else {
                result.successMessage = method.formatSuccessMessage(getApplication(), FundingActions.DEPOSIT, result.amount)
                // A result can carry TOTE_DOWN on this path. In that case the returned limits are
                // not copied onto the method.
                if (result.error != FundingErrors.TOTE_DOWN) {
                    (fundingMethod.value as? FundingAmounts)?.apply {
                        // The result's minAmount and maxAmount become the method's balance and
                        // minAmount. updateMinMax then recomputes the pair that observers see.
                        balance = result.newMinAmount
                        minAmount = result.newMaxAmount
                        // fundingMethod.value is not null inside this block, because apply only
                        // runs when the cast succeeded.
                        updateMinMax(fundingMethod.value!!)
                    }
                }

                _transactionComplete.value = Event(result)
            }
        }
    }

    /**
     * Fetches the deposit URL of an external funding method and passes it on to be launched.
     * @param method the configured funding method instance to use for the current fund action.
     * @param amount current amount entered or selected by the user.
     * @param regData a [Map] with key-value pairs containing registration data.
     */
    private fun startExternalDeposit(
        method: FundingMethodUi,
        amount: BigDecimal,
        regData: Map<String, String>
    ) {
        eventManager.trace("load external deposit method")
        viewModelScope.launch {
            try {
                val url = fundingRepo.fetchDepositUrl(method, amount, regData)
                _launchExternalFundingMethod.value = Event(url)
            } catch (e: FundingException) {
                eventManager.logError(
                    e,
                    mapOf(
                        "method" to method.titleResId,
                        "amount" to CurrencyUtils.format(amount)
                    ),
                    "Error initiating External Deposit"
                )
                // Failing to get an external URL is RECOVERABLE and shows the exception's own
                // message.
                _fundingError.value = Event(
                    Pair(
                        ERROR_EVENT.RECOVERABLE,
                        e.error.message,
                    )
                )
            }
        }
    }

    /**
     * Tracks the start of a deposit and submits it, through [startExternalDeposit] for methods
     * that need an external step, otherwise through [deposit].
     * @param methodObject the configured funding method instance to use for the current fund action.
     * @param registrationData registration data collected from the user, provided from the [FundingMethodUi]
     */
    private fun submitDeposit(
        methodObject: FundingMethodUi,
        registrationData: Map<String, String>
    ) {
        eventManager.track(
            AnalyticsEvent.DepositStartEvent(
                depositAmount = amount,
                depositMethod = methodObject.method.fundName,
                isFirstTimeDeposit = fundingRepo.isNoneAvailable
            )
        )
        // Methods needing an account link only fetch a URL here. The actual deposit happens later,
        // through onExternalMethodResult.
        if (methodObject.requiresAccountLink()) {
            startExternalDeposit(methodObject, amount, registrationData)
        } else {
            deposit(amount, registrationData)
        }
    }

    /**
     * Submits a withdraw through [withdraw]. External withdraw methods are not implemented.
     * @param methodObject the configured funding method instance to use for the current fund action.
     * @param registrationData registration data collected from the user, provided from the [FundingMethodUi]
     */
    private fun submitWithdraw(
        methodObject: FundingMethodUi,
        registrationData: Map<String, String>
    ) {
        when (methodObject.isPendingVerification) {
            true -> TODO("External method Withdraw has not been implemented yet")
            else -> {
                withdraw(amount, registrationData)
            }
        }
    }

    /**
     * Called to make the actual withdraw call to the [FundingRepository]. Can only
     * be done when a method is set.
     * @param amount current amount entered or selected by the user.
     * @param regData a [Map] with key-value pairs containing registration data.
     */
    private fun withdraw(amount: BigDecimal, regData: Map<String, String>) {
        val method = currentFundingMethod
            ?: throw IllegalStateException("Cannot withdraw. No funding method set.")

        // process transaction
        eventManager.trace("submit withdraw")
        viewModelScope.launch {

            // perform actual withdraw to server
            val result = fundingRepo.withdraw(method, amount, regData)

            // notify the view using live data
            if (result.hasError()) {
                // Same as deposit: failures are RECOVERABLE, with the generic message as fallback.
                _fundingError.value = Event(
                    Pair(
                        ERROR_EVENT.RECOVERABLE,
                        result.error?.message ?: FundingErrors.GENERIC_ERROR.message,
                    )
                )
            } else {
                result.successMessage = method.formatSuccessMessage(getApplication(), FundingActions.WITHDRAW, result.amount)
                // Tracks the requested amount and the balance returned by the server.
                eventManager.track(AnalyticsEvent.WithdrawEvent(amount, method.method.fundName, result.newBalance))
                _transactionComplete.value = Event(result)
            }
        }
    }
}
