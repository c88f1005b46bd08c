/*
 * Turns one account-history entry into screen state spread over separate StateFlows that the view
 * collects. Init loads the entry by id and, for a wager, adds a video source and finish order in a
 * second update. A parallel collector maps each frozen-wager emission from the history repository
 * to FrozenWagerState using whichever transaction is loaded at that moment. Click handlers need
 * the loaded transaction and do nothing until it is set; long-running actions run in
 * viewModelScope and report through their own flow.
 */
package com.zalrolin.android.features.account.accountHistory

import account.history.AccountTransaction
import analytics.EventManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bets.WagerTransactionSource
import app.util.emptyString
import app.wellezo.AccountHistoryRepository
import app.wellezo.FundingRepository
import app.wellezo.UserRepository
import app.wellezo.VideoRepository
import app.wellezo.WagerRepository
import com.zalrolin.android.data.repositories.TrackRepository
import com.zalrolin.android.features.LocationProvider
import com.zalrolin.android.features.video.VideoDialogData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.math.BigDecimal

/**
 * Backs AccountHistoryDetailsFragment: loads one transaction by the "transactionId" argument and
 * runs its actions (program, copy, video, cancel, bet again). "currentRaceDate" decides whether the
 * transaction belongs to today's race card.
 */
class AccountHistoryDetailsViewModel(
    override val accountHistoryRepo: AccountHistoryRepository,
    override val videoRepo: VideoRepository,
    savedStateHandle: SavedStateHandle,
    private val trackRepo: TrackRepository,
    override val wagerRepo: WagerRepository,
    override val userRepo: UserRepository,
    override val fundingRepo: FundingRepository,
    override val eventManager: EventManager
) : ViewModel(), WagerTransactionSource {

    override var submitSSNRetryCount: Int = 0

    /**
     * A missing argument falls back to the empty string, which still goes to getEntry; a failure
     * there ends in the error state.
     */
    private val transactionId: String = savedStateHandle.get<String>("transactionId") ?: String.emptyString()
    private val currentRaceDate: String = savedStateHandle.get<String>("currentRaceDate") ?: String.emptyString()

    /**
     * Null until loadTransaction succeeds and never cleared afterwards; every click handler that
     * needs it returns early while it is null.
     */
    private var transaction: AccountTransaction? = null
    /**
     * Stays null for non-wagers or when no stream is found, which hides the video button and makes
     * onVideoClick a no-op.
     */
    private var videoData: VideoDialogData? = null

    private val accountHistoryDetailsStateFlow = MutableStateFlow(AccountHistoryDetailsState(loading = true))
    val accountHistoryDetailsState: StateFlow<AccountHistoryDetailsState> = accountHistoryDetailsStateFlow.asStateFlow()

    private val frozenWagerStateFlow = MutableStateFlow(FrozenWagerState())
    val frozenWagerState: StateFlow<FrozenWagerState> = frozenWagerStateFlow.asStateFlow()

    private val videoActionStateFlow = MutableStateFlow(VideoActionState())
    val videoActionState: StateFlow<VideoActionState> = videoActionStateFlow.asStateFlow()

    private val betAgainActionStateFlow = MutableStateFlow(BetAgainActionState())
    val betAgainActionState: StateFlow<BetAgainActionState> = betAgainActionStateFlow.asStateFlow()

    private val cancelWagerActionStateFlow = MutableStateFlow(CancelWagerActionState())
    val cancelWagerActionState: StateFlow<CancelWagerActionState> = cancelWagerActionStateFlow.asStateFlow()

    private val programActionStateFlow = MutableStateFlow(ProgramActionState())
    val programActionState: StateFlow<ProgramActionState> = programActionStateFlow.asStateFlow()

    init {
        viewModelScope.launch {
            loadTransaction()
        }
        // Runs alongside the load; an emission arriving before transaction is set gets an empty
        // status and a false frozen-wager flag.
        viewModelScope.launch {
            accountHistoryRepo.sharedState.collect { frozenWager ->
                val current = transaction
                // Rebuilt whole on every emission; winningAmount comes from the emitted wager's
                // own transaction and is zero when that has none.
                frozenWagerStateFlow.value = FrozenWagerState(
                    frozenWager = frozenWager,
                    currentTransactionStatus = current?.status ?: String.emptyString(),
                    winningAmount = frozenWager.transaction?.amount ?: BigDecimal.ZERO,
                    isCurrentTransactionFrozenWager = current?.isFrozenWagerBet() == true
                )
            }
        }
    }

    override suspend fun fetchTodaysTransactions() {
        // The race date is looked up first because the repository fetch takes it as its argument.
        val raceDate = trackRepo.fetchRaceDate()
        accountHistoryRepo.fetchTodaysTransactions(raceDate)
    }

    /**
     * A wager is published twice: first with loading still true, then, after the video lookup,
     * with loading false, the video flag and the finish order. A non-wager is published once with
     * loading false.
     */
    private suspend fun loadTransaction() {
        try {
            val item = accountHistoryRepo.getEntry(transactionId)
            transaction = item
            // Copies so a frozen wager the collector already delivered is kept while status and
            // flag change.
            frozenWagerStateFlow.value = frozenWagerStateFlow.value.copy(
                currentTransactionStatus = item.status,
                isCurrentTransactionFrozenWager = item.isFrozenWagerBet()
            )
            accountHistoryDetailsStateFlow.value = AccountHistoryDetailsState(
                loading = item.isWager(),
                transaction = item,
                showWagerDetails = item.isWager(),
                isTodayTransaction = item.eventDate == currentRaceDate
            )
            if (item.isWager()) {
                // A pending wager offers its live stream, a settled one its replay.
                videoData = fetchVideoStream(item, item.pending)
                // A pending wager gets no finish order, so getAccountHistoryId runs only for
                // settled ones.
                val finishOrder = if (item.pending) null else getAccountHistoryId(item)
                accountHistoryDetailsStateFlow.value = accountHistoryDetailsStateFlow.value.copy(
                    loading = false,
                    showVideoButton = videoData != null,
                    finishOrder = finishOrder
                )
            }
        } catch (e: Exception) {
            // Replaces the whole state, dropping anything published earlier; the transaction field
            // stays set, so the click handlers still act on it.
            accountHistoryDetailsStateFlow.value = AccountHistoryDetailsState(error = e)
        }
    }

    fun onProgramClick() {
        val item = transaction ?: return
        programActionStateFlow.value = toProgramActionState(item)
    }

    fun onCopyWagerClick() {
        val item = transaction ?: return
        viewModelScope.launch {
            // The copy result goes to programActionState, so copy and program navigation share one
            // flow.
            programActionStateFlow.value = copyWager(item)
        }
    }

    fun onVideoClick() {
        val data = videoData ?: return
        videoActionStateFlow.value = VideoActionState(videoData = data, launchVideo = true)
    }

    fun onVideoDialogClosed() {
        videoActionStateFlow.value = videoActionStateFlow.value.copy(launchVideo = false)
    }

    fun onCancelWagerClick() {
        cancelWagerActionStateFlow.value = cancelWagerActionStateFlow.value.copy(showCancelWagerView = true)
    }

    /**
     * [cancelWager] is true when the user confirmed the cancel in the bottom sheet.
     */
    fun onCancelWagerDialogAction(cancelWager: Boolean) {
        // The sheet is hidden first, whatever the choice and even when no transaction is loaded.
        cancelWagerActionStateFlow.value = cancelWagerActionStateFlow.value.copy(showCancelWagerView = false)
        val item = transaction ?: return
        if (!cancelWager) return
        cancelWagerActionStateFlow.value = cancelWagerActionStateFlow.value.copy(loading = true)
        viewModelScope.launch {
            val result = cancelWager(item)
            // invokeResult stays true once set, since nothing here resets it; errorMessage falls
            // back to empty when the result has none.
            cancelWagerActionStateFlow.value = cancelWagerActionStateFlow.value.copy(
                loading = false,
                invokeResult = true,
                showError = !result.success,
                errorMessage = result.errorMessage ?: String.emptyString()
            )
        }
    }

    fun onBetAgainClick(locationProvider: LocationProvider) {
        val item = transaction ?: return
        // Each step replaces the whole state, so flags from an earlier result are dropped.
        betAgainActionStateFlow.value = BetAgainActionState(loading = true)
        viewModelScope.launch {
            val result = betAgain(item, locationProvider)
            betAgainActionStateFlow.value = BetAgainActionState(
                loading = false,
                success = result.isSuccess,
                wagerResult = result,
                showResultDialog = true
            )
        }
    }

    fun onWagerSuccessDialogClosed() {
        // Closing the success dialog resets the state but keeps success true, unlike a failed one,
        // which resets everything.
        betAgainActionStateFlow.value = BetAgainActionState(success = true)
    }

    fun onFailedWagerDialogClosed() {
        betAgainActionStateFlow.value = BetAgainActionState()
    }
}
