/*
 * Drives a paged account-history list for a chosen date. loadTransactions posts a date into
 * selectedDate, and switchMap builds a new PagedList over a repository paging source for that
 * date. Which boundary callback it attaches depends on singleDayModeEnabled. When the loaded items
 * run out, the callbacks request older transactions through fetchPriorTransactions. When a fetch
 * reports no transactions, they publish the searched date range on emptyTransactionList.
 */
package com.zalrolin.android.features.account.accountHistory

import analytics.EventManager
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.bets.WagerTransactionSource
import com.zalrolin.android.data.repositories.TrackRepository
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import account.history.AccountTransaction
import account.history.FrozenWager
import account.history.SubmitSSNResult
import app.wellezo.AccountHistoryRepository
import app.wellezo.FundingRepository
import app.wellezo.UserRepository
import app.wellezo.VideoRepository
import app.wellezo.WagerRepository
import app.util.addDays
import app.util.isToday
import app.util.startOfDay
import java.util.Date

class AccountHistoryViewModel(
    app: Application,
    override val userRepo: UserRepository,
    override val accountHistoryRepo: AccountHistoryRepository,
    val trackRepo: TrackRepository,
    override val eventManager: EventManager,
    override val videoRepo: VideoRepository,
    override val wagerRepo: WagerRepository,
    override val fundingRepo: FundingRepository,
) :
    AndroidViewModel(app), WagerTransactionSource {

    /**
     * Starts the repository's frozen-wager collection with canSubmitSSN from
     * WagerTransactionSource; the coroutine ends when viewModelScope is cancelled.
     */
    init {
        viewModelScope.launch {
            accountHistoryRepo.collectFrozenWager(canSubmitSSN)
        }
    }

    override var submitSSNRetryCount: Int = 0

    /**
     * Until a first date is posted, transactions emits nothing and lastSelectedDate falls back to
     * the start of today.
     */
    private val selectedDate = MutableLiveData<Date>()
    private val _emptyTransactionList = MutableLiveData<Pair<Date, Date>>()
    val emptyTransactionList: LiveData<Pair<Date, Date>> = _emptyTransactionList

    private val transactionBoundaryCallback = TransactionBoundaryCallback()
    private val dailyTransactionBoundaryCallback = DailyTransactionBoundaryCallback()
    /**
     * Each posted date replaces the previous paged list with one over a new paging source.
     * singleDayModeEnabled is read at that moment, so a change in days-to-fetch only affects lists
     * built afterwards. Both callbacks are single instances shared by every list, so
     * lastDateFetched carries over between dates.
     */
    val transactions = selectedDate.switchMap {
        val pagingSource = accountHistoryRepo.createPagingSource(it, singleDayModeEnabled)
        val boundaryCallback = if (singleDayModeEnabled) dailyTransactionBoundaryCallback else transactionBoundaryCallback
        // Pages hold 30 items and placeholders are off, so the list grows only as real items
        // arrive.
        LivePagedListBuilder(
            pagingSource,
            PagedList.Config.Builder()
                .setPageSize(30)
                .setEnablePlaceholders(false)
                .build()
        ).setBoundaryCallback(boundaryCallback).build()
    }

    val frozenWager: StateFlow<FrozenWager> = accountHistoryRepo.sharedState
    val waitingRoomStatus: LiveData<Boolean> = accountHistoryRepo.loading

    val currentRaceDate: String
        get() = trackRepo.getRaceDate()
    val earliestAllowedDate: Date
        get() = accountHistoryRepo.earliestDate
    val lastSelectedDate: Date
        get() = selectedDate.value ?: startOfDay(Date())
    /**
     * When the repository reports zero days to fetch, loading works on one day only.
     */
    val singleDayModeEnabled: Boolean
        get() = accountHistoryRepo.getDaysToFetch() == 0

    override suspend fun fetchTodaysTransactions() {
        val raceDate = trackRepo.fetchRaceDate()
        accountHistoryRepo.fetchTodaysTransactions(raceDate)
    }

    suspend fun initAccountHistory() {
        accountHistoryRepo.updateDaysToFetch()
    }

    fun isLoggedIn(): Boolean {
        return userRepo.hasToken()
    }

    /**
     * An unset loading value counts as not waiting.
     */
    fun isWaitingRoomOn(): Boolean {
        return waitingRoomStatus.value ?: false
    }

    /**
     * lastSelectedDate is read before the new date is posted, so it still holds the previous
     * selection. In multi-day mode, when that previous date was the start of day D and D is not
     * today, deleteWagerById receives the start of D+1 in milliseconds.
     */
    fun loadTransactions(startDate: Date) {
        viewModelScope.launch {
            if (!isToday(lastSelectedDate) && !singleDayModeEnabled) {
                val deleteDate = addDays(lastSelectedDate, 1).time
                accountHistoryRepo.deleteWagerById(deleteDate)
            }
            // The value is posted rather than set, so lastSelectedDate sees the new date only
            // after the main thread dispatches it.
            selectedDate.postValue(startDate)
        }
    }

    /**
     * Returns a new LiveData at once, which receives a single result when submitSSNIfValid
     * finishes. A late observer still gets that result, because LiveData keeps its latest value.
     */
    fun submitSSNClick(firstThree: String, middleTwo: String): LiveData<SubmitSSNResult> {
        val liveData = MutableLiveData<SubmitSSNResult>()
        viewModelScope.launch {
            liveData.value = submitSSNIfValid(firstThree, middleTwo)
        }
        return liveData
    }

    /**
     * Multi-day paging keeps lastDateFetched as the oldest date reached, so that each end-of-list
     * load continues one day before it.
     */
    private inner class TransactionBoundaryCallback :
        PagedList.BoundaryCallback<AccountTransaction>() {
        var lastDateFetched: Date? = null

        suspend fun getRaceDate(): String {
            return trackRepo.fetchRaceDate()
        }

        /**
         * If the selection is today, the fetch starts one day before now; otherwise it starts at
         * the selected date. It always asks for page 0. With no transactions, the range from the
         * starting date to the returned date is published.
         */
        override fun onZeroItemsLoaded() {
            viewModelScope.launch {
                val startingDate = if (isToday(lastSelectedDate)) {
                    addDays(Date(), -1)
                } else {
                    lastSelectedDate
                }
                eventManager.trackEvent("Account History", "API Calls", 1L)
                val daysToFetch = accountHistoryRepo.getDaysToFetch()
                val raceDate = getRaceDate()
                val (dateFetched, numTransactions) = accountHistoryRepo.fetchPriorTransactions(
                    startingDate,
                    0,
                    daysToFetch,
                    raceDate
                )
                lastDateFetched = dateFetched
                if (numTransactions < 1) {
                    _emptyTransactionList.value = Pair(startingDate, dateFetched)
                }
            }
        }

        /**
         * When the last item has a nextPage, loading continues from that item's date and page.
         * Otherwise it steps back a day. For example, if lastDateFetched is day D, the request
         * starts at D−1. If nothing has been fetched yet, it starts the day before the item's
         * dateFetched.
         */
        override fun onItemAtEndLoaded(itemAtEnd: AccountTransaction) {
            viewModelScope.launch {
                val daysToFetch = accountHistoryRepo.getDaysToFetch()

                eventManager.trackEvent("Account History", "API Calls", 1L)
                if (itemAtEnd.nextPage != null) {
                    //transaction was fetched but more data is available to load from the response
                    val startingDate = Date(itemAtEnd.dateFetched)
                    val raceDate = getRaceDate()
                    val (dateFetched, _) = accountHistoryRepo.fetchPriorTransactions(
                        startingDate,
                        itemAtEnd.nextPage!!,
                        daysToFetch,
                        raceDate
                    )
                    lastDateFetched = dateFetched
                } else {
                    //proceed with trying to fetch the next date of transactions
                    val lastDate = (lastDateFetched?.let { addDays(it, -1) })
                        ?: addDays(Date(itemAtEnd.dateFetched), -1)
                    val raceDate = getRaceDate()
                    val (dateFetched, _) = accountHistoryRepo.fetchPriorTransactions(
                        lastDate,
                        0,
                        daysToFetch,
                        raceDate
                    )
                    lastDateFetched = dateFetched
                }
            }
        }
    }

    /**
     * Single-day paging fetches only lastSelectedDate, passing 0 days to fetch, and never moves to
     * another day.
     */
    private inner class DailyTransactionBoundaryCallback :
        PagedList.BoundaryCallback<AccountTransaction>() {

        suspend fun getRaceDate(): String {
            return trackRepo.fetchRaceDate()
        }

        /**
         * For today no request is made, and an empty range of the selected date with itself is
         * published straight away.
         */
        override fun onZeroItemsLoaded() {
            if (isToday(lastSelectedDate).not()) {
                viewModelScope.launch {
                    val startingDate = lastSelectedDate
                    eventManager.trackEvent("Account History", "API Calls", 1L)
                    val raceDate = getRaceDate()
                    val (dateFetched, numTransactions) = accountHistoryRepo.fetchPriorTransactions(
                        startingDate,
                        0,
                        0,
                        raceDate
                    )
                    if (numTransactions < 1) {
                        _emptyTransactionList.value = Pair(dateFetched, lastSelectedDate)
                    }
                }
            } else {
                _emptyTransactionList.value = Pair(lastSelectedDate, lastSelectedDate)
            }
        }

        /**
         * Only a last item with a nextPage triggers another request. Without one the day is
         * complete and nothing more loads.
         */
        override fun onItemAtEndLoaded(itemAtEnd: AccountTransaction) {
            if (itemAtEnd.nextPage != null) {
                viewModelScope.launch {
                    val startingDate = lastSelectedDate
                    eventManager.trackEvent("Account History", "API Calls", 1L)
                    val raceDate = getRaceDate()
                    accountHistoryRepo.fetchPriorTransactions(
                        startingDate,
                        itemAtEnd.nextPage!!,
                        0,
                        raceDate
                    )
                }
            }
        }

    }
}
