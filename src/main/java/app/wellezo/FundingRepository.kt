/*
 * Loads, caches and selects deposit and withdrawal funding methods from cdiApi, keeps the account
 * balance in LiveData, and runs deposit, withdrawal and deposit-URL requests. fetchFundingMethods
 * calls loadFundingMethods, which orders the server options with MethodOrderComparator and maps
 * each one to a FundingMethodUi subtype. It then swaps only that action's entries in the shared
 * fundingMethods list, which getFundingMethod reads unless the list is empty or a refresh is
 * forced. deposit and withdraw dispatch on the runtime type of the FundingMethodUi to a private
 * call, then processFundingResult marks the method selected and refreshes balanceData.
 */
package app.wellezo

import app.network.ServerSettings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import analytics.AnalyticsEvent
import analytics.EventManager
import app.data.network.CdiService
import app.util.CurrencyUtils
import app.util.empty
import com.zalrolin.android.data.enums.CardTypes
import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.data.enums.FundingActions
import com.zalrolin.android.data.enums.FundingErrors
import com.zalrolin.android.data.enums.FundingMethods
import com.zalrolin.android.data.network.CdiNetworkException
import com.zalrolin.android.data.network.models.funding.CardToken
import com.zalrolin.android.data.network.models.funding.FundingOption
import com.zalrolin.android.exceptions.FundingException
import funding.CreditCardMethod
import funding.DeliveryOptions
import funding.EzMoneyFunding
import funding.FundingMethodUi
import funding.FundingResult
import funding.PayNearMeFunding
import funding.PayNearMeOrderTracking
import funding.PayPalDepositResult
import funding.PayPalFundingMethod
import funding.WithdrawBalanceData
import funding.WithdrawCheckMethod
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineDispatcher

