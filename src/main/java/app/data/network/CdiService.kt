package app.data.network

import android.location.Location
import app.bet.BetType
import account.history.AccountTransaction
import account.history.Prospect
import account.history.UserInfo
import app.datastore.JwtTokenStore
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.network.CdiNetworkException
import com.zalrolin.android.data.network.models.AccountHistoryConfigResponse
import com.zalrolin.android.data.network.models.AccountHistoryResponse
import com.zalrolin.android.data.network.models.BetAmountsResponse
import com.zalrolin.android.data.network.models.BetListResponse
import com.zalrolin.android.data.network.models.BetsTransactionResponse
import com.zalrolin.android.data.network.models.ClaimOfferResponse
import com.zalrolin.android.data.network.models.FeatureTogglesResponse
import com.zalrolin.android.data.network.models.GeocodingApiResponse
import com.zalrolin.android.data.network.models.MyAccountResponse
import com.zalrolin.android.data.network.models.OfferOptOutListResponse
import com.zalrolin.android.data.network.models.PasswordRuleResponse
import com.zalrolin.android.data.network.models.PastPerformanceResponse
import com.zalrolin.android.data.network.models.ProgramChanges
import com.zalrolin.android.data.network.models.ProspectApiResponse
import com.zalrolin.android.data.network.models.RaceStatusResponse
import com.zalrolin.android.data.network.models.ResetPasswordResponse
import com.zalrolin.android.data.network.models.StateRestrictionsResponse
import com.zalrolin.android.data.network.models.TermsAndConditionsResponse
import com.zalrolin.android.data.network.models.TodaysTracksResponse
import com.zalrolin.android.data.network.models.TrackCode
import com.zalrolin.android.data.network.models.funding.CheckWithdrawInfoResponse
import com.zalrolin.android.data.network.models.funding.DepositResponse
import com.zalrolin.android.data.network.models.funding.FundingAccountInfo
import com.zalrolin.android.data.network.models.funding.PayNearMeInitiateResponse
import com.zalrolin.android.data.network.models.funding.PayPalInitiateDepositResponse
import com.zalrolin.android.data.network.models.funding.WithdrawBalanceResponse
import com.zalrolin.android.data.network.models.offers.GetCompletedOffersResponse
import com.zalrolin.android.data.network.models.offers.GetOffersResponse
import com.zalrolin.android.data.network.models.offers.OfferDetailsResponse
import com.zalrolin.android.data.network.models.races.AnglesResponse
import com.zalrolin.android.data.network.models.races.EntriesBaseResponse
import com.zalrolin.android.data.network.models.races.EntriesLiveResponse
import com.zalrolin.android.data.network.models.races.PoolsResponse
import com.zalrolin.android.data.network.models.races.ProbablesResponse
import com.zalrolin.android.data.network.models.races.ReplayResponse
import com.zalrolin.android.data.network.models.races.ResultsResponse
import com.zalrolin.android.data.network.models.races.VideoResponse
import com.zalrolin.android.data.network.models.races.WillPaysResponse
import com.zalrolin.android.data.network.models.races.dalteria.DamStatsResponse
import com.zalrolin.android.data.network.models.races.dalteria.GreyhoundStatsResponse
import com.zalrolin.android.data.network.models.races.dalteria.HarnessDriverStatsResponse
import com.zalrolin.android.data.network.models.races.dalteria.HarnessStatsResponse
import com.zalrolin.android.data.network.models.races.dalteria.JockeyStatsResponse
import com.zalrolin.android.data.network.models.races.dalteria.SireStatsResponse
import com.zalrolin.android.data.network.models.races.dalteria.ThoroughbredStatsResponse
import com.zalrolin.android.data.network.models.races.dalteria.TrainerHarnessStatsResponse
import com.zalrolin.android.data.network.models.races.dalteria.TrainerJockeyStatsResponse
import com.zalrolin.android.data.network.models.races.dalteria.TrainerStatsResponse
import com.zalrolin.android.data.network.models.rewards.RewardsRedemptionResponse
import com.zalrolin.android.data.network.models.rewards.RewardsResponse
import com.zalrolin.android.data.network.models.wagering.BetResponse
import com.zalrolin.android.data.network.models.wagering.CancelWagerResponse
import funding.DeliveryOptions
import java.math.BigDecimal
import java.util.Date
import java.util.HashMap

