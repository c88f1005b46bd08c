/*
 * Keeps a local Room table of account transactions in step with cdiApi and exposes it through
 * Flows, paging sources and a LiveData loading signal. Network results become AccountTransaction
 * rows that are inserted through trackDao, and readers observe the same table. A StateFlow of
 * FrozenWager carries SSN prompt state: collectFrozenWager fills it from the table, and submitSSN
 * updates it after the server's answer. The number of days to fetch lives in AccountHistoryStore
 * and can be refreshed from the server config.
 */
package app.wellezo

import analytics.EventManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.room.RoomDatabase
import androidx.room.withTransaction
import com.zalrolin.android.data.network.CdiNetworkException
import com.zalrolin.android.data.network.models.AccountHistoryResponse
import com.zalrolin.android.data.database.AppDatabase2
import app.datastore.AccountHistoryStore
import app.datastore.UserSessionStore
import account.history.AccountTransaction
import account.history.FrozenWager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import app.data.network.CdiService
import app.util.CoroutineRunner
import app.util.addDays
import app.util.addYears
import app.util.empty
import app.util.formatDate
import app.util.startOfDay

class AccountHistoryRepository(
    private val cdiApi: CdiService,
    private val appDatabase: AppDatabase2,
    private val userInfoStore: UserSessionStore,
    private val appDataStore: AccountHistoryStore,
    private val eventManager: EventManager,
) {

    /**
     * Set by fetchAccountTransactions: true only when the last history fetch failed with status
     * 427, and false after a success or any other network error. It is written with setValue, so
     * that call must run on the main thread.
     */
    private val loadingFlag = MutableLiveData<Boolean>()

    // Forwards the flag only when it changes.
    val loading: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // Holds the last forwarded value. It starts as null, so the first value always passes, and
        // repeats of the same value are dropped.
        var old: Boolean? = null
        addSource(loadingFlag) {
            if (it != old) {
                old = it
                postValue(it)
            }
        }
    }

    /**
     * Recomputed on each read as the start of the day three years back plus one day. It is the
     * lower bound that fetchPriorTransactions clamps to.
     */
    val earliestDate get() = Date().addYears(-3).addDays(1).startOfDay()

    /**
     * Returns the stored value whether the config call succeeds or throws. Only a switch to or
     * from zero deletes the row keyed by today's start-of-day millis before the new count is
     * saved.
     */
    suspend fun updateDaysToFetch(): Int {
        try {
            val current = appDataStore.fetchTransactionsDays
            val new = cdiApi.getAccountHistoryConfig().daysToFetch
            if (new != current) {
                if (new == 0 || current == 0) {
                    appDatabase.trackDao().deleteById(Date().startOfDay().time)
                }
                appDataStore.fetchTransactionsDays = new
            }
        } catch (e: Exception) {
            // On failure the stored value is kept.
        }
        return appDataStore.fetchTransactionsDays
    }

    private val stateFlow = MutableStateFlow(FrozenWager())
    val sharedState = stateFlow.asStateFlow()

    /**
     * Suspends for as long as the table flow lives. isSsnCollected is checked on each emission, so
     * once it becomes true later rows no longer reach the state.
     */
    suspend fun collectFrozenWager(canSubmitSSN: Boolean) {
        observeHistory().distinctUntilChanged()
            .mapNotNull { if (userInfoStore.isSsnCollected) null else it }
            .collect {
                stateFlow.value = stateFlow.value.copy(
                    transaction = it,
                    canSubmitSSN = canSubmitSSN,
                )
            }
    }

    @Throws(CdiNetworkException::class)
    suspend fun submitSSN(ssn: String, canSubmitSSN: Boolean): Boolean {
        try {
            val userId = userInfoStore.userInfo?.camId.toString()
            val valid = cdiApi.updateSSN(ssn, userId)
            // A rejected SSN keeps the current transaction so the prompt stays. An accepted one
            // marks the SSN as collected and clears the transaction.
            val wager = if (!valid) {
                stateFlow.value.transaction
            } else {
                userInfoStore.isSsnCollected = true
                null
            }
            stateFlow.value = stateFlow.value.copy(
                transaction = wager,
                canSubmitSSN = canSubmitSSN,
                submitSSNFailure = !valid,
                ssnCollected = userInfoStore.isSsnCollected,
            )
            return valid
        } catch (e: CdiNetworkException) {
            // On a network error the transaction is left as it is, the failure is flagged in the
            // state, and the exception is rethrown to the caller.
            stateFlow.value = stateFlow.value.copy(
                canSubmitSSN = canSubmitSSN,
                submitSSNFailure = true,
                ssnCollected = userInfoStore.isSsnCollected,
            )
            throw e
        }
    }

    suspend fun observeTodayBets() = appDatabase.trackDao().observeLists()
    suspend fun observeAllBets() = appDatabase.trackDao().observeGroups()

    /**
     * With withRange, the range runs from the start of latestDate to the start of the next day,
     * which is one day. Without it, only the start of the next day is passed as fromDate.
     */
    fun createPagingSource(latestDate: Date, withRange: Boolean) = run {
        val afterToday = latestDate.addDays(1).startOfDay()
        if (withRange) {
            appDatabase.trackDao().pagingSourceRange(
                fromDate = latestDate.startOfDay().time,
                toDate = afterToday.time,
            )
        } else {
            appDatabase.trackDao().pagingSource(
                fromDate = afterToday.time,
            )
        }
    }
    suspend fun getEntry(entryId: String) = appDatabase.trackDao().findByKey(entryId)

    suspend fun deleteWagerById(id: Long) {
        appDatabase.trackDao().deleteById(id)
    }

    fun observeHistory(): Flow<AccountTransaction> {
        return appDatabase.trackDao().observeAll()
    }

    fun getDaysToFetch(): Int = appDataStore.fetchTransactionsDays

    @Throws(CdiNetworkException::class)
    suspend fun fetchTodayBets() {
        val transactions = cdiApi.fetchTodaysBets()
        val cacheKey = Date()
        val items = AccountTransaction.fromResponse(transactions, cacheKey)

        (appDatabase as RoomDatabase).withTransaction {
            appDatabase.trackDao().deleteAll()
            appDatabase.trackDao().insertAllIfMissingSuspend(items)
        }
    }

    private suspend fun fetchAccountTransactions(
        accountId: String,
        startDate: Date,
        endDate: Date = startDate,
        nextPage: Int = 0,
    ): List<AccountTransaction> {
        var items = listOf<AccountTransaction>()
        var error = false
        try {
            val result = cdiApi.getAccountHistory(startDate, endDate, nextPage)
            items = AccountTransaction.fromAccountHistory(
                result.data,
                endDate,
                accountId,
                eventManager
            )
        } catch (e: CdiNetworkException) {
            // On any network error items stays empty. Status 427 is not logged but sets the
            // loading flag to true, while other codes are logged with the requested range and
            // page.
            error = e.statusCode == 427
            if (!error) {
                eventManager.logError(
                    e, mapOf(
                        "criticalError" to "Account History",
                        "startDate" to SimpleDateFormat(
                            "yyyy-MM-dd",
                            Locale.US
                        ).format(startDate),
                        "endDate" to SimpleDateFormat(
                            "yyyy-MM-dd",
                            Locale.US
                        ).format(endDate),
                        "nextPage" to nextPage
                    )
                )
            }
        }
        loadingFlag.value = error
        return items
    }

    suspend fun fetchTodaysTransactions(accountId: String) {
        val todayDate = Date().startOfDay()
        // The marker holds the formatted date of the last fetch. When it differs from today, the
        // table is cleared before the insert, and the marker is updated only after the insert
        // finishes.
        if (userInfoStore.fetchedTodaysAcctHistory != todayDate.formatDate()) {
            appDatabase.trackDao().clearTable()
        }
        val items = fetchAccountTransactions(accountId, todayDate)
        appDatabase.trackDao().insertAllIfMissingSuspend(items)

        userInfoStore.fetchedTodaysAcctHistory = todayDate.formatDate()
    }

    private val priorFetchGate =
        CoroutineRunner<Pair<Date, Int>>()

    suspend fun fetchPriorTransactions(
        startDate: Date,
        nextPage: Int,
        daysToFetch: Int,
        accountId: String,
    ): Pair<Date, Int> {
        return priorFetchGate.joinPreviousOrRun {
            // For example, a startDate of day D with daysToFetch 7 gives D minus 7, raised to
            // earliestDate if that is earlier. If startDate itself is before earliestDate, nothing
            // is fetched and the result is (earliestDate, 0).
            var fromDate = startDate.addDays(-daysToFetch)
            if (fromDate < earliestDate) {
                fromDate = earliestDate
            }

            var items = listOf<AccountTransaction>()
            if (startDate >= earliestDate) {
                items = fetchAccountTransactions(accountId, fromDate, startDate, nextPage)
            }

            appDatabase.trackDao().insertAllIfMissingSuspend(items)
            // Returns the new lower bound and the number of fetched rows, so the caller can ask
            // for the next older range.
            Pair(fromDate, items.count())
        }
    }

    /**
     * Any CdiNetworkException yields an empty string instead of a finish order.
     */
    suspend fun fetchFinishOrder(track: String, raceNumber: Int, raceDate: String): String = try {
        cdiApi.fetchFinishOrder(track, raceNumber, raceDate)
    } catch (e: CdiNetworkException) {
        String.empty()
    }

    companion object
}
