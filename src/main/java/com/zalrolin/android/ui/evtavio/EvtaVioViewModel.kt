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
import dialogs.ShowableState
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

    var betsState by mutableStateOf(EvtaVioListState())
        private set

    var bannerState by mutableStateOf(
        SSNCollectionViewState(
            showClaimShareBetsDialog = false,
            bannerButtonState = ButtonState(R.string.claim_now_action, isVisible = true, isEnabled = true, showProgress = false, onClick = ::onSSNBannerToggle),
            submitButtonState = ButtonState(R.string.submit),
            onSubmitAction = ::onSubmitSSNClick
        )
    )
        private set

    var errorType by mutableStateOf<ErrorType?>(null)
        private set

    var dialogState by mutableStateOf<ShowableState>(EvtaVioToolTip(false))
        private set

    var toastState by mutableStateOf(ToastState())
        private set

    private val actionEventsFlow = MutableStateFlow<ActionType?>(null)
    val actionEvents = actionEventsFlow.asStateFlow()

    private val filterTypeFlow = MutableStateFlow(HistoryStatus.ACTIVE)
    val filterTypeStateFlow = filterTypeFlow.asStateFlow()

    private val videoActionStateFlow = MutableStateFlow(VideoActionState())
    /**
     * This is exposed as a mutable flow, so the UI can write to it directly.
     */
    val videoActionState: MutableStateFlow<VideoActionState> = videoActionStateFlow

    private val programActionStateFlow = MutableStateFlow(ProgramActionState())
    val programActionState: MutableStateFlow<ProgramActionState> = programActionStateFlow

    var cancelWagerState by mutableStateOf(
        CancelWagerActionState(
            negativeButtonState = ButtonState(R.string.no_action, isVisible = true, isEnabled = true, onClick = ::onCancelWagerViewClosed),
            positiveButtonState = ButtonState(R.string.yes_action, isVisible = true, isEnabled = true, onClick = ::onCancelWager)
        )
    )
        private set

    private val app: Application get() = getApplication()

    override var submitSSNRetryCount = 0

    init {
        // This runs for the whole ViewModel lifetime, independent of onViewInitialized.
        viewModelScope.launch {
            accountHistoryRepo.collectFrozenWager(canSubmitSSN)
        }
    }

    /**
     * The two collectors never complete, so they run until viewModelScope is cleared.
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

    fun dispatchAction(action: ActionType) {
        actionEventsFlow.value = action
        // The action is published before the guard, so observers see it even when no bet details
        // dialog is showing. Everything below acts only on a visible BetDetails.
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
                videoActionStateFlow.value = videoActionStateFlow.value.copy(videoData = data, playRequested = true)
            }
            ActionType.COPY -> {
                val transaction = activeBet.transaction ?: return
                onCopyClick(transaction)
            }
            ActionType.CANCEL -> {
                cancelWagerState = cancelWagerState.copy(shouldShowDialog = true)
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
        val showClaimShareBetsDialog = !ssnState.showClaimShareBetsDialog
        // The banner button reads Later while the claim dialog is open and Claim now while it is
        // closed.
        bannerState = ssnState.copy(showClaimShareBetsDialog = showClaimShareBetsDialog, bannerButtonState = ssnState.bannerButtonState.copy(textRes = if (showClaimShareBetsDialog) R.string.later_action else R.string.claim_now_action))
    }

    fun setFilterType(type: HistoryStatus) {
        if (type == filterTypeFlow.value) return
        filterTypeFlow.value = type
    }

    fun clearToast() {
        toastState = ToastState(isShowing = false)
    }

    private suspend fun collectFrozenWager() {
        // The retry count restarts each time the view initializes.
        submitSSNRetryCount = 0
        accountHistoryRepo.sharedState.collectLatest {
            val ssnState = bannerState
            // The alert shows only on the ENDED tab. The claim dialog is offered whenever a frozen
            // transaction exists, and with none the amount is empty.
            val hasAlert = it.transaction != null && filterTypeFlow.value == HistoryStatus.ENDED
            val hasClaimShareBetsDialog = it.transaction != null
            val totalWagerAmount = it.transaction?.amount?.formatAsMoney() ?: String.emptyString()
            bannerState = ssnState.copy(
                hasAlert = hasAlert,
                hasClaimShareBetsDialog = hasClaimShareBetsDialog,
                totalWagerAmount = totalWagerAmount,
                submitButtonState = ssnState.submitButtonState.copy(isEnabled = it.canSubmitSSN, showError = it.submitSSNFailure)
            )
        }
    }

    fun showEvtaVioToolTip() {
        // The tooltip never replaces a dialog that is already showing.
        if (!dialogState.isShow) {
            dialogState = EvtaVioToolTip(isShow = true)
        }
    }

    fun resetVideoAction() {
        // Only the play request is cleared; videoData is kept, so the UI plays once per request.
        videoActionStateFlow.value = videoActionStateFlow.value.copy(playRequested = false)
    }

    private suspend fun collectTodayBets() {
        // flatMapLatest cancels the previous repository subscription whenever the filter changes,
        // so ACTIVE reads only today's bets and every other status reads all bets.
        filterTypeFlow.filterNotNull().flatMapLatest {
            when (it) {
                HistoryStatus.ACTIVE -> accountHistoryRepo.observeTodayBets()
                else -> accountHistoryRepo.observeAllBets()
            }
        }.filterNotNull().distinctUntilChanged().collect { transactions ->
            val betsListState = when (filterTypeFlow.value) {
                HistoryStatus.ENDED -> betsState.copy(actionableBetsList = transactions.filter { !it.isFrozenWagerBet() }, betAgainBetsList = transactions.filter { it.isFrozenWagerBet() }, hasFrozenBets = transactions.isNotEmpty())
                else -> betsState.copy(actionableBetsList = transactions, betAgainBetsList = emptyList(), hasFrozenBets = false)
            }
            betsState = betsListState

            // betsState was already replaced above, so isRefreshing here is the current value. The
            // alert needs a claimable frozen wager, the ENDED tab, at least one bet and no refresh
            // in progress.
            bannerState = bannerState.copy(
                hasAlert = bannerState.hasClaimShareBetsDialog && filterTypeFlow.value == HistoryStatus.ENDED && transactions.isNotEmpty() && !betsState.isRefreshing
            )
        }
    }

    override suspend fun fetchTodaysTransactions() {
        // isRefreshing is cleared below on success and after either catch branch, so a failed load
        // never leaves the spinner on.
        betsState = betsState.copy(isRefreshing = true)
        try {
            trackRepo.loadRaceByKey()
            accountHistoryRepo.fetchTodaysTransactions()
            // errorType is cleared only after both loads succeed. A failure in either call skips
            // the rest and keeps the mapped error.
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
        betsState = betsState.copy(isRefreshing = false)
    }

    fun onBetDetailsClick(transaction: AccountTransaction, locationProvider: LocationProvider) {
        // Taps on a bet are ignored while any dialog is visible.
        if (dialogState.isShow) return
        if (toastState.isShowing) {
            toastState = toastState.copy(isShowing = false)
        }
        // This hides a cancel confirmation left over from an earlier bet so it does not reappear
        // with the new details.
        cancelWagerState = cancelWagerState.copy(shouldShowDialog = false)
        dialogState = BetDetails(isShow = true, transaction = transaction, betAgain = ButtonState(R.string.wager_action_bet_again, isVisible = transaction.canBetAgain, onClick = { dispatchAction(ActionType.BET_AGAIN) }), locationProvider = locationProvider)

        // Fetch the video stream for the details dialog
        viewModelScope.launch {
            // The video and finish-order fetches run concurrently. Each copies the dialogState
            // current when it finishes, so either may land first without dropping the other's
            // field.
            transaction.fetchVideoStream(true)?.let { videoData ->
                dialogState = (dialogState as BetDetails).copy(videoData = videoData)
            }
        }

        // Fetch the finish order for the details dialog
        viewModelScope.launch {
            val finishOrder = transaction.fetchFinishOrder()
            dialogState = (dialogState as BetDetails).copy(finishOrder = finishOrder)
        }
    }

    fun dismissDialog() {
        if (dialogState.isShow) {
            // The dialog stays a BetDetails, only hidden, with its transaction cleared. The video
            // is dropped and the cancel buttons are restored for the next bet.
            dialogState = BetDetails(isShow = false, transaction = null, finishOrder = String.emptyString())
            videoActionStateFlow.value = videoActionStateFlow.value.copy(videoData = null, playRequested = false)
            cancelWagerState = cancelWagerState.copy(
                isLoading = false,
                positiveButtonState = cancelWagerState.positiveButtonState.copy(isEnabled = true),
                negativeButtonState = cancelWagerState.negativeButtonState.copy(isEnabled = true)
            )
        }
    }

    fun onCancelWagerViewClosed() {
        cancelWagerState = cancelWagerState.copy(shouldShowDialog = false)
    }

    private fun onCancelWager() {
        val activeBet = when (val betDetails = dialogState) {
            is BetDetails -> betDetails
            else -> return
        }
        // Both buttons stay disabled until dismissDialog re-enables them, so a second tap cannot
        // start another cancel while one is in flight.
        cancelWagerState = cancelWagerState.copy(isLoading = true, positiveButtonState = cancelWagerState.positiveButtonState.copy(isEnabled = false), negativeButtonState = cancelWagerState.negativeButtonState.copy(isEnabled = false))
        viewModelScope.launch {
            val result = activeBet.transaction?.cancelWager()
            // A null transaction yields a null result and no toast. A non-blank server message
            // wins; otherwise the template is filled with the default error text.
            if (result?.success == false) {
                toastState = toastState.copy(message = if (!result.errorMessage.isNullOrBlank()) result.errorMessage else app.getString(result.errorTemplate, app.getString(result.defaultError)), isShowing = true)
            }
            // The dialog closes whether the cancel succeeded or failed.
            dismissDialog()
        }
    }

    private fun onBetAgainClick(transaction: AccountTransaction, locationProvider: LocationProvider) {
        showProgress()
        viewModelScope.launch {
            val result = transaction.betAgain(locationProvider)
            dismissDialog()
            toastState = ToastState(
                messageRes = result.messageResId,
                actionRes = if (result.success) null else R.string.ok_action,
                isShowing = true,
                isSuccessful = result.success
            )
            // The list is reloaded after the toast is set so the new bet appears without a manual
            // refresh.
            fetchTodaysTransactions()
            collectTodayBets()
        }
    }

    private fun showProgress() {
        val betDetails = dialogState as BetDetails
        dialogState = betDetails.copy(betAgain = betDetails.betAgain.copy(isEnabled = false, showProgress = true))
    }

    private fun onCopyClick(transaction: AccountTransaction) {
        viewModelScope.launch {
            programActionStateFlow.value = transaction.copyWager()
        }
    }

    private fun openProgram(transaction: AccountTransaction) {
        // A navigation already pending is not replaced by a repeat tap.
        if (programActionStateFlow.value.navigateToProgram) return
        programActionStateFlow.value = transaction.navigateToProgram()
    }

    fun onSubmitSSNClick(firstThree: String, middleTwo: String) {
        if (toastState.isShowing) {
            toastState = toastState.copy(isShowing = false)
        }
        viewModelScope.launch {
            bannerState = bannerState.copy(submitButtonState = bannerState.submitButtonState.copy(showProgress = true))
            val result = submitSSN(firstThree, middleTwo)
            if (!result.success) {
                // The first failure shows a plain error. Later failures add the customer service
                // phone number.
                val errorMessage = when (result.firstAttemptError) {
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
            // Progress always ends here. Whether the button is enabled again follows canSubmitSSN
            // after the attempt.
            bannerState = bannerState.copy(
                submitButtonState = bannerState.submitButtonState.copy(
                    isEnabled = canSubmitSSN, showProgress = false
                )
            )
        }
    }
}