/**
 * The API calls for models and data related to accounts, funding, betting and tracks
 */
interface CdiService {
  /**
   * Provides access to CDI API application settings
   */
  val jwtTokenStore: JwtTokenStore

  /**
   * The base domain of the calls to the API
   */
  val baseApiUrl: String

  /**
   * A function that transforms a URL path into a URL that can be requested.
   *
   * @property [path] the path that must be converted into a valid url.
   * @return The URL to request over the network, or the path passed in, if it already is a URL
   */
  fun resolveUrl(path: String): String {
    // Full URLs pass through unchanged. The prefix check is case-sensitive and recognises only
    // these two schemes.
    if (path.startsWith("https://") || path.startsWith("http://")) {
      return path
    }
    // This is plain concatenation with no separator handling. A base ending in "/" plus "races/1"
    // gives the base followed by "races/1", so the slash must come from exactly one side. An empty
    // path returns baseUrl itself.
    return baseApiUrl + path
  }

  /**
   * The default headers of requests to the CDI web services
   */
  fun getDefaultHeaders(): HashMap<String, String> = hashMapOf(
      "username" to "android",
      "affiliateId" to 4100.toString(),
      "affid" to 4100.toString(),
      "platformId" to "ANDROID",
      "ip" to "0.0.0.0",
      "output" to "json")

  /**
   * Sets the JWT in the config used to make API requests to CDI services
   */
  fun setAuthToken(token: String?) {
    // A null token leaves the stored token untouched, so this method never clears the session
    // token.
    token?.let {
      jwtTokenStore.token = it
    }
  }

  /**
   * The stored JWT, sent back as is in the authorization header, or null when logged out
   */
  fun getAuthorizationHeader(): String? = jwtTokenStore.token

  /**
   * Sets a callback to be invoked when the session used for API requests is found to have expired
   */
  fun setSessionExpiredListener(listener: () -> Unit)

  //region --Utility Methods--
  /**
   * Invokes a block of code that requires a valid session
   */
  fun withRefreshedSession(block: suspend () -> Boolean)

  /**
   * Gets the download id that authorizes past performance downloads
   */
  @Throws(CdiNetworkException::class)
  suspend fun fetchPastPerformanceDownloadId(): String

  /**
   * Gets the URL that the stream [url] redirects to
   */
  suspend fun getRedirectUrl(url: String): String

  /**
   * Gets a list of the bet amounts that the current account can use to place bets
   */
  @Throws(CdiNetworkException::class)
  suspend fun getBetAmounts(): CdiResult.Success<List<BetAmountsResponse>>

  /**
   * Gets the account transaction details for transactions that occurred between the [startDate] and [endDate]
   *
   * @param [startDate] The first date in the transaction search range
   * @param [endDate] The last date in the transaction search range
   * @param [page] The pagination page number
   */
  @Throws(CdiNetworkException::class)
  suspend fun getAccountHistory(startDate: Date, endDate: Date, page: Int): CdiResult.Success<AccountHistoryResponse>

  /**
   * Gets the configuration of the account history screen
   */
  @Throws(CdiNetworkException::class)
  suspend fun getAccountHistoryConfig(): AccountHistoryConfigResponse
  /**
   * Gets the feature toggles
   * */
  suspend fun getFeatureToggles(): CdiResult.Success<FeatureTogglesResponse>
  /**
   * Gets the state rules
   *
   * @param [state] The state to display information for
   */
  @Throws(CdiNetworkException::class)
  suspend fun getStateRules(state: String): StateRestrictionsResponse

  /**
   * Gets the list of bets available for a race
   *
   * @param [track] The track code
   * @param [trackType] The type of track being wagered on
   * @param [raceNumber] The specific race number being wagered on
   */
  suspend fun getBetList(track: String, trackType: TrackType, raceNumber: Int): CdiResult.Success<BetListResponse>

  /**
   * Downloads the contents of the file at [fileUrl]
   */
  suspend fun getFileBytes(fileUrl: String): ByteArray

