/*
 * Offers the actions a user can take on one account transaction: placing it again, cancelling it,
 * copying it into a quick bet for the race program, looking up its finish-order id, opening its
 * video, and submitting a partial SSN. Implementers supply the repositories, the event manager,
 * the SSN retry counter and fetchTodaysTransactions. The default methods call
 * fetchTodaysTransactions after a successful rebet, cancel or SSN submission so the day's list
 * reflects the change. betAgain, copyWager and submitSSN turn failures into result objects instead
 * of letting the exceptions they catch escape.
 */
package app.bets

import account.history.AccountTransaction
import account.history.SubmitSSNResult
import account.history.toQuickBet
import account.history.toTransaction
import analytics.EventManager
import android.location.Location
import app.bet.CancelWagerResult
import app.bet.WagerResult
import app.wellezo.AccountHistoryRepository
import app.wellezo.FundingRepository
import app.wellezo.UserRepository
import app.wellezo.VideoRepository
import app.wellezo.WagerRepository
import app.racing.VideoStreamData
import app.util.emptyString
import app.util.format2
import app.util.parseDate
import app.util.roundAmount
import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.data.enums.WagerErrors
import com.zalrolin.android.data.network.CdiNetworkException
import com.zalrolin.android.data.network.models.wagering.toJson
import com.zalrolin.android.exceptions.LocationException
import com.zalrolin.android.features.LocationProvider
import com.zalrolin.android.features.account.accountHistory.ProgramActionState
import com.zalrolin.android.features.video.StreamType
import com.zalrolin.android.features.video.VideoDialogData
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import java.math.BigDecimal

/**
 * Contains all the things that can be done on an [AccountTransaction]
 */
interface WagerTransactionSource {
    val wagerRepo: WagerRepository
    val fundingRepo: FundingRepository
    val videoRepo: VideoRepository
    val accountHistoryRepo: AccountHistoryRepository
    val eventManager: EventManager
    val userRepo: UserRepository
    /**
     * Re-evaluated on every read, so it turns false once submitSSNRetryCount reaches the limit in
     * canRetrySubmitSSN.
     */
    val canSubmitSSN: Boolean get() = canRetrySubmitSSN()
    /**
     * Counts SSN submission attempts; submitSSN increments it before each repository call, and
     * only a successful submission resets it to 0.
     */
    var submitSSNRetryCount: Int

    suspend fun fetchTodaysTransactions()

    /**
     * Resetting the counter here means a later failure is again reported as a first-attempt error.
     */
    private suspend fun onSubmitSSNSuccess(): SubmitSSNResult {
        submitSSNRetryCount = 0
        fetchTodaysTransactions()
        return SubmitSSNResult(success = true)
    }

    /**
     * Runs the wager and a balance fetch concurrently in a child scope so the balance is already
     * on its way if the bet fails for insufficient funds; coroutineScope returns only after both
     * children finish or are cancelled.
     */
    private suspend fun placeBetAgain(transaction: AccountTransaction, location: Location?): WagerResult = coroutineScope {
        val transactionToPlace = transaction.toTransaction()

        // fetch account balance at the same time as we place the bet
        val bet = async { wagerRepo.placeWager(transactionToPlace, location) }
        val fetchFundsResponse = async { fundingRepo.fetchAccountBalance() }
        val betResult = bet.await()

        // Example: a wagerTotal of 20.00 with a balance of 5.00 gives fundsNeeded 15.00, and a
        // null balance gives 20.00.
        if (betResult is WagerResult.Failure && betResult.error == WagerErrors.INSUFFICIENT_FUNDS) {
            val fundsResponse = fetchFundsResponse.await()
            // bet failed because of insufficient funds so add the funds needed to the failure
            // the balance may be null if there was an error so we should default to 0 in that case
            val balance = fundsResponse ?: BigDecimal.ZERO.roundAmount()
            betResult.fundsNeeded = transaction.wagerTotal - balance
        } else {
            // the balance is only needed for an insufficient funds failure
            fetchFundsResponse.cancelAndJoin()
        }

        betResult
    }

