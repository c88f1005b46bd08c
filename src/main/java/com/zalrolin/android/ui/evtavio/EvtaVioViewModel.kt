/*
 * Backs a bet history screen with an SSN claim banner, a bet details dialog and a cancel wager
 * confirmation, keeping Compose state for each along with StateFlows for action events, the active
 * filter and video and program requests. onViewInitialized starts three coroutines: a fetch of
 * today's transactions, a collector that switches bet sources when the filter changes, and a
 * collector that copies frozen wager data into the banner. onBetDetailsClick opens the details
 * dialog and fills it in from two background fetches. Actions from that dialog run through
 * dispatchAction, which does nothing unless a shown BetDetails is in dialogState.
 */
package com.zalrolin.android.ui.evtavio

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.zalrolin.android.R
import com.zalrolin.android.data.network.CdiNetworkException
import com.zalrolin.android.data.repositories.TrackRepository
import com.zalrolin.android.features.LocationProvider
import com.zalrolin.android.features.account.accountHistory.CancelWagerActionState
import com.zalrolin.android.features.account.accountHistory.ProgramActionState
import com.zalrolin.android.features.account.accountHistory.VideoActionState
import analytics.EventManager
import app.bets.ActionType
import app.bets.ErrorType
import app.bets.HistoryStatus
import app.bets.WagerTransactionSource
import app.state.ShowableState
import dialogs.ToastState
import app.evtavio.BetDetails
import app.evtavio.EvtaVioListState
import app.evtavio.EvtaVioToolTip
import app.evtavio.SSNCollectionViewState
import app.registration2.ButtonState
import account.history.AccountTransaction
import app.wellezo.AccountHistoryRepository
import app.wellezo.FundingRepository
import app.wellezo.UserRepository
import app.wellezo.VideoRepository
import app.wellezo.WagerRepository
import app.util.emptyString
import app.util.formatAsMoney
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

/**
 * Also implements WagerTransactionSource, whose members supply the wager work called here:
 * fetchVideoStream, getAccountHistoryId, cancelWager, betAgain, copyWager, toProgramActionState,
 * submitSSNIfValid and canSubmitSSN.
 */