class FundingRepository(
        private val cdiApi: CdiService,
        private val eventManager: EventManager,
        private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * Sentinel for "balance not known": the LiveData starts with it, resetBalance restores it, and
     * a failed balance fetch publishes and returns it.
     */
    private val unsetBalance = CurrencyUtils.toMoney(-1)
    /**
     * Holds deposit and withdraw methods together in one list; every read splits it by
     * fundingAction. It is a var so clearMethods can swap in a fresh list.
     */
    private var fundingMethods = mutableListOf<FundingMethodUi>()

    /**
     * Observers see the -1 sentinel until the first balance is published. LiveData.value must be
     * set on the main thread, so the suspend functions that write it must resume there.
     */
    private val balanceData: MutableLiveData<BigDecimal> = MutableLiveData<BigDecimal>().apply { value = unsetBalance }
    val balance: LiveData<BigDecimal> = balanceData

    companion object

    //region Private functions
    private fun findFundingMethod(fundingMethod: FundingMethods?, fundingAction: FundingActions): FundingMethodUi? {
        // With a null fundingMethod the first entry flagged isSelected is taken; otherwise the
        // first entry whose enum matches. If nothing matches, null is returned.
        val selectedMethod = getFundingMethods(fundingAction).find { (fundingMethod == null && it.isSelected) || (fundingMethod != null && it.method == fundingMethod) }

        // A found method whose feature toggle is off throws FundingException(TOGGLED_OFF) instead
        // of returning null, so callers of getFundingMethod receive the exception.
        if (selectedMethod?.method?.featureToggle?.enabled == false) {
            throw FundingException(FundingErrors.TOGGLED_OFF, "${selectedMethod.titleResId} feature toggled off")
        }

        return selectedMethod
    }

    private fun updateSelectedMethod(method: FundingMethodUi) {
        // Only methods of the same action change, so selecting a deposit method leaves the
        // withdraw selection alone. Matching is by enum, not by instance.
        getFundingMethods(method.method.fundingAction).forEach {
            it.setSelected(it.method == method.method)
        }
    }

    private fun filterDepositMethods(): List<FundingMethodUi> {
        // filter builds a new list, so callers get a snapshot of the list. The FundingMethodUi
        // objects in it are still the cached ones.
        return fundingMethods.filter { it.method.fundingAction == FundingActions.DEPOSIT }
    }

    private fun filterWithdrawMethods(): List<FundingMethodUi> {
        return fundingMethods.filter { it.method.fundingAction == FundingActions.WITHDRAW }
    }

    /**
     * Does nothing when the result has an error. On success it applies the form data, selects the
     * method, and then settles the balance.
     */
    private suspend fun processFundingResult(result: FundingResult, fundingMethod: FundingMethodUi, formData: Map<String, String>?) {
        if (!result.hasError()) {
            formData?.let { fundingMethod.applyFormData(it) }
            updateSelectedMethod(fundingMethod)

            when {
                // A non-negative newBalance from the server wins. For example 25.00 is published
                // straight away, with no extra request.
                result.newBalance >= BigDecimal.ZERO -> {
                    //update balance
                    balanceData.value = CurrencyUtils.toMoney(result.newBalance)
                }
                // TOTE_DOWN is only checked when newBalance is negative, and it skips the balance
                // fetch.
                result.error == FundingErrors.TOTE_DOWN -> return
                else -> {
                    //request balance
                    eventManager.incrementMetric("Funding Transaction", "API Calls", 1)

                    // fetchAccountBalance also publishes to balanceData itself. Writing back into
                    // result.newBalance lets deposit report the fetched value. After a network
                    // failure this becomes the -1 sentinel.
                    fetchAccountBalance()?.also {
                        result.newBalance = CurrencyUtils.toMoney(it)
                    }
                }
            }
        }
    }
    //endregion

    //region Funding Methods Data

    /**
     * Return list of [FundingMethodUi] instances based on action, loaded from the service.
     * @throws com.zalrolin.android.data.network.CdiNetworkException if unable to load funding methods
     */
    private suspend fun loadFundingMethods(action: FundingActions): List<FundingMethodUi> {
        // Counted once for every load. A withdraw load adds a second count because it makes one
        // more request.
        eventManager.incrementMetric("Load All Funding Methods", "API Calls", 1)
        eventManager.incrementMetric("Load Funding Method", "API Calls", 1)

        val fundingIds = FundingMethods.getFundingMethodIds(action)
        // One request returns the options, the card tokens and the last-used method and amount for
        // both actions.
        val response = cdiApi.fetchFundingAccountInfo(fundingIds)

        // This local shadows the LiveData field of the same name, so inside this function
        // balanceData means the withdraw balance data. Deposits get an empty WithdrawBalanceData
        // and make no balance request.
        val balanceData = when (action) {
            FundingActions.WITHDRAW -> {
                eventManager.incrementMetric("Load All Funding Methods", "API Calls", 1)
                eventManager.incrementMetric("Load Funding Method", "API Calls", 1)

                WithdrawBalanceData.fromResponse(cdiApi.fetchWithdrawBalance())
            }
            else -> {
                WithdrawBalanceData()
            }
        }

        val cardTokens = response.cardTokens?.cardTokens ?: emptyList()
        // The primary token is used. If tokens exist but none is primary, the empty token is used,
        // just as when there are none.
        val cardToken = if (cardTokens.isNotEmpty()) {
            cardTokens.firstOrNull { it.primary } ?: CardToken.empty()
        } else {
            CardToken.empty()
        }

        val lastMethod = when (action) {
            FundingActions.DEPOSIT -> response.lastFundingMethod
            FundingActions.WITHDRAW -> response.lastWithdrawalMethod
        }

        // The code chooses which column to read by action. The resolved enum puts that method
        // first and marks it as the last method.
        val lastFundingMethodCode = FundingMethods.fromString(lastMethod, action)
        // A missing last amount defaults to 0.
        val lastFundingAmount = CurrencyUtils.orDefault(response.lastFundingAmount, 0)
        val fundingOptions = response.fundingOptions

        // Counts every option the server returned, before any are dropped.
        eventManager.incrementMetric("Load All Funding Methods", "Methods", fundingOptions.size.toLong())

        // mapNotNull drops options in three cases: an unknown fundId, a toggled-off method, and an
        // EZMONEY or PayPal withdraw option with no account number.
        return fundingOptions
                .sortedWith(MethodOrderComparator(lastFundingMethodCode))
                .mapNotNull {
                    val fundingMethod = FundingMethods.fromId(it.fundId)
                    val isLastMethod = lastFundingMethodCode == fundingMethod

                    val fundingMethodUi = when {
                        fundingMethod == null -> null
                        !fundingMethod.featureToggle.enabled -> null
                        else -> when (fundingMethod) {
                            FundingMethods.EZMONEY -> EzMoneyFunding.fromOption(it, isLastMethod, lastFundingAmount, action)
                            FundingMethods.WITHDRAW_EZMONEY -> {
                                val method = EzMoneyFunding.fromOption(it, isLastMethod, lastFundingAmount, action)
                                // The withdraw variants carry the balance data fetched above.
                                // Deposit EZMONEY gets none.
                                method.withdrawBalanceData = balanceData

                                if (method.hasAccountNumber()) method else null
                            }
                            FundingMethods.CREDITCARD -> {
                                var card = cardToken

                                // An AMEX card on file is hidden by swapping in the empty token
                                // while the AMEX toggle is off.
                                if (card.cardTypeID == CardTypes.AMEX.cardTypeId && !FeatureToggles.AMEX.enabled) {
                                    card = CardToken.empty()
                                }

                                CreditCardMethod.fromFundingOption(it, isLastMethod, lastFundingAmount, card)
                            }
                            FundingMethods.PAYPAL -> PayPalFundingMethod.create(it, isLastMethod, lastFundingAmount, action)
                            FundingMethods.WITHDRAW_PAYPAL -> {
                                val method = PayPalFundingMethod.create(it, isLastMethod, lastFundingAmount, action)
                                method.withdrawBalanceData = balanceData

                                if (method.hasAccountNumber()) method else null
                            }
                            FundingMethods.WITHDRAW_CHECK -> {
                                // This makes a network request for each check option inside the
                                // mapping. A CdiNetworkException here aborts the whole load.
                                val deliveryOptions = DeliveryOptions.fromResponse(cdiApi.fetchCheckDeliveryInfo())
                                val method = WithdrawCheckMethod.fromOption(it, isLastMethod, deliveryOptions)
                                method.withdrawBalanceData = balanceData

                                method
                            }
                            // This branch covers the last FundingMethods value, which makes the
                            // when exhaustive, so fundingMethodUi is null only via the two checks
                            // above or the account-number checks.
                            FundingMethods.PAYNEARME -> PayNearMeFunding.create(it, isLastMethod)
                        }
                    }

                    fundingMethodUi
                }
    }

    /**
     * Spans both actions. It is true when the cache is empty or when no cached method is selected.
     * deposit records it as isFirstTime.
     */
    val isNoneAvailable: Boolean
        get() = fundingMethods.none { it.isSelected }
    //endregion

    //region Funding methods data
    fun getFundingMethods(action: FundingActions): List<FundingMethodUi> {
        return when(action) {
            FundingActions.DEPOSIT -> filterDepositMethods()
            FundingActions.WITHDRAW -> filterWithdrawMethods()
        }
    }

    suspend fun fetchFundingMethods(action: FundingActions): List<FundingMethodUi> {
        // A network failure becomes an empty list, and that still replaces the cached entries, so
        // a failed refresh clears this action's methods.
        val methods = try {
            loadFundingMethods(action)
        } catch (e: CdiNetworkException) {
            emptyList()
        }

        val methodsForAction = getFundingMethods(action)
        // The other action's entries are kept. The return value is read back from the updated
        // list.
        fundingMethods.removeAll(methodsForAction)
        fundingMethods.addAll(methods)

        return getFundingMethods(action)
    }

    suspend fun getFundingMethod(fundingMethod: FundingMethods?, fundingAction: FundingActions, forceRefresh: Boolean): FundingMethodUi? {
        val fundingMethodsList = getFundingMethods(fundingAction)

        // This runs before the refresh decision, so a toggled-off cached match throws even when
        // forceRefresh is true.
        val foundMethod = findFundingMethod(fundingMethod, fundingAction)

        //if loaded then return if not forcing
        if (fundingMethodsList.isNotEmpty() && !forceRefresh) {
            eventManager.incrementMetric("Load Funding Method", "Cache Hit", 1)
            return foundMethod
        }

        //methods might not have been loaded so execute call
        val targetMethod = when (fundingMethodsList.isNotEmpty()) {
            true -> foundMethod?.method
            false -> fundingMethod
        }

        fetchFundingMethods(fundingAction)

        return findFundingMethod(targetMethod, fundingAction)
    }

    suspend fun fetchDepositUrl(fundingMethod: FundingMethodUi, amount: BigDecimal, formData: Map<String, String>): String {
        // Only PayNearMe and PayPal have a redirect URL. Every other type gets String.empty(). A
        // FundingException thrown by either helper reaches the caller.
        return when (fundingMethod) {
            is PayNearMeFunding -> {
                fetchPayNearMeDepositUrl()
            }
            is PayPalFundingMethod -> {
                fetchPayPalDepositUrl(amount, formData)
            }
            else -> String.empty()
        }
    }
    //endregion

    //region Account Balance
    fun resetBalance() {
        balanceData.value = unsetBalance
    }

    /**
     * Fetch account balance from server
     */
    suspend fun fetchAccountBalance(): BigDecimal? {
        // A network error is logged and turned into the -1 sentinel, so null comes back only when
        // cdiApi itself yields null.
        var balance: BigDecimal? = null
        try {
            balance = cdiApi.fetchAccountBalance()
        } catch (e: CdiNetworkException) {
            eventManager.logError(e, mapOf("criticalError" to "Account Balance"))
            balance = unsetBalance
        }

        balance?.let {
            balanceData.value = it
        }

        return balance
    }
    //endregion

    //region Funding Methods Deposit/Widthdraw
    /**
     * Performs deposit with the given funding method
     */
    suspend fun deposit(camId: Long, fundingMethod: FundingMethodUi, amount: BigDecimal, formData: Map<String, String>?): FundingResult {
        // This is read before the call because processFundingResult selects the method, which
        // would make isNoneAvailable false.
        val isFirstTime = isNoneAvailable
        eventManager.startTrace("Funding Transaction")
        eventManager.putTraceAttribute("Funding Transaction", "Action", "Deposit")
        eventManager.putTraceAttribute("Funding Transaction", "Method", fundingMethod.method.fundName)

        // Only CdiNetworkException becomes a GENERIC_ERROR result. A FundingException or any other
        // exception reaches the caller.
        val result = try {
            eventManager.incrementMetric("Funding Transaction", "API Calls", 1)

            val result = when (fundingMethod) {
                is EzMoneyFunding -> {
                    depositEzMoney(amount, formData)
                }
                is CreditCardMethod -> {
                    depositCreditCard(amount, formData)
                }
                is PayPalFundingMethod -> {
                    depositPayPal(amount, formData)
                }
                else -> TODO("No other methods implemented yet")
            }

            processFundingResult(result, fundingMethod, formData)

            result
        } catch (e: CdiNetworkException) {
            eventManager.logError(e, mapOf("criticalError" to "Deposit", "fundingMethod" to fundingMethod.method.fundName))
            FundingResult(error = FundingErrors.GENERIC_ERROR)
        }

        // Reports result.newBalance, which processFundingResult may have filled in from a balance
        // fetch.
        eventManager.trackEvent(AnalyticsEvent.DepositEvent(camId,
                amount,
                fundingMethod.method.fundName,
                isFirstTime,
                !result.hasError(),
                result.newBalance,
                if(result.hasError()) result.serverErrorCode.toString() else String.empty()))

        // The trace is stopped after the analytics event, so the trace spans both the request and
        // the balance handling.
        eventManager.stopTrace("Funding Transaction")

        return result
    }

    suspend fun withdraw(fundingMethod: FundingMethodUi, amount: BigDecimal, formData: Map<String, String>?): FundingResult {
        eventManager.startTrace("Funding Transaction")
        eventManager.putTraceAttribute("Funding Transaction", "Action", "Withdraw")
        eventManager.putTraceAttribute("Funding Transaction", "Method", fundingMethod.method.fundName)

        // The finally block stops the trace on every path, including exceptions that pass through.
        return try {
            eventManager.incrementMetric("Funding Transaction", "API Calls", 1)

            val result = when (fundingMethod) {
                is EzMoneyFunding -> {
                    // A missing account number becomes an empty string, which withdrawEzMoney
                    // turns into a NO_BANK result.
                    withdrawEzMoney(amount, fundingMethod.accountNumber ?: String.empty())
                }
                is WithdrawCheckMethod -> {
                    // A missing delivery code leads withdrawCheck to throw
                    // FundingException(WITHDRAW_ERROR), which the catch below does not handle. The
                    // signature flag is true only for the text "true", ignoring case.
                    val deliveryCode = formData?.get("deliverymethodcode") ?: String.empty()
                    val isSignatureRequired = formData?.get("signature")?.toBoolean() ?: false

                    withdrawCheck(amount, deliveryCode, fundingMethod.deliveryOptions, isSignatureRequired)
                }
                is PayPalFundingMethod -> {
                    withdrawPayPal(amount, fundingMethod.accountNumber ?: String.empty())
                }
                else -> TODO("No other methods implemented yet")
            }

            processFundingResult(result, fundingMethod, formData)

            result
        } catch (e: CdiNetworkException) {
            eventManager.logError(e, mapOf("criticalError" to "Withdraw", "fundingMethod" to fundingMethod.method.fundName))
            // Network failures map to WITHDRAW_ERROR here, where deposit uses GENERIC_ERROR.
            FundingResult(error = FundingErrors.WITHDRAW_ERROR)
        } finally {
            eventManager.stopTrace("Funding Transaction")
        }
    }

    private suspend fun withdrawCheck(amount: BigDecimal,
                                      deliveryOption: String,
                                      deliveryOptions: DeliveryOptions,
                                      signatureProvided: Boolean): FundingResult {
        if (deliveryOption.isEmpty()) {
            throw FundingException(FundingErrors.WITHDRAW_ERROR, "no valid delivery method selected")
        }

        val result = cdiApi.checkWithdraw(amount, deliveryOption, signatureProvided, deliveryOptions)

        // Each private call turns its response into a FundingResult through getFundingResult with
        // the injected ioDispatcher.
        return result.getFundingResult(amount, FundingActions.WITHDRAW, ioDispatcher)
    }

    private suspend fun withdrawEzMoney(amount: BigDecimal, accountNumber: String): FundingResult {
        //check length is at least 4
        when (accountNumber.length) {
            in 0..3 -> return FundingResult(error = FundingErrors.NO_BANK)
        }

        // Only the last four characters are sent, so "123456789" gives "6789".
        val last4 = if (accountNumber.length == 4) accountNumber else accountNumber.takeLast(4)

        val result = cdiApi.ezMoneyWithdraw(last4, amount)

        return result.getFundingResult(amount, FundingActions.WITHDRAW, ioDispatcher)
    }

    private suspend fun depositCreditCard(amount: BigDecimal, formData: Map<String, String>?): FundingResult {
        val ccNumber = formData?.get("cardNumber")
        val ccVerifyCode = formData?.get("cvv2")
        val month = formData?.get("ccMonth")
        // The two-digit form value is prefixed with "20", so "27" gives "2027".
        val year = "20" + formData?.get("ccYear")
        val diffBillingAddress = formData?.get("billAddressDiff")
        val address = formData?.get("address")
        val city = formData?.get("city")
        val state = formData?.get("state")
        val zip = formData?.get("zipCode")
        val cvv = formData?.get("cvv")
        val cardToken = formData?.get("token")
        val cardType = formData?.get("cardtype")

        //Submit either a detailed deposit or a token deposit based on if card details are provided
        val submitResponse = if (ccNumber.isNullOrBlank() || month.isNullOrBlank() ||
                year.isBlank() || ccVerifyCode.isNullOrBlank() || diffBillingAddress.isNullOrBlank()) {
            cdiApi.creditCardDeposit(amount, cvv.toString(), cardToken.toString(), cardType.toString())
        } else {
            cdiApi.creditCardDeposit(amount, ccNumber, month, year, ccVerifyCode, diffBillingAddress,
                    address, city, state, zip)
        }

        //Adapt the response before building the funding result
        val creditCardMethod = submitResponse
        return creditCardMethod.getFundingResult(amount, FundingActions.DEPOSIT, ioDispatcher)
    }

    private suspend fun depositPayPal(amount: BigDecimal, formData: Map<String, String>?): FundingResult {
        // A missing complete flag, or any value other than "true", counts as incomplete. Then the
        // deposit for the token is cancelled instead of completed, and its response still yields a
        // FundingResult.
        val isComplete = formData?.get("complete")?.toBoolean() ?: false
        val token = formData?.get("token") ?: String.empty()
        val email = formData?.get("email") ?: String.empty()

        //Use quick deposit if not complete otherwise deposit to account
        val result = if (!isComplete) {
            cdiApi.cancelPayPalDeposit(token)
        } else {
            cdiApi.completePayPalDeposit(token, email)
        }

        return result.getFundingResult(amount, FundingActions.DEPOSIT, ioDispatcher)
    }

    private suspend fun depositEzMoney(amount: BigDecimal, formData: Map<String, String>?): FundingResult {
        val routingNumber = formData?.get("routingNumber")
        val bankAccount = formData?.get("accountNumber")
        val accountType = formData?.get("accountType")

        //Submit either a direct deposit or quick deposit depending on if values are present
        val submitResult = if (bankAccount.isNullOrBlank() || routingNumber.isNullOrBlank() || accountType.isNullOrBlank()) {
            cdiApi.ezMoneyDeposit(amount)
        } else {
            cdiApi.ezMoneyDeposit(amount, routingNumber, bankAccount, accountType)
        }

        return submitResult.getFundingResult(amount, FundingActions.DEPOSIT, ioDispatcher)
    }

    private suspend fun withdrawPayPal(amount: BigDecimal, accountNumber: String): FundingResult {
        // For PayPal the account number carries the account email. An empty value throws rather
        // than returning an error result.
        if (accountNumber.isEmpty()) {
            throw FundingException(FundingErrors.GENERIC_ERROR, "email address missing from paypal account info")
        }

        val submitResponse = cdiApi.initiatePayPalWithdraw(amount, accountNumber)
        val result = submitResponse.getFundingResult(amount, FundingActions.WITHDRAW, ioDispatcher)

        // Every error is turned into GENERIC_ERROR. copy keeps the result's other fields, such as
        // newBalance.
        return if (result.hasError()) {
            result.copy(error = FundingErrors.GENERIC_ERROR)
        } else {
            result
        }
    }

    fun clearMethods() {
        // Lists returned earlier keep the old entries. After this, isNoneAvailable is true and
        // getFundingMethod reloads on its next call.
        fundingMethods = mutableListOf()
    }

    private suspend fun fetchPayNearMeDepositUrl(): String {
        return try {
            val response = cdiApi.initiatePayNearMeDeposit()
            val trackingData = PayNearMeOrderTracking.fromResponse(response)

            // A response with no tracking URL throws PAYNEARME_DOWN. The catch below does not
            // handle it, because it catches only CdiNetworkException.
            trackingData.orderTrackingUrl
                    ?: throw FundingException(FundingErrors.PAYNEARME_DOWN, "paynearme is down")
        } catch (e: CdiNetworkException) {
            // Network failures become PAYNEARME_SERVER and keep the network message when there is
            // one.
            throw FundingException(FundingErrors.PAYNEARME_SERVER, e.message
                    ?: "network error when fetching paynearme deposit url")
        }
    }

    private suspend fun fetchPayPalDepositUrl(amount: BigDecimal, formData: Map<String, String>): String {
        return try {
            // Both URLs share one base from ServerSettings.host and differ only in their final
            // path segment.
            val cancelUrl = ServerSettings.host("https://www.funding.example") + "/android/2.1.16/webview/funding/paypal" + "/cancel/"
            val returnUrl = ServerSettings.host("https://www.funding.example") + "/android/2.1.16/webview/funding/paypal" + "/complete/"
            val email = formData["email"] ?: String.empty()
            val fetchResponse = cdiApi.initiatePayPalDeposit(cancelUrl, returnUrl, email, amount)
            val depositResult = PayPalDepositResult.fromResponse(fetchResponse)

            // An error code in the response throws it as a FundingException. Otherwise the mobile
            // redirection URL is returned.
            depositResult.error?.let {
                throw FundingException(it, "Init PayPal Deposit API returned an error. Code: ${it.code}")
            }

            depositResult.mobileRedirectionUrl
        } catch (e: CdiNetworkException) {
            throw FundingException(FundingErrors.GENERIC_ERROR, e.message
                    ?: "network error when fetching paypal deposit url")
        }
    }
    //endregion

    class MethodOrderComparator(val method: FundingMethods?) : Comparator<FundingOption> {

        /**
         * The matching option gets -1, which places it ahead of any non-negative displayOrder; the
         * rest sort by displayOrder ascending. For example, with method PAYPAL, PAYPAL at order 3
         * and EZMONEY at order 1 compare as -1 and 1, so PAYPAL goes first. With a null method,
         * options whose fundId is unknown also get -1. sortedWith is stable, so ties keep the
         * server's order.
         */
        override fun compare(o1: FundingOption, o2: FundingOption): Int {
            val order1 = if (FundingMethods.fromId(o1.fundId) == method) -1 else o1.displayOrder
            val order2 = if (FundingMethods.fromId(o2.fundId) == method) -1 else o2.displayOrder

            return compareValues(order1, order2)
        }

    }

}