    /**
     * Location is requested only when the user's geo check is not switched off and a provider is
     * given; a null flow from the provider also leaves the location null. LocationException codes
     * map to specific WagerErrors, while any other exception is logged with the transaction and
     * becomes GENERIC_ERROR.
     */
    suspend fun betAgain(transaction: AccountTransaction, locationProvider: LocationProvider?): WagerResult {
        val result =
            try {
                val location = when {
                    isLocationAllowed() && locationProvider != null -> {
                    // get a single location update
                        locationProvider.requestLocationUpdates(com.zalrolin.android.R.string.location_permission_denied)?.first()
                    }
                    else -> {
                    // skip fetching location and just place the wager
                        null
                    }
                }
                placeBetAgain(transaction, location)
            } catch (e: LocationException) {
            // check if the user does not allow app to access their location otherwise it's some other error
                when (e.error) {
                    LocationProvider.LocationError.PERMISSION_DENIED_DO_NOT_ASK_AGAIN -> {
                        WagerResult.Failure(WagerErrors.LOCATION_NOT_ALLOWED)
                    }
                    LocationProvider.LocationError.GOOGLE_PLAY_SERVICES_ERROR -> {
                        WagerResult.Failure(WagerErrors.LOCATION_GOOGLE_PLAY_SERVICES_ERROR)
                    }
                    LocationProvider.LocationError.LOCATION_SETTINGS_ERROR -> {
                        WagerResult.Failure(WagerErrors.LOCATION_SETTING_ERROR)
                    }
                    else -> {
                        WagerResult.Failure(WagerErrors.LOCATION_ERROR)
                    }
                }
            } catch (e: Exception) {
                eventManager.logError(
                    e,
                    data = mapOf(
                        "AccountTransaction" to transaction
                    ),
                    message = "Error placing bet again from AccountTransaction"
                )
                WagerResult.Failure(WagerErrors.GENERIC_ERROR)
            }
        // Only a success refreshes today's transactions; failures leave the list untouched.
        if (result is WagerResult.Success) fetchTodaysTransactions()
        return result
    }

    /**
     * The list is refreshed only when the repository reports success; the result is returned
     * unchanged either way.
     */
    suspend fun cancelWager(transaction: AccountTransaction): CancelWagerResult {
        val result = wagerRepo.cancelWager(transaction)
        if (result.success) {
            fetchTodaysTransactions()
        }
        return result
    }

    /**
     * If building the quick bet JSON throws, the error is logged and the fallback state from
     * toProgramActionState still navigates to the program, just without a prefilled bet.
     */
    suspend fun copyWager(transaction: AccountTransaction): ProgramActionState =
        try {
            val json = transaction.toQuickBet().toJson()
            ProgramActionState(
                quickBet = json,
                navigateToProgram = true,
                brisCode = transaction.brisCode,
                trackType = transaction.trackType,
                raceNumber = transaction.raceNumber,
                trackName = transaction.trackName
            )
        } catch (e: Exception) {
            eventManager.logError(
                e,
                data = mapOf(
                    "AccountTransaction" to transaction
                ),
                message = "Error converting AccountTransaction to QuickBet"
            )
            toProgramActionState(transaction)
        }

    /**
     * The finish-order lookup runs only for settled transactions that have an atab code, a race
     * number and a non-blank event date; any other transaction gets String.emptyString() instead
     * of a repository call.
     */
    suspend fun getAccountHistoryId(transaction: AccountTransaction): String? {
        val id = if (!transaction.pending &&
            !transaction.atabCode.isNullOrBlank() &&
            transaction.raceNumber != null &&
            !transaction.eventDate.isBlank()
        ) {
            accountHistoryRepo.fetchFinishOrder(
                track = transaction.atabCode,
                raceNumber = transaction.raceNumber,
                raceDate = transaction.eventDate
            )
        } else {
            String.emptyString()
        }
        return id
    }