  /**
   * Gets the replay of the race [raceNumber] from the specified [track] occurring on the [date] specified.
   *
   * @param [track] The code of the track that the replay should be loaded from
   * @param [trackType] the type of track - [TrackType.HORSES]/[TrackType.GREYHOUNDS]/[TrackType.HARNESS]
   * @param [raceNumber] The number of the race in the replay to view
   * @param [date] The date of the race being watched
   */
  @Throws(CdiNetworkException::class)
  suspend fun fetchReplayUrlForTrack(track: String, trackType: TrackType, raceNumber: Int, date: String): ReplayResponse

  /**
   * Gets the video of the races from the specified [track]
   *
   * @param [track] The code of the track that the video should be loaded from
   * @param [trackType] the type of track - [TrackType.HORSES]/[TrackType.GREYHOUNDS]/[TrackType.HARNESS]
   */
  @Throws(CdiNetworkException::class)
  suspend fun fetchVideoUrlForTrack(track: String, trackType: TrackType): VideoResponse

  /**
   * Gets the will pays of a race
   *
   * @param [track] The track code where the race occurs
   * @param [trackType] The type of track - [TrackType.HORSES]/[TrackType.GREYHOUNDS]/[TrackType.HARNESS]
   * @param [raceNumber] The number of the race
   */
  @Throws(CdiNetworkException::class)
  suspend fun getWillPays(track: String, trackType: TrackType, raceNumber: Int): CdiResult.Success<WillPaysResponse>

  /**
   * Gets the probables of a race
   *
   * @param [track] The track code where the race occurs
   * @param [trackType] The type of track - [TrackType.HORSES]/[TrackType.GREYHOUNDS]/[TrackType.HARNESS]
   * @param [raceNumber] The number of the race
   * @param [poolType] The pool to load the probables of
   */
  @Throws(CdiNetworkException::class)
  suspend fun getProbables(track: String, trackType: TrackType, raceNumber: Int, poolType: String?): CdiResult.Success<ProbablesResponse>

  /**
   * Gets a list of the race statuses for races on the track specified
   *
   * @param [track] The three letter track code
   * @param [trackType] The type of track
   */
  suspend fun getRaceStatuses(track: String, trackType: TrackType): CdiResult.Success<List<RaceStatusResponse>>

  /**
   * Gets the track notes
   *
   * @param [track] The three letter track code
   * @param [trackType] The type of track
   */
  suspend fun removeFavoriteTrack(track: String, trackType: TrackType): String

  /**
   * Gets a list of all track codes
   */
  suspend fun getFavoriteTracks(): List<TrackCode>

  /**************************************************************************
  Engine > Program > Entries
   **************************************************************************/

  /**
   * Gets the pools for a race
   *
   * @param [track] The three letter track code
   * @param [trackType] The type of track
   * @param [raceNumber] The number of the race on the program
   */
  @Throws(CdiNetworkException::class)
  suspend fun getPools(track: String, trackType: TrackType, raceNumber: Int): CdiResult.Success<PoolsResponse>

  /**
   * Gets the entries of the specified race
   *
   * @param [track] The track code where the race takes place
   * @param [trackType] The type of track being run at - [TrackType.HORSES]/[TrackType.GREYHOUNDS]/[TrackType.HARNESS]
   * @param [raceNumber] The number of the race to load the entries of
   */
  suspend fun fetchRaceEntries(track: String, trackType: TrackType, raceNumber: Int): List<EntriesBaseResponse>

  /**
   * Gets the live entries of the specified race
   *
   * @param [track] The track code where the race takes place
   * @param [trackType] The type of track being run at - [TrackType.HORSES]/[TrackType.GREYHOUNDS]/[TrackType.HARNESS]
   * @param [raceNumber] The number of the race to load the entries of
   */
  suspend fun getLiveEntries(track: String, trackType: TrackType, raceNumber: Int): CdiResult.Success<List<EntriesLiveResponse>>

  /**
   * Gets the program changes of the track
   *
   * @param [track] The track code where the race takes place
   * @param [trackType] The type of track being run at - [TrackType.HORSES]/[TrackType.GREYHOUNDS]/[TrackType.HARNESS]
   */
  suspend fun fetchScratchesChangesAllRaces(track: String, trackType: TrackType): CdiResult.Success<List<ProgramChanges>>