class EvtaVioViewModel(
    app: Application,
    override val eventManager: EventManager,
    override val userRepo: UserRepository,
    override val videoRepo: VideoRepository,
    override val wagerRepo: WagerRepository,
    override val fundingRepo: FundingRepository,
    val trackRepo: TrackRepository,
    override val accountHistoryRepo: AccountHistoryRepository
) : AndroidViewModel(app), WagerTransactionSource {

    /**
     * Rebuilt by collectTodayBets whenever the bet source emits, and its loading flag is switched
     * by fetchTodaysTransactions.
     */
    var betsState by mutableStateOf(EvtaVioListState())
        private set

    /**
     * The banner's buttons are bound to this ViewModel's methods, so the UI invokes
     * onSSNBannerToggle and onSubmitSSNClick through the state itself.
     */
    var bannerState by mutableStateOf(
        SSNCollectionViewState(
            isExpanded = false,
            bannerButtonState = ButtonState(R.string.claim_now_action, isVisible = true, enable = true, loading = false, onClick = ::onSSNBannerToggle),
            submitButtonState = ButtonState(R.string.submit),
            onSubmitSsnClick = ::onSubmitSSNClick
        )
    )
        private set

    /**
     * Null means the last fetch succeeded or no fetch has run yet.
     */
    internal var errorType by mutableStateOf<ErrorType?>(null)
        private set

    /**
     * Holds either the tooltip or a BetDetails, and isShow on whichever one is current decides
     * whether a dialog is on screen.
     */
    var dialogState by mutableStateOf<ShowableState>(EvtaVioToolTip(false))
        private set

    var toastState by mutableStateOf(ToastState())
        private set

    /**
     * Records the latest dispatched action even when dispatchAction goes on to ignore it.
     */
    private val actionEventsFlow = MutableStateFlow<ActionType?>(null)
    val actionEvents = actionEventsFlow.asStateFlow()

    private val filterTypeFlow = MutableStateFlow(HistoryStatus.ACTIVE)
    val filterTypeStateFlow = filterTypeFlow.asStateFlow()

    private val videoActionStateFlow = MutableStateFlow(VideoActionState())
    val videoActionState: MutableStateFlow<VideoActionState> = videoActionStateFlow

    private val programActionStateFlow = MutableStateFlow(ProgramActionState())
    val programActionState: MutableStateFlow<ProgramActionState> = programActionStateFlow

    /**
     * No only hides the confirmation view, while Yes starts onCancelWager.
     */
    var cancelWagerState by mutableStateOf(
        CancelWagerActionState(
            negativeButtonState = ButtonState(R.string.no_action, isVisible = true, enable = true, onClick = ::onCancelWagerViewClosed),
            positiveButtonState = ButtonState(R.string.yes_action, isVisible = true, enable = true, onClick = ::onCancelWager)
        )
    )
        private set

    private val app: Application get() = getApplication()

    /**
     * Reset to 0 each time collectFrozenWager starts.
     */
    override var submitSSNRetryCount = 0

    /**
     * Runs for the whole life of viewModelScope and starts at construction, before the screen
     * calls onViewInitialized.
     */
    init {
        viewModelScope.launch {
            accountHistoryRepo.collectFrozenWager(canSubmitSSN)
        }
    }

    /**
     * Each of the three calls gets its own coroutine, because the two collectors suspend for as
     * long as their flows are collected and would otherwise block the fetch.
     */
    fun onViewInitialized() {
        viewModelScope.launch {
            fetchTodaysTransactions()
        }
        viewModelScope.launch {
            collectTodayBets()
        }
        viewModelScope.launch {
            collectFrozenWager()
        }
    }

    fun onRefresh() {
        viewModelScope.launch {
            fetchTodaysTransactions()
        }
    }

    /**
     * Example: VIDEO with a shown BetDetails whose videoData is set publishes that data with
     * launchVideo = true, and the screen then calls resetVideoAction once it has launched the
     * video.
     */
    fun dispatchAction(action: ActionType) {
        actionEventsFlow.value = action
        // A hidden dialog, or the tooltip, stops the action here after it has been recorded in
        // actionEventsFlow.
        val activeBet = when (val state = dialogState) {
            is BetDetails -> if (state.isShow) state else return
            else -> return
        }
        when (action) {
            ActionType.PROGRAM -> {
                val transaction = activeBet.transaction ?: return
                openProgram(transaction)
            }
            ActionType.VIDEO -> {
                val data = activeBet.videoData ?: return
                videoActionStateFlow.value = videoActionStateFlow.value.copy(videoData = data, launchVideo = true)
            }
            ActionType.COPY -> {
                val transaction = activeBet.transaction ?: return
                onCopyClick(transaction)
            }
            // Unlike the other actions, this one needs no transaction; onCancelWager reads the
            // transaction later.
            ActionType.CANCEL -> {
                cancelWagerState = cancelWagerState.copy(showCancelWagerView = true)
            }
            ActionType.BET_AGAIN -> {
                val transaction = activeBet.transaction ?: return
                val locationProvider = activeBet.locationProvider ?: return
                onBetAgainClick(transaction, locationProvider)
            }
            else -> {}
        }
    }

    private fun onSSNBannerToggle() {
        val ssnState = bannerState
        // Example: a collapsed banner expands and its button changes to later_action; the next tap
        // collapses it and restores claim_now_action.
        val showClaimShareBetsDialog = !ssnState.isExpanded
        bannerState = ssnState.copy(isExpanded = showClaimShareBetsDialog, bannerButtonState = ssnState.bannerButtonState.copy(buttonText = if (showClaimShareBetsDialog) R.string.later_action else R.string.claim_now_action))
    }

    fun setFilterType(type: HistoryStatus) {
        // Picking the filter that is already active leaves the flow unchanged, so the bet source
        // is not switched.
        if (type == filterTypeFlow.value) return
        filterTypeFlow.value = type
    }

    fun clearToast() {
        toastState = ToastState(isShowing = false)
    }

    private suspend fun collectFrozenWager() {
        submitSSNRetryCount = 0
        accountHistoryRepo.sharedState.collectLatest {
            val ssnState = bannerState
            // Depends on the filter at the moment of emission; collectTodayBets recomputes this
            // flag with more conditions whenever the bet list changes.
            val hasAlert = it.transaction != null && filterTypeFlow.value == HistoryStatus.ENDED
            val hasClaimShareBetsDialog = it.transaction != null
            // A missing transaction or amount leaves the winning amount empty.
            val totalWagerAmount = it.transaction?.amount?.formatAsMoney() ?: String.emptyString()
            bannerState = ssnState.copy(
                hasAlert = hasAlert,
                hasFrozenWager = hasClaimShareBetsDialog,
                winningAmount = totalWagerAmount,
                submitButtonState = ssnState.submitButtonState.copy(enable = it.canSubmitSSN, hasAlert = it.submitSSNFailure)
            )
        }
    }

    fun showEvtaVioToolTip() {
        if (!dialogState.isShow) {
            dialogState = EvtaVioToolTip(isShow = true)
        }
    }

    fun resetVideoAction() {
        videoActionStateFlow.value = videoActionStateFlow.value.copy(launchVideo = false)
    }

    private suspend fun collectTodayBets() {
        // flatMapLatest drops the previous repository flow each time the filter changes, so only
        // the source for the current tab feeds the list.
        filterTypeFlow.filterNotNull().flatMapLatest {
            when (it) {
                HistoryStatus.ACTIVE -> accountHistoryRepo.observeTodayBets()
                else -> accountHistoryRepo.observeAllBets()
            }
        }.filterNotNull().distinctUntilChanged().collect { transactions ->
            val betsListState = when (filterTypeFlow.value) {
                // Example: on ENDED, three bets with one frozen wager bet give a betsList of 2,
                // frozenBets of 1 and showHeaders true; an empty list hides the headers.
                HistoryStatus.ENDED -> betsState.copy(betsList = transactions.filter { !it.isFrozenWagerBet() }, frozenBets = transactions.filter { it.isFrozenWagerBet() }, showHeaders = transactions.isNotEmpty())
                else -> betsState.copy(betsList = transactions, frozenBets = emptyList(), showHeaders = false)
            }
            betsState = betsListState

            // betsState was already replaced above, so loading here is the current value. The
            // alert needs a claimable frozen wager, the ENDED tab, at least one bet and no refresh
            // in progress.
            bannerState = bannerState.copy(
                hasAlert = bannerState.hasFrozenWager && filterTypeFlow.value == HistoryStatus.ENDED && transactions.isNotEmpty() && !betsState.loading
            )
        }
    }

    override suspend fun fetchTodaysTransactions() {
        // loading is cleared below on success and after either catch branch, so a failed load
        // never leaves the spinner on.
        betsState = betsState.copy(loading = true)
        try {
            // The race date has to be fetched before the transactions, because they are requested
            // for that date.
            val raceDate = trackRepo.fetchRaceDate()
            accountHistoryRepo.fetchTodaysTransactions(raceDate)
            // Clears an error left by an earlier failed fetch.
            if (errorType != null) {
                errorType = null
            }
        } catch (e: CdiNetworkException) {
            // Status 427 sends the user to the waiting room
            errorType = when (e.statusCode) {
                427 -> ErrorType.WAITING_ROOM
                else -> ErrorType.GENERIC_ERROR
            }
        } catch (e: Exception) {
            errorType = ErrorType.GENERIC_ERROR
        }
        betsState = betsState.copy(loading = false)
    }

    fun onBetDetailsClick(transaction: AccountTransaction, locationProvider: LocationProvider) {
        // Taps are ignored while any dialog is shown, including the tooltip.
        if (dialogState.isShow) return
        if (toastState.isShowing) {
            toastState = toastState.copy(isShowing = false)
        }
        // Closes any confirmation view left over from a previous bet so it does not appear over
        // the new details.
        cancelWagerState = cancelWagerState.copy(showCancelWagerView = false)
        // Bet again is visible only for a pending transaction, and its click goes through
        // dispatchAction so it gets the same shown-dialog check as the other actions.
        dialogState = BetDetails(isShow = true, transaction = transaction, betAgain = ButtonState(R.string.wager_action_bet_again, isVisible = transaction.pending, enable = true, onClick = { dispatchAction(ActionType.BET_AGAIN) }), locationProvider = locationProvider)

        // A fetch's result lands only on the details still shown for this bet.
        fun updateShownDetails(update: (BetDetails) -> BetDetails) {
            val current = dialogState
            // Comparing the transaction means a late result from a bet opened earlier cannot
            // overwrite the details of a bet opened later, or land on a dismissed dialog.
            if (current is BetDetails && current.isShow && current.transaction == transaction) {
                dialogState = update(current)
            }
        }

        // Fetch the video stream for the details dialog
        viewModelScope.launch {
            fetchVideoStream(transaction, true)?.let { videoData ->
                updateShownDetails { it.copy(videoData = videoData) }
            }
        }

        // Fetch the finish order for the details dialog
        viewModelScope.launch {
            // With no id returned, the finish order is still applied as an empty string.
            val finishOrder = getAccountHistoryId(transaction) ?: String.emptyString()
            updateShownDetails { it.copy(finishOrder = finishOrder) }
        }
    }

    fun dismissDialog() {
        if (dialogState.isShow) {
            // A hidden BetDetails with a null transaction makes dispatchAction return early and
            // stops pending fetch results from matching.
            dialogState = BetDetails(isShow = false, transaction = null, finishOrder = String.emptyString())
            videoActionStateFlow.value = videoActionStateFlow.value.copy(videoData = null, launchVideo = false)
            cancelWagerState = cancelWagerState.copy(
                loading = false,
                positiveButtonState = cancelWagerState.positiveButtonState.copy(enable = true),
                negativeButtonState = cancelWagerState.negativeButtonState.copy(enable = true)
            )
        }
    }

    fun onCancelWagerViewClosed() {
        cancelWagerState = cancelWagerState.copy(showCancelWagerView = false)
    }

    /**
     * Reached only from the confirmation's Yes button, while BetDetails is the current dialog.
     */
    private fun onCancelWager() {
        val activeBet = when (val betDetails = dialogState) {
            is BetDetails -> betDetails
            else -> return
        }
        // Both buttons stay disabled until dismissDialog re-enables them, which blocks a second
        // cancel request.
        cancelWagerState = cancelWagerState.copy(loading = true, positiveButtonState = cancelWagerState.positiveButtonState.copy(enable = false), negativeButtonState = cancelWagerState.negativeButtonState.copy(enable = false))
        viewModelScope.launch {
            val result = activeBet.transaction?.let { cancelWager(it) }
            // A null transaction yields a null result and no toast. A non-blank server message
            // wins; otherwise the default error text is filled with the customer service phone.
            if (result?.success == false) {
                toastState = toastState.copy(message = if (!result.errorMessage.isNullOrBlank()) result.errorMessage else app.getString(result.defaultError, app.getString(result.customerServicePhone)), isShowing = true)
            }
            // Runs whether the cancel succeeded or not, which also clears loading and re-enables
            // the confirmation buttons.
            dismissDialog()
        }
    }

    /**
     * Reached only through dispatchAction, after it has confirmed that a shown BetDetails is
     * current.
     */
    private fun onBetAgainClick(transaction: AccountTransaction, locationProvider: LocationProvider) {
        // Disables the button and marks it loading before the request starts, so it cannot be
        // pressed twice.
        showProgress()
        viewModelScope.launch {
            val result = betAgain(transaction, locationProvider)
            dismissDialog()
            // A failed bet gets an OK action on its toast, and a successful one gets no action.
            toastState = ToastState(
                messageRes = result.messageResId,
                actionRes = if (result.isSuccess) null else R.string.ok_action,
                isShowing = true,
                isSuccessful = result.isSuccess
            )
            // Refetches so the new wager shows up in the list.
            fetchTodaysTransactions()
            collectTodayBets()
        }
    }

    private fun showProgress() {
        // The cast holds because the only caller, onBetAgainClick, is reached only while
        // BetDetails is the current dialog.
        val betDetails = dialogState as BetDetails
        dialogState = betDetails.copy(betAgain = betDetails.betAgain.copy(enable = false, loading = true))
    }

    private fun onCopyClick(transaction: AccountTransaction) {
        viewModelScope.launch {
            programActionStateFlow.value = copyWager(transaction)
        }
    }

    private fun openProgram(transaction: AccountTransaction) {
        // While a navigation is already pending in programActionState, another program request is
        // ignored.
        if (programActionStateFlow.value.navigateToProgram) return
        programActionStateFlow.value = toProgramActionState(transaction)
    }

    /**
     * Hides any toast that is already showing, so an earlier message is not left up during a new
     * attempt.
     */
    fun onSubmitSSNClick(firstThree: String, middleTwo: String) {
        if (toastState.isShowing) {
            toastState = toastState.copy(isShowing = false)
        }
        viewModelScope.launch {
            bannerState = bannerState.copy(submitButtonState = bannerState.submitButtonState.copy(loading = true))
            val result = submitSSNIfValid(firstThree, middleTwo)
            if (!result.success) {
                // Example: a first failed attempt shows the plain update error, and a later
                // failure shows the second-attempt text with the customer service phone filled in.
                val errorMessage = when (result.isFirstAttemptError) {
                    true -> app.getString(R.string.account_history_ssn_update_error)
                    else -> app.getString(
                        R.string.account_history_ssn_update_error_second_attempt,
                        app.getString(R.string.customer_service_phone)
                    )
                }
                toastState = toastState.copy(
                    message = errorMessage,
                    isShowing = true,
                    isSuccessful = false
                )
            }
            // Runs on success and on failure, re-reading canSubmitSSN after the attempt so the
            // button reflects whether another submit is allowed.
            bannerState = bannerState.copy(
                submitButtonState = bannerState.submitButtonState.copy(
                    enable = canSubmitSSN, loading = false
                )
            )
        }
    }
}