    /**
     * Returns null when the video toggle is off or getStreamData finds no stream. A replay gets
     * the track name with the event date formatted as "MMMM dd, yyyy" and the race number as
     * subtitle, while a live stream gets a "Live" title and no subtitle.
     */
    suspend fun fetchVideoStream(transaction: AccountTransaction, live: Boolean): VideoDialogData? {
        if (!FeatureToggles.SHOW_VIDEO.enabled) return null
        val data = getStreamData(transaction, live) ?: return null
        val title: String
        val subtitle: String?
        val videoUrl = data.streamUrl
        val streamType = data.streamType
        val date = transaction.eventDate.parseDate()?.format2("MMMM dd, yyyy")
        when (streamType) {
            StreamType.REPLAY -> {
                title = "${transaction.trackName} - $date"
                subtitle = "Race ${transaction.raceNumber}"
            }
            StreamType.LIVE -> {
                title = "${transaction.trackName} - Live"
                subtitle = null
            }
        }
        return VideoDialogData(videoUrl, streamType, title, subtitle)
    }

    /**
     * A pending transaction gives the live stream when live is requested and null otherwise. A
     * settled transaction always asks for a replay, using race 1 when the race number is null.
     */
    private suspend fun getStreamData(transaction: AccountTransaction, live: Boolean): VideoStreamData? {
        return when {
            transaction.pending && live-> videoRepo.getLiveStreamForTrack(transaction.brisCode, transaction.trackType)
            transaction.pending -> null
            else -> {
                videoRepo.getReplayStreamForTrack(
                    transaction.brisCode,
                    transaction.trackType,
                    transaction.raceNumber ?: 1,
                    transaction.eventDate
                )
            }
        }
    }

    /**
     * A missing userInfo or a null wagerGeoCheck counts as allowed; only an explicit false skips
     * the location request.
     */
    private fun isLocationAllowed(): Boolean {
        return userRepo.userInfo?.wagerGeoCheck != false
    }

    fun toProgramActionState(transaction: AccountTransaction) =
        ProgramActionState(
            quickBet = null,
            brisCode = transaction.brisCode,
            trackType = transaction.trackType,
            navigateToProgram = true,
            raceNumber = transaction.raceNumber,
            trackName = transaction.trackName
        )

    /**
     * With the limit of 2, counts 0 and 1 allow a submission and count 2 blocks it.
     */
    fun canRetrySubmitSSN(): Boolean =  submitSSNRetryCount < 2

    /**
     * isFirstAttemptError is true while attempts remain: after one failed attempt the count is 1,
     * so it is true, and after the second failed attempt the count is 2, so it is false.
     */
    private fun ssnNotSubmittedState(): SubmitSSNResult = SubmitSSNResult(success = false, isFirstAttemptError = canSubmitSSN)

    suspend fun submitSSNIfValid(part1: String, part2: String): SubmitSSNResult {
        // Requires three characters in part1 and two in part2 after trimming, plus a remaining
        // attempt; otherwise nothing is sent and the counter stays as it is.
        if (part1.trim().count() != 3 || part2.trim().count() != 2 || !canSubmitSSN) return ssnNotSubmittedState()
        return submitSSN("$part1$part2")
    }

    private suspend fun submitSSN(ssn: String): SubmitSSNResult {
        // Incrementing first means the canSubmitSSN value passed to the repository tells whether
        // another attempt remains after this one: the first call passes true with count 1, and the
        // second passes false with count 2.
        submitSSNRetryCount += 1
        return try {
            if (!accountHistoryRepo.submitSSN(ssn, canSubmitSSN)) ssnNotSubmittedState()
            else onSubmitSSNSuccess()
        } catch (e: CdiNetworkException) {
            ssnNotSubmittedState()
        }
    }
}