  /**
   * Gets the results for the specified race on the track
   *
   * @param [track] The three letter track code
   * @param [date] The date string
   * @param [trackType] The type of track
   * @param [raceNumber] The number of the race on the program
   */
  suspend fun getResults(track: String, date: String, trackType: TrackType, raceNumber: Int): CdiResult.Success<ResultsResponse>

  /**
   * Gets the [TrackCode] of the specified track
   *
   * @param [track] The three letter code of the track
   * @param [trackType] The type of track
   */
  suspend fun addFavoriteTrack(track: String, trackType: TrackType): TrackCode

  /**
   * Gets the angles of a race
   */
  suspend fun fetchRaceAngles(track: String, raceNumber: Int, date: String): AnglesResponse

  //region -- User Account Methods --

  /**
   * Gets the state restrictions
   *
   * @param [stateCode] The two-character state code
   */
  @Throws(CdiNetworkException::class)
  suspend fun getStateRestrictions(stateCode: String): StateRestrictionsResponse

  /**
   * Gets the bet transactions of the account
   */
  @Throws(CdiNetworkException::class)
  suspend fun fetchTodaysBets(): BetsTransactionResponse

  /**
   * Gets the balance available to withdraw
   */
  suspend fun fetchWithdrawBalance(): WithdrawBalanceResponse

  /**
   * Gets the account balance, or null when the response carries none
   */
  suspend fun fetchAccountBalance(): BigDecimal?

  /**
   * Gets the user's session information
   *
   * @param [user] The account username
   * @param [pin] The account PIN number
   */
  @Throws(CdiNetworkException::class)
  suspend fun getUserSession(user: String, pin: String): CdiResult.Success<UserInfo>

  /**
   * Gets the offers available to the account
   */
  suspend fun fetchOffers(): GetOffersResponse
  /**
   * Gets the details of an offer
   * @param [offerID] The ID of the offer
   * */
  suspend fun getOfferDetails(offerID: String): OfferDetailsResponse
  @Throws(CdiNetworkException::class)
  suspend fun fetchCompletedOffers(): GetCompletedOffersResponse
  @Throws(CdiNetworkException::class)
  suspend fun fetchOfferOptOutList(): OfferOptOutListResponse
  /**
   * The "D" default belongs to the interface, and overriding implementations cannot declare their
   * own. Every call through CdiService that omits category therefore gets "D". The result is
   * nullable, so a null and an empty list are distinct outcomes.
   */
  @Throws(CdiNetworkException::class)
  suspend fun fetchPastPerformanceData(raceNumber: Int, brisCode: String, trackType: String, raceDate: String, dayEvening: String = "D"): List<PastPerformanceResponse>?
  @Throws(CdiNetworkException::class)
  suspend fun fetchMyAccount(): MyAccountResponse

  suspend fun getOfferInfo(offerID: String): OfferDetailsResponse

  /**
   * Claims an offer associated with the current account
   *
   * @param [offerID] The ID of the offer
   */
  suspend fun claimOffer(offerID: String): ClaimOfferResponse

  /**
   * Gets the rewards of the account
   */
  suspend fun fetchRewards(): RewardsResponse

  /**
   * Redeems rewards of the account
   */
  suspend fun redeemRewardsPoints(points: Int): RewardsRedemptionResponse

  // -- Financial Transaction Methods --

  /**
   * Submits an EZ Money withdrawal to the bank account ending in [bac4]
   *
   * @param [bac4] The last four digits of the bank account
   * @param [amount] The amount to withdraw
   */
  suspend fun ezMoneyWithdraw(bac4: String, amount: BigDecimal): DepositResponse

  /**
   * Gets the information for a check withdrawal
   */
  suspend fun fetchCheckDeliveryInfo(): CheckWithdrawInfoResponse

  /**
   * Gets the funding account information of the given providers
   */
  @Throws(CdiNetworkException::class)
  suspend fun fetchFundingAccountInfo(fundIds: List<Int>): FundingAccountInfo

  /**
   * Requests a password reset email for the account matching the given details
   *
   * @param [ss4] The last four digits of the SSN
   * @param [lastName] The account holder's last name
   * @param [dob] The date of birth
   * @return [Boolean] True if the request was accepted
   */
  @Throws(CdiNetworkException::class)
  suspend fun submitForgotPasswordRequest(ss4: String, lastName: String, dob: String): Boolean
  /**
   * Submits a request to cancel an open wager
   *
   * @param [wagerRequest] The wager to cancel
   */
  suspend fun cancelWager(wagerRequest: AccountTransaction): CdiResult.Success<CancelWagerResponse>

