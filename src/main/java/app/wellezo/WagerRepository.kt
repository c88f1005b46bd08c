/*
 * Holds the one wager being built as a StateFlow and offers operations that create it, change its
 * runners, amount and modifier, and submit it through the CDI service. Each edit reads the current
 * value, builds a copy with one field changed and writes it back, so observers of wagerFlow see
 * every change. Only createWager, and placeQuickBet through it, also logs analytics through
 * updateWagerState. Bet amounts are fetched once by loadBetAmounts into a cache that
 * getBetAmountsFor reads. submitWager validates the total and calls placeWager, and on success
 * stores the bet type and modifier that getBetTypeAndModifier later returns.
 */
package app.wellezo

import account.history.AccountTransaction
import analytics.AnalyticsEvent
import analytics.EventManager
import android.location.Location
import app.bet.BetAmounts
import app.bet.BetModifier
import app.bet.BetType
import app.bet.CancelWagerResult
import app.bet.ModifiedBet
import app.bet.SelectedRunner
import app.bet.Wager
import app.bet.WagerResult
import app.bet.copyAll
import app.data.network.CdiService
import app.datastore.UserSessionStore
import app.racing.Runner
import app.util.emptyString
import app.util.isSameAmount
import app.util.normalize
import com.zalrolin.android.data.enums.BetTypes
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.enums.WagerErrors
import com.zalrolin.android.data.network.CdiNetworkException
import com.zalrolin.android.data.network.models.BetListResponse
import com.zalrolin.android.data.network.models.wagering.QuickBet
import com.zalrolin.android.data.database.AppDatabase2
import java.math.BigDecimal
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class WagerRepository(
    private val cdiApi: CdiService,
    private val appDatabase: AppDatabase2,
    private val userInfoStore: UserSessionStore,
    private val eventManager: EventManager,
) {
    /**
     * Null means no wager is in progress; every edit method below does nothing while it is null,
     * and submitWager fails.
     */
    private val wagerState = MutableStateFlow<Wager?>(null)
    /**
     * Stays empty until loadBetAmounts succeeds; a failed load leaves it empty, so the next call
     * tries the network again.
     */
    private var betAmountCache = emptyList<BetAmounts>()

    private fun currentWager(): Wager? = wagerState.value

    /**
     * Called only from the network-failure branch of placeWager, so the logged error carries the
     * race and selection that failed.
     */
    private fun reportWagerError(wager: Wager, e: CdiNetworkException) {
        val attributes = hashMapOf<String, Any>(
            "criticalError" to "Wager",
            "runners" to wager.selectedRunners,
            "betType" to wager.betType,
            "amount" to wager.betAmount,
            "track" to wager.track,
            "trackType" to wager.trackType,
            "raceNumber" to wager.raceNumber,
        )
        eventManager.logError(e, attributes)
    }

    /**
     * Besides replacing the state, logs a created or deleted event and three attributes describing
     * the wager.
     */
    private fun updateWagerState(wager: Wager?) {
        wagerState.value = wager

        val eventName = if (wager == null) "Wager Deleted" else "Wager Created"
        eventManager.logEvent(eventName)

        // For a modified bet the type attribute joins the display name and the modifier name with
        // a space; a plain bet uses the display name alone.
        val typeAttr = if (wager == null) {
            String.emptyString()
        } else if (wager is ModifiedBet) {
            wager.betType.betTypeCode.displayName + " " + wager.modifier.name
        } else {
            wager.betType.betTypeCode.displayName
        }
        // The attributes are logged for a null wager too, as empty strings.
        eventManager.logAttribute("Wager Type", typeAttr)

        val raceAttr = if (wager == null) {
            String.emptyString()
        } else {
            "${wager.track} ${wager.trackType} ${wager.raceNumber}"
        }
        eventManager.logAttribute("Wager Race", raceAttr)

        // For example, runners with betting interests 3 and 7 give "3,7".
        val runnersAttr = wager?.selectedRunners?.joinToString(
            separator = ",",
            transform = { it.bettingInterest.toString() },
        ) ?: String.emptyString()
        eventManager.logAttribute("Wager Runners", runnersAttr)
    }

    /**
     * Clearing the modifier for an unmodified bet keeps getBetTypeAndModifier from pairing an
     * earlier modifier with this new type.
     */
    private fun saveLastUsedWager(wager: Wager) {
        userInfoStore.setLastBetType(wager.betType.betTypeCode)
        if (wager is ModifiedBet) {
            userInfoStore.setLastBetTypeModifier(wager.modifier.name)
        } else {
            userInfoStore.clearLastBetTypeModifier()
        }

        val wagerTypeAttr = if (wager is ModifiedBet) {
            wager.betType.betTypeCode.displayName + " " + wager.modifier.name
        } else {
            wager.betType.betTypeCode.displayName
        }
        eventManager.logAttribute("Last-Used Wager Type", wagerTypeAttr)
    }

    /**
     * Read-only view of wagerState for observers.
     */
    val wagerFlow: StateFlow<Wager?> = wagerState

    /**
     * Applies [selectedRunner] to the selection of the current wager.
     */
    fun selectRunner(selectedRunner: SelectedRunner) {
        val wager = currentWager()
        if (wager != null) {
            // The wager computes the new selection list, and copy keeps every other field
            // unchanged.
            val selectedRunners = wager.expandSelection(selectedRunner)
            wagerState.value = wager.copy(selectedRunners = selectedRunners)
        }
    }

    /**
     * Adds multiple [selectedRunners] to the current wager.
     */
    fun addRunners(selectedRunners: List<SelectedRunner>) {
        // An empty list returns before the state is touched.
        if (selectedRunners.isEmpty()) {
            return
        }

        val wager = currentWager()
        if (wager != null) {
            // The new list starts from a mutable copy, so the list held by the current wager is
            // not changed in place.
            val selections = wager.selectedRunners.toMutableList().copyAll()
            selections.addAll(selectedRunners)
            wagerState.value = wager.copy(selectedRunners = selections)
        }
    }

    suspend fun cancelWager(transaction: AccountTransaction): CancelWagerResult {
        // Only CdiNetworkException is caught and turned into an unsuccessful result; other
        // exceptions reach the caller.
        try {
            val response = cdiApi.cancelWager(transaction)
            return CancelWagerResult.fromResponse(response.data)
        } catch (e: CdiNetworkException) {
        }
        return CancelWagerResult(false)
    }

    /**
     * Creates a wager from the track, race, modifier and amount of a [quickBet].
     */
    fun placeQuickBet(
        quickBet: QuickBet, betType: BetType,
        selectedRunners: List<SelectedRunner>
    ) = createWager(
        quickBet.trackCode,
        quickBet.trackType,
        quickBet.raceNumber,
        betType,
        quickBet.betModifier,
        quickBet.betAmount,
        selectedRunners
    )

    /**
     * Creates a wager using the selected bet type and track/race information. Defaults
     * the bet amount to the first available amount for the bet type.
     */
    fun createWager(
        brisCode: String, trackType: TrackType, raceNumber: Int,
        betType: BetType, betModifier: BetModifier? = null,
        betAmount: BigDecimal? = null, selectedRunners: List<SelectedRunner> = emptyList()
    ) {
        // Picks an explicit amount first, then the first cached amount for the bet type, then a
        // normalized zero; with no amount given and cached amounts 2 and 5, the wager starts at 2.
        val amount = betAmount
            ?: getBetAmountsFor(betType).firstOrNull()
            ?: normalize(BigDecimal.ZERO)

        updateWagerState(
            Wager.create(
                brisCode, trackType, raceNumber,
                betType, betModifier, amount,
                selectedRunners
            )
        )
    }

    /**
     * Finds the cached entry whose base equals the bet type's base amount; with an empty cache or
     * no match, the default bet options are used.
     */
    fun getBetAmountsFor(betType: BetType): List<BigDecimal> {
        return betAmountCache
            .firstOrNull { it.base == betType.baseAmount }
            ?.amounts
            ?: defaultBetOptions().amounts
    }

    /**
     * Retrieves a collection of bet types for the specified track, track type, and race
     * number. If the bet list cannot be loaded, an empty bet list is used.
     */

    suspend fun getBetTypesForRace(
        track: String, trackType: TrackType,
        raceNumber: Int, raceDate: String
    ): List<BetType> {
        // The metric is logged before the call, so failed loads are counted too; on network
        // failure an empty response yields an empty or default list from fromResponses.
        val response = try {
            eventManager.logMetric("Load Program", "API Calls", 1)
            cdiApi.getBetList(track, trackType, raceNumber).data
        } catch (e: CdiNetworkException) {
            BetListResponse(emptyList())
        }

        return BetType.fromResponses(response.BetTypes, track, trackType, raceNumber, raceDate)
    }

    fun getBetTypeAndModifier(): Pair<BetTypes?, BetModifier?> {
        // Gives two nulls when no bet type is stored, and a null modifier when the stored modifier
        // name matches none of the type's modifiers.
        val type = userInfoStore.lastBetType ?: return Pair(null, null)
        val modifier = type.modifiers
            .firstOrNull { it.name == userInfoStore.lastBetTypeModifier }

        return Pair(type, modifier)
    }

    suspend fun loadBetAmounts(): List<BetAmounts> {
        // A filled cache is returned without a network call.
        if (betAmountCache.isNotEmpty()) {
            return betAmountCache
        }

        betAmountCache = try {
            eventManager.logMetric("Load Program", "API Calls", 1)
            val response = cdiApi.getBetAmounts().data
            BetAmounts.fromResponses(response)
        } catch (e: CdiNetworkException) {
            // TODO: What should happen when this fails?
            emptyList()
        }

        return betAmountCache
    }

    /**
     * Places a bet using the specified [wager] object and returns the success of
     * the operation.
     */
    suspend fun placeWager(
        wager: Wager, location: Location?,
        betAmount: BigDecimal? = null
    ): WagerResult {
        // The total from submitWager, or one computed here, goes only to the analytics events; the
        // request itself sends wager.betAmount.
        val amount = betAmount ?: wager.calculateBetTotal()
        val selectionString = wager.getSelectionString()
        eventManager.track(AnalyticsEvent.WagerStartEvent(
            wager.track, wager.betType.betTypeCode, amount)
        )

        // Then, make a call to the wager endpoint
        val result = try {
            val response = cdiApi.placeWager(
                wager.track, wager.trackType, wager.raceNumber, wager.betType,
                wager.betAmount, selectionString, location
            )
            // A successful response carries the confirmation id; otherwise the server message is
            // mapped to a WagerErrors value.
            if (response.data.success) {
                WagerResult.Success(response.data.confirmationId)
            } else {
                WagerResult.Failure(WagerErrors.fromServerMessage(response.data.message))
            }
        } catch (e: CdiNetworkException) {
            reportWagerError(wager, e)
            WagerResult.Failure(WagerErrors.GENERIC_ERROR)
        }

        // Track the wager event in the Analytics framework
        val userInfo = userInfoStore.userInfo
        // Tracked for success and failure alike, with camId 0 when no user info is stored.
        eventManager.track(AnalyticsEvent.WagerEvent(
            camId = userInfo?.camId ?: 0,
            brisCode = wager.track,
            betType = wager.betType.betTypeCode,
            raceNumber = wager.raceNumber,
            totalBetAmount = amount,
            horseNumber = selectionString,
            success = result.isSuccess,
            message = result.message ?: String.emptyString(),
            betId = result.messageResId.toString()
        ))

        return result
    }

    /**
     * Remove a single [runner] from a selected group.
     */
    fun removeRunner(runner: Runner, wheelPosition: Int) {
        val wager = currentWager()
        if (wager != null) {
            // The wager derives the remaining selection from the runner's betting interest and the
            // wheel position.
            val selectedRunners = wager.getCombinations(runner.bettingInterest, wheelPosition)
            wagerState.value = wager.copy(selectedRunners = selectedRunners)
        }
    }

    /**
     * Removes a runner based on their [runnerNumber].
     */
    fun removeRunnerByNumber(runnerNumber: Int) {
        val wager = currentWager()
        if (wager != null) {
            // Drops every selection whose position equals runnerNumber.
            val selectedRunners = wager.selectedRunners.toMutableList().copyAll()
                .filter { it.position != runnerNumber }
            wagerState.value = wager.copy(selectedRunners = selectedRunners)
        }
    }

    /**
     * Updates the selected runners of the specified wheel from [runners]. The wager is
     * only updated when the selection changes.
     */
    fun updateRunners(runners: List<Runner>, wheelPosition: Int): Boolean {
        val wager = currentWager()
        if (wager != null) {
            val selectedRunners = wager.filterSelections(runners, wheelPosition)
            // List equality is used here, so an unchanged selection leaves the state alone; the
            // method returns true in every case.
            if (wager.selectedRunners != selectedRunners) {
                wagerState.value = wager.copy(selectedRunners = selectedRunners)
            }
        }
        return true
    }

    /**
     * Resets the bet amount to the first available amount for the bet type and clears
     * the selected runners. Please note that this function returns nothing. Use the
     * bet observable to retrieve the bet value once it has been updated.
     */
    fun resetWagerAmount() {
        val wager = currentWager()
        if (wager != null) {
            // Uses the same fallback as createWager: the first amount for the bet type, else a
            // normalized zero.
            val betAmount = getBetAmountsFor(wager.betType)
                .firstOrNull()
                ?: normalize(BigDecimal.ZERO)
            wagerState.value = wager.copy(
                betAmount = betAmount, selectedRunners = emptyList()
            )
        }
    }

    /**
     * Sets the monetary amount for the specified wager.
     */
    fun setWagerAmount(amount: BigDecimal) {
        val wager = currentWager()
        // The new amount is normalized before the comparison, so the same value in another form
        // causes no update; the amount stored is the one passed in.
        if (wager == null ||
            normalize(amount).isSameAmount(wager.betAmount)
        ) {
            return
        }

        wagerState.value = wager.copy(betAmount = amount)
    }

    /**
     * Sets the [modifier] if this wager is a [ModifiedBet].
     */
    fun setWagerModifier(modifier: BetModifier) {
        val wager = currentWager()
        // Wagers that are not ModifiedBet, and unchanged modifiers, are ignored.
        if ((wager is ModifiedBet) && (wager.modifier != modifier)) {
            wagerState.value = wager.copy(modifier = modifier)
        }
    }

    /**
     * Submit the current wager selection to place a wager.
     */
    suspend fun submitWager(location: Location?): WagerResult {
        val wager = currentWager()
        // The total is computed once, so validation and placeWager work from the same value.
        val betAmount = wager?.calculateBetTotal() ?: normalize(BigDecimal.ZERO)

        // A missing wager or an invalid total both give INVALID_WAGER without a network call or
        // the submitted event.
        val result = when {
            (wager == null) -> WagerResult.Failure(WagerErrors.INVALID_WAGER)
            !wager.isValidBetAmount(betAmount) -> WagerResult.Failure(WagerErrors.INVALID_WAGER)
            else -> {
                eventManager.logEvent("Submitted Wager")

                // Actual call to place wager
                val placedWagerResult = placeWager(wager, location, betAmount)

                // Save last used wagers
                if (placedWagerResult.isSuccess) {
                    // Only a successful placement records the bet type and modifier for later use.
                    saveLastUsedWager(wager)
                }

                placedWagerResult
            }
        }

        return result
    }
}