  /**
   * Stores the last five SSN digits of a frozen-wager account
   * @param [ssn] The SSN digits
   * @param [camId] The account id
   * */
  @Throws(CdiNetworkException::class)
  suspend fun updateSSN(ssn: String, camId: String): Boolean

  @Throws(CdiNetworkException::class)
  suspend fun submitResetPasswordRequest(newPassword: String, urid: String): ResetPasswordResponse
  @Throws(CdiNetworkException::class)
  suspend fun getPasswordRulesResponse(): PasswordRuleResponse
  // -- Submit deposits to user's account --

  suspend fun completePayPalDeposit(token: String, payPalEmail: String): DepositResponse

  /**
   * Submits a deposit with a stored card token
   *
   * @param [amount] The amount to deposit
   */
  suspend fun creditCardDeposit(amount: BigDecimal, cvv: String, token: String, cardType: String): DepositResponse

  /**
   * Submits a deposit with the details of a new card
   *
   * @param [amount] The amount to deposit
   */
  suspend fun creditCardDeposit(amount: BigDecimal, cardNumber: String, ccMonth: String, ccYear: String, cvv2: String, billAddressDiff: String, address: String?, city: String?, state: String?, zipCode: String?): DepositResponse

  /**
   * Cancels the PayPal deposit of the given token
   *
   * @param [token] The PayPal token
   */
  suspend fun cancelPayPalDeposit(token: String): DepositResponse

  /**
   * Submits an EZ Money deposit of the given amount from the stored bank account
   */
  suspend fun ezMoneyDeposit(amount: BigDecimal): DepositResponse

  /**
   * Submits a PayPal withdrawal of the given amount to the given PayPal email
   */
  suspend fun initiatePayPalWithdraw(amount: BigDecimal, ppEmail: String): DepositResponse

  /**
   * Submits a check withdrawal using the given delivery method
   *
   * @param [amount] The amount to withdraw
   */
  suspend fun checkWithdraw(amount: BigDecimal, deliveryMethodCode: String, signature: Boolean, deliveryOptions: DeliveryOptions): DepositResponse

  /**
   * Submits a direct eCheck deposit using an account and routing number
   *
   * @param [amount] The amount of the deposit
   * @param [routingNumber] The routing number
   * @param [accountNumber] The account number
   * @param [accountType] The account type
   */
  suspend fun ezMoneyDeposit(amount: BigDecimal, routingNumber: String, accountNumber: String, accountType: String): DepositResponse

  /**
   * Gets the current race date (yyyy-MM-dd), or null when the response carries none
   */
  @Throws(CdiNetworkException::class)
  suspend fun getRaceDate(): String?

  /**
   * Initiates a PayNearMe deposit
   */
  suspend fun initiatePayNearMeDeposit(): PayNearMeInitiateResponse

  /**
   * Initiates a PayPal deposit
   *
   * @property [cancelUrl] The URL to load if the deposit is cancelled
   * @property [returnUrl] The URL to load if the deposit completes
   * @property [payPalEmail] The PayPal email, left out when blank
   * @property [amount] The amount being transferred
   */
  suspend fun initiatePayPalDeposit(cancelUrl: String, returnUrl: String, payPalEmail: String, amount: BigDecimal): PayPalInitiateDepositResponse

  /**
   * Submits a prospect
   *
   * @param prospect The prospect to submit
   */
  @Throws(CdiNetworkException::class)
  suspend fun createAccount(prospect: Prospect) : ProspectApiResponse
  /**
   * This uses the same input and response type as [createAccount], but it is a separate call.
   */
  @Throws(CdiNetworkException::class)
  suspend fun saveProspect(prospect: Prospect): ProspectApiResponse
  /**
   * It takes raw coordinates rather than a [Location], unlike [placeWager].
   */
  @Throws(CdiNetworkException::class)
  suspend fun makeReverseGeocodingRequest(lat: Double, lng: Double): GeocodingApiResponse

  /** Gets the stats of a sire
   * @param brisId The ID of the sire to display stats for
   * */
  @Throws(CdiNetworkException::class)
  suspend fun fetchSireStats(brisId: Long): SireStatsResponse

  /**
   * Gets the stats of a thoroughbred horse
   * @param brisId The ID of the horse to display stats for
   * */
  @Throws(CdiNetworkException::class)
  suspend fun fetchThoroughbredStats(brisId: Long, trackId: String, raceNumber: Int, date: String): ThoroughbredStatsResponse

  /**
   * Gets the stats of a jockey
   * */
  @Throws(CdiNetworkException::class)
  suspend fun fetchJockeyStats(jockeyId: Long, trackId: String): JockeyStatsResponse

  /**
   * Gets the stats of a trainer
   * @param trainerId The ID of the trainer to load the stats of
   * @param trackId The three-letter track code of the track to load the stats from
   * @param date The date to load the trainer stats for
   * */
  @Throws(CdiNetworkException::class)
  suspend fun fetchThoroughbredTrainerStats(trainerId: Long, trackId: String, date: String): TrainerStatsResponse

  /** Gets the finish order of a race, or an empty string when it is not available
   */
  @Throws(CdiNetworkException::class)
  suspend fun fetchFinishOrder(brisCode: String, raceNumber: Int, date: String): String

  /** Gets the stats of a trainer/jockey combination */
  @Throws(CdiNetworkException::class)
  suspend fun fetchTrainerJockeyStats(trainerId: Long, jockeyId: Long, trackId: String, raceDate: String): TrainerJockeyStatsResponse

  /**
   * Gets the stats of a dam
   * @param brisId The ID of the dam to load the stats of
   * */
  @Throws(CdiNetworkException::class)
  suspend fun fetchDamStats(brisId: Long): DamStatsResponse

  /**
   * Gets the stats of a harness driver
   * @param trackId The three-letter track code of the track to load the stats from
   * @param date The date of the race
   * */
  @Throws(CdiNetworkException::class)
  suspend fun fetchHarnessDriverStats(trackId: String, raceNumber: Int, date: String, type: String): HarnessDriverStatsResponse

  /**
   * Gets the stats of a greyhound
   * @param trackId The three-letter track code of the track to load the stats from
   * */
  @Throws(CdiNetworkException::class)
  suspend fun fetchGreyhoundStats(trackId: String, raceNumber: Int, date: String, type: String): GreyhoundStatsResponse

  /**
   * Gets the stats of a harness trainer
   * @param brisCode The three-letter track code of the track to load the stats from
   * */
  @Throws(CdiNetworkException::class)
  suspend fun fetchHarnessTrainerStats(brisCode: String, trackId: String, raceNumber: Int, date: String): TrainerHarnessStatsResponse

  /** Gets the harness stats
   * @param trackId The three-letter track code of the track to load the stats from
   * @param date The date of the race
   *
   * */
  @Throws(CdiNetworkException::class)
  suspend fun fetchHarnessStats(trackId: String, raceNumber: Int, date: String, type: String): HarnessStatsResponse

  /**
   * Submits a bet at the given track.
   *
   * @param [track] The track code of the wager
   * @param [type] The type of track - [TrackType.HORSES]/[TrackType.GREYHOUNDS]/[TrackType.HARNESS]
   * @param [raceNumber] The race of the bet
   * @param [betType] The wager type
   * @param [amount] The bet amount of the wager
   * @param [runList] The bet string describing the bet details for the wager
   * @param [location] The location of the device, if known
   */
  @Throws(CdiNetworkException::class)
  suspend fun placeWager(track: String, type: TrackType, raceNumber: Int, betType: BetType, amount: BigDecimal, runList: String, location: Location?): CdiResult.Success<BetResponse>


  /**
   * Gets the tracks that host races on the given date.
   */
  suspend fun getTodaysTracks(date: String?): CdiResult.Success<List<TodaysTracksResponse>>
  /**
   * This returns the bare response, with no [CdiResponseHeaders]. Methods returning
   * [CdiResult.Success] keep the headers, but none can return [CdiResult.Failure], so their
   * failures can only arrive as thrown exceptions.
   */
  suspend fun getTermsAndConditions(): TermsAndConditionsResponse
}
