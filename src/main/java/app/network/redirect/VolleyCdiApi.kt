/*
 * Implements CdiService on top of a Volley request queue. Each public suspend method builds a
 * CdiRequestOptions with a URL passed through resolveUrl, plus a param map and optional headers,
 * then passes them with a Gson TypeToken to submitSuspendingRequest. That method builds a
 * CdiRequest, decorates it in applyHeaders, queues it through enqueueRequest and suspends until
 * the response listener resumes it with a CdiResult. A 401 runs the block set by
 * withRefreshedSession once and resends with stored credentials; a final 401 or 403 calls the
 * listener from setSessionExpiredListener before the error is thrown. Requests built this way
 * share one lazily created queue and one SESSIONID value.
 */
package app.network.redirect

import app.network.ServerSettings
import com.botsensor.BotSensor

import android.content.Context
import android.location.Location
import android.os.Build
import android.util.Log
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.VolleyError
import com.android.volley.VolleyLog
import com.android.volley.toolbox.Volley
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.enums.UnitedStates
import com.zalrolin.android.data.network.CdiNetworkException
import com.zalrolin.android.data.network.models.AccountHistoryConfigResponse
import com.zalrolin.android.data.network.models.AccountHistoryResponse
import com.zalrolin.android.data.network.models.BetAmountsResponse
import com.zalrolin.android.data.network.models.BetListResponse
import com.zalrolin.android.data.network.models.BetsTransactionResponse
import com.zalrolin.android.data.network.models.ClaimOfferResponse
import com.zalrolin.android.data.network.models.FeatureTogglesResponse
import com.zalrolin.android.data.network.models.FinishOrderResponse
import com.zalrolin.android.data.network.models.ForgotPasswordResponse
import com.zalrolin.android.data.network.models.GeocodingApiResponse
import com.zalrolin.android.data.network.models.MyAccountResponse
import com.zalrolin.android.data.network.models.OfferOptOutListResponse
import com.zalrolin.android.data.network.models.PasswordRuleResponse
import com.zalrolin.android.data.network.models.PastPerformanceDownloadIdResponse
import com.zalrolin.android.data.network.models.PastPerformanceResponse
import com.zalrolin.android.data.network.models.ProgramChanges
import com.zalrolin.android.data.network.models.ProspectApiResponse
import com.zalrolin.android.data.network.models.RaceDateResponse
import com.zalrolin.android.data.network.models.RaceStatusResponse
import com.zalrolin.android.data.network.models.ResetPasswordResponse
import com.zalrolin.android.data.network.models.ScratchesChangesResponse
import com.zalrolin.android.data.network.models.StateRestrictionsResponse
import com.zalrolin.android.data.network.models.TermsAndConditionsResponse
import com.zalrolin.android.data.network.models.TodaysTracksResponse
import com.zalrolin.android.data.network.models.TrackCode
import com.zalrolin.android.data.network.models.UpdateSSNResponse
import com.zalrolin.android.data.network.models.funding.AccountBalanceResponse
import com.zalrolin.android.data.network.models.funding.CheckWithdrawInfoResponse
import com.zalrolin.android.data.network.models.funding.CompletePayPalDepositResponse
import com.zalrolin.android.data.network.models.funding.DepositResponse
import com.zalrolin.android.data.network.models.funding.FundingAccountInfo
import com.zalrolin.android.data.network.models.funding.PayNearMeInitiateResponse
import com.zalrolin.android.data.network.models.funding.PayPalCancelDepositResponse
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
import com.zalrolin.android.data.network.models.wagering.WagerResponse
import com.zalrolin.android.exceptions.LocationException
import com.zalrolin.android.features.LocationProvider
import account.history.AccountTransaction
import account.history.Prospect
import account.history.UserInfo
import app.bet.BetType
import app.data.network.CdiMethod
import app.data.network.CdiRequestOptions
import app.data.network.CdiResponseHeaders
import app.data.network.CdiResult
import app.data.network.CdiService
import app.datastore.DataStoreManager
import app.datastore.JwtTokenStore
import analytics.EventManager
import app.util.capitalizeFirst
import app.util.empty
import app.util.formatCurrency
import app.util.formatDate
import app.util.parseCurrency
import app.util.toCurrencyAmount
import funding.DeliveryOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID

class VolleyCdiApi
@JvmOverloads
constructor(
	private val context: Context,
	private val eventManager: EventManager,
	private val dataStoreManager: DataStoreManager,
	override val jwtTokenStore: JwtTokenStore,
	override val baseApiUrl: String = ServerSettings.host("https://www.raceapp.example")
) : CdiService {

	// The defaults are a no-op logout and a re-auth that always fails. Until withRefreshedSession is
	// called, any 401 goes straight to the logout path.
	private var logoutCallback: () -> Unit = {}
	// Internal visibility lets code in the same module replace this block directly as well as
	// through withRefreshedSession. submitSuspendingRequest runs it on the main dispatcher, and a
	// false result ends the session.
	internal var reauthBlock: suspend () -> Boolean = { false }

	// Created on the first enqueue, so building this object does not start Volley's dispatcher
	// threads; every request from this instance goes through this one queue.
	private val requestQueue: RequestQueue by lazy {
		Volley.newRequestQueue(context)
	}
	// One random id per instance, sent as the SESSIONID header by applyHeaders, so every call
	// built here carries the same value; a new instance gets a new id.
	private val sessionId: UUID by lazy { UUID.randomUUID() }

	// VolleyLog.DEBUG is a static flag, so this switches Volley debug logging off for the whole
	// process, and the event is logged only when the flag was on.
	init {
		if (VolleyLog.DEBUG) {
			eventManager.log("Turning off volley log debug")
			VolleyLog.DEBUG = false
		}
	}

	// Only the latest block is kept. It runs when re-auth returns false, when no stored
	// credentials exist after re-auth, and on any final 401 or 403.
	override fun setSessionExpiredListener(block: () -> Unit) {
		logoutCallback = block
	}

	// Replaces the default block, which always returns false; submitSuspendingRequest calls it at
	// most once per request, and only after a first 401.
	override fun withRefreshedSession(block: suspend () -> Boolean) {
		reauthBlock = block
	}

	// Returns only on success, and every failure comes out as a thrown exception, so callers never
	// receive a CdiResult.Failure. The params and headers default to empty maps for calls that
	// send nothing extra.
	private suspend fun <T> submitSuspendingRequest
		(options: CdiRequestOptions,
		typeToken: TypeToken<T>,
		params: Map<String, Any> = mapOf(),
		headers: Map<String, String> = mapOf()): CdiResult.Success<T> {
		// The TypeToken carries the full generic type, such as List<TrackCode>, which a plain
		// class literal cannot express because of erasure, so the result data comes back typed as
		// T.
		val request = CdiRequest(options, typeToken, eventManager)
		// Everything is applied before queueing, and this same request object is reused for the
		// credential resend further down.
		applyHeaders(request, params, options, headers)
		var result: CdiResult<T> = suspendCancellableCoroutine { continuation ->
			request.setResponseListener { response ->
				continuation.resume(response)
			}
			// options.useCache is passed as requiresAuth, so a useCache of true with no
			// authorization header fails locally and the continuation resumes with that failure
			// instead of a network reply.
			enqueueRequest(request, options.showProgress, options.useCache)
		}
		// An expired session is re-authenticated once and the request is sent again with the stored credentials
		if (result is CdiResult.Failure && result.error.statusCode == 401) {
			// Kept so that the headers, body and status of the first 401 travel with whichever
			// exception is thrown below.
			val networkError = result.error
			try {
				// The re-auth block runs on the main dispatcher, and this coroutine continues on
				// its own context afterwards; a LocationException it throws is caught below.
				val reauthenticated = withContext(Dispatchers.Main) { reauthBlock() }
				// A false result logs, ends the session through logoutCallback and throws a
				// CdiNetworkException whose cause wraps a LocationException with NO_LOCATION,
				// still carrying the first response's headers, body and 401 status.
				if (!reauthenticated) {
					eventManager.logError(networkError, null, "Could not re-auth user, no credentials")
					logoutCallback()
					throw CdiNetworkException(
						VolleyError(
							LocationException(
								LocationProvider.LocationError.NO_LOCATION,
								"User not in a green state"
							)
						),
						networkError.headers,
						networkError.errorResponse,
						networkError.statusCode
					)
				}
			} catch (e: LocationException) {
				// A LocationException from the re-auth block is rewrapped with the same response
				// data, but here logoutCallback is not called.
				throw CdiNetworkException(
					VolleyError(e),
					networkError.headers,
					networkError.errorResponse,
					networkError.statusCode
				)
			}
			// Even after a successful re-auth, the resend needs stored credentials; without them
			// the session ends and the original 401 error is thrown unchanged.
			if (!dataStoreManager.hasStoredCredentials()) {
				eventManager.logError(networkError, null, "Could not re-auth user, no credentials")
				logoutCallback()
				throw networkError
			}
			// The pair is attached to the same request object, which still holds what applyHeaders
			// added, so the resend differs only by what setCredentials adds.
			val (username, password) = dataStoreManager.getStoredCredentials()
			request.setCredentials(mapOf("username" to username, "password" to password))
			// The second send uses enqueueRequest's defaults, so the local authorization check
			// does not run this time.
			val retryResult: CdiResult<T>? = suspendCancellableCoroutine { continuation ->
				Log.d("JWT", "Making a 2nd call ... ")
				request.setResponseListener { response ->
					continuation.resume(response)
				}
				enqueueRequest(request)
			}
			// A null resend result keeps the first 401, which the when below turns into a logout
			// and a thrown error; otherwise the resend's outcome replaces it.
			result = retryResult ?: result
		}
		return when (result) {
			is CdiResult.Success -> {
				// The jwt from the response headers goes to setAuthToken on every success,
				// including a success that came from the resend.
				setAuthToken(result.headers.jwt)
				result
			}
			is CdiResult.Failure -> {
				// Status 401 and 403 both end the session before the error is thrown; any other
				// failing status is only thrown.
				when (result.error.statusCode) {
					401 -> logoutCallback()
					403 -> logoutCallback()
				}
				throw result.error
			}
		}
	}

	// Decorates the request in a fixed order: default headers, then caller headers, params, then
	// the fixed identity headers, retry policy and authorization. A requiresLogin of true skips
	// getDefaultHeaders; the geocoding call relies on this.
	private fun <T> applyHeaders(
		request: CdiRequest<T>,
		params: Map<String, Any>,
		options: CdiRequestOptions,
		headers: Map<String, String>
	) {
		request.apply {
			if (!options.requiresLogin)
				addHeaders(getDefaultHeaders())
			if (headers.isNotEmpty())
				addHeaders(headers)
			if (headers.isNotEmpty())
				addHeaders(headers)
			addParams(params)
			// Identity headers added to every request built here: the shared user agent, fixed
			// accept values and the per-instance SESSIONID.
			addHeader("user-agent", getUserAgent())
			addHeader("accept", "*/*")
			addHeader("accept-language", "en-US;q=1.0")
			addHeader("SESSIONID", sessionId.toString())
			// Sensor data from BotSensor is attached only when retryOnFailure is set, as in login,
			// wagering, prospect saves and favorite-track edits.
			if (options.retryOnFailure) {
				addHeader("X-acf-sensor-data", BotSensor.getSensorData())
			}
			// Volley policy of a 250000 ms initial timeout, zero retries and backoff multiplier 1:
			// Volley sends each request once and waits about four minutes before timing out.
			retryPolicy = DefaultRetryPolicy(250000, 0, 1f)
			// Authorization is attached when useCache is true or null and skipped only when it is
			// false; if getAuthorizationHeader returns null, nothing is added.
			if (options.useCache != false) {
				getAuthorizationHeader()?.let {
					addHeader("authorization", it)
				}
			}
		}

	}

	// Either queues the request or fails it without sending. The check looks for an authorization
	// header that applyHeaders must already have added, and a null requiresAuth counts as false.
	protected fun <T> enqueueRequest(
		request: Request<T>,
		requiresLogin: Boolean = false,
		requiresAuth: Boolean? = false
	) {
		if (requiresAuth == true && "authorization" !in request.headers) {
			// The error goes through the request's own error delivery, so the request never
			// reaches the queue; the CdiResponseHeaders passed here has no header values and true
			// as its third argument.
			request.deliverError(
				CdiNetworkException(
					VolleyError("Could not submit authorized request, no valid credentials available. User does not appear to be logged in."),
					CdiResponseHeaders(null, null, true)
				)
			)
		} else {
			// Only the part before '?' is logged, so query values such as the geocoding
			// coordinates stay out of the log.
			Log.i(TAG, request.url.substringBefore('?'))
			requestQueue.add(request)
		}
	}

	companion object {
		private val TAG: String = VolleyCdiApi::class.java.simpleName

		/**
		 * Builds the user-agent value from a fixed app name, version, package id and build number,
		 * with Build.VERSION.RELEASE as the last field; as a companion function it can be called
		 * without an instance.
		 */
		fun getUserAgent(): String {
			return "RaceApp/2.1.16 (${"com.raceapp.android".replace(".www", "", true)}; build 102011601; Android ${
				Build.VERSION.RELEASE}" + ")"
		}
	}

	// Bypasses submitSuspendingRequest, so there is no applyHeaders, no 401 handling and no token
	// update; the request's callback resumes with whatever redirect URL it reports.
	// suspendCoroutine is not cancellable, so the caller waits until that callback fires.
	override suspend fun getRedirectUrl(url: String): String {
		return suspendCoroutine { continuation ->
			val request = RcnRedirectRequest(url, eventManager) { redirectUrl ->
				continuation.resume(redirectUrl)
			}
			// The forceformat header is the only header this request gets here; enqueueRequest is
			// called with its defaults, so no authorization check runs.
			request.addHeader("forceformat", "ios")
			enqueueRequest(request)
		}
	}

	// Returns the whole Success so callers can read response headers alongside the toggles;
	// useCache false means no authorization header is sent or required.
	override suspend fun getFeatureToggles(): CdiResult.Success<FeatureTogglesResponse> {
		val options =
			CdiRequestOptions(
				url = "/adw/cdi/getfeaturetoggles".let { this.resolveUrl(it) },
				retryCount = 0,
				useCache = false
			)
		val params = mapOf<String, Any>()
		val headers = mapOf<String, String>()
		return submitSuspendingRequest(options, object : TypeToken<FeatureTogglesResponse>() {}, params, headers)
	}

	override suspend fun fetchRaceEntries(
		stateCode: String,
		type: TrackType,
		raceNumber: Int
	): List<EntriesBaseResponse> {
		// The path segment uses the enum name lowercased and then passed to capitalizeFirst, while
		// the query-param calls in this class send type.toString() instead.
		val ttype =
			type.name
				.lowercase()
				.capitalizeFirst()

		val options =
			CdiRequestOptions(
				url = "/adw/todays-tracks/$stateCode/$ttype/races/$raceNumber/entries/base".let { this.resolveUrl(it) },
				retryCount = 0,
				useCache = false
			)
		val params = mapOf<String, Any>()
		val headers = mapOf<String, String>()
		return submitSuspendingRequest(options, object : TypeToken<List<EntriesBaseResponse>>() {}, params, headers).data
	}

	// Trainer id, track id and date travel as params to a fixed path; useCache false keeps
	// authorization off this stats call, as on the other stats fetches.
	override suspend fun fetchThoroughbredTrainerStats(
		trainerId: Long,
		trackId: String,
		date: String
	): TrainerStatsResponse {
		val options =
			CdiRequestOptions(
				url = "/adw/ami/bds/getTrainerStats".let { this.resolveUrl(it) },
				retryCount = 0,
				useCache = false
			)
		val params =
			mapOf(
				"trainerId" to trainerId,
				"trackId" to trackId,
				"date" to date
			)
		val headers = mapOf<String, String>()
		return submitSuspendingRequest(options, object : TypeToken<TrainerStatsResponse>() {}, params, headers).data
	}

	// Returns null when AccountBalance or its Balance is absent; otherwise parseCurrency turns the
	// balance text into a BigDecimal. With useCache true the call fails before sending if no
	// authorization header was added.
	override suspend fun fetchAccountBalance(): BigDecimal? {
		val options =
			CdiRequestOptions(
				url = "/adw/account/balance".let { this.resolveUrl(it) },
				retryCount = 0,
				useCache = true
			)
		val params = mapOf<String, Any>()
		val headers = mapOf<String, String>()
		return (submitSuspendingRequest(options, object : TypeToken<AccountBalanceResponse>() {}, params, headers).data.AccountBalance?.Balance?.let { it.parseCurrency() })
	}

	// Sends the argument under the stateCode key; getStateRules uses the zip slot of the same
	// helper.
	override suspend fun getStateRestrictions(stateCode: String): StateRestrictionsResponse {
		return fetchStateRestrictions(stateCode, null)
	}
	override suspend fun fetchThoroughbredStats(
		brisId: Long,
		trackId: String,
		raceNumber: Int,
		date: String
	): ThoroughbredStatsResponse {
		val options =
			CdiRequestOptions(
				url = "/adw/ami/bds/getHorseStats".let { this.resolveUrl(it) },
				retryCount = 0,
				useCache = false
			)
		val params =
			mapOf(
				"brisId" to brisId,
				"trackId" to trackId,
				"raceNumber" to raceNumber,
				"date" to date
			)
		val headers = mapOf<String, String>()
		return submitSuspendingRequest(options, object : TypeToken<ThoroughbredStatsResponse>() {}, params, headers).data
	}

	// Login POST with singleton and retryOnFailure, so sensor data is attached, and useCache false
	// means no authorization header is sent. affid falls back to an empty string when the default
	// headers lack it, and the whole Success is returned after its jwt has already gone to
	// setAuthToken.
	override suspend fun getUserSession(
		username: String,
		password: String
	): CdiResult.Success<UserInfo> {
		val url = "/adw/login".let { resolveUrl(it) }
		val options =
			CdiRequestOptions(
				method = CdiMethod.POST,
				retryCount = 1,
				retryOnFailure = true,
				url = url,
				useCache = false,
				singleton = true
			)
		val affId = getDefaultHeaders()["affid"] ?: ""
		val params =
			mapOf(
				"affid" to affId,
				"camUsername" to username,
				"camPassword" to password
			)
		return submitSuspendingRequest(options, object : TypeToken<UserInfo>() {}, params)
	}

	// The amount is passed as the BigDecimal itself, not through toCurrencyAmount as in the
	// deposit calls, and the PayPal address goes under ppemail.
	override suspend fun initiatePayPalWithdraw(amount: BigDecimal, ppEmail: String): DepositResponse {
		val options =
			CdiRequestOptions(
				method = CdiMethod.POST,
				retryCount = 1,
				url = "/api/trfunding/ami/legacy/paypal/initiateWithdraw".let { this.resolveUrl(it) },
				useCache = true
			)
		val params = mapOf(
			"amount" to amount,
			"ppemail" to ppEmail
		)
		return submitSuspendingRequest(options, object : TypeToken<DepositResponse>() {}, params).data
	}

	// betShare and cw are always sent as the text false; this is the only input besides
	// authorization.
	override suspend fun fetchTodaysBets(): BetsTransactionResponse {
		val options =
			CdiRequestOptions(
				url = "/adw/wager/gettodaysbets".let { this.resolveUrl(it) },
				retryCount = 0,
				useCache = true
			)
		val params = mutableMapOf(
				"betShare" to "false",
				"cw" to "false"
			)
		val headers = mapOf<String, String>()
		return submitSuspendingRequest(options, object : TypeToken<BetsTransactionResponse>() {}, params, headers).data
	}

	// The amount goes through toCurrencyAmount and then toString, so the server gets text rather
	// than a BigDecimal object.
	override suspend fun ezMoneyDeposit(amount: BigDecimal): DepositResponse {
		val options =
			CdiRequestOptions(
				method = CdiMethod.POST,
				url = "/api/trfunding/ami/legacy/ezmoney/deposit".let { this.resolveUrl(it) },
				retryCount = 0,
				useCache = true
			)
		val params =
			mapOf(
				"amount" to amount.toCurrencyAmount().toString()
			)
		val headers = mapOf<String, String>()
		return submitSuspendingRequest(options, object : TypeToken<DepositResponse>() {}, params, headers).data
	}

	// The race number is converted to a string before it is put in the params, along with the code
	// and date as given.
	override suspend fun fetchRaceAngles(
		brisCode: String,
		raceNumber: Int,
		raceDate: String
	): AnglesResponse {
		val options =
			CdiRequestOptions(
				url = "/adw/bds/angleslite".let { this.resolveUrl(it) },
				retryCount = 0,
				useCache = false
			)
		val params =
				mutableMapOf(
					"brisCode" to brisCode,
					"raceNumber" to raceNumber.toString(),
					"raceDate" to raceDate
				)
		val headers = mapOf<String, String>()
		return submitSuspendingRequest(options, object : TypeToken<AnglesResponse>() {}, params, headers).data
	}

	override suspend fun placeWager(
		track: String,
		type: TrackType,
		raceNumber: Int,
		betType: BetType,
		amount: BigDecimal,
		runList: String,
		location: Location?
	): CdiResult.Success<BetResponse> {
		val options =
			CdiRequestOptions(
				method = CdiMethod.POST,
				url = "/adw/wager/betslip".let { resolveUrl(it) },
				retryCount = 1,
				useCache = true,
				retryOnFailure = true
			)
		// The single bet is wrapped in a one-element "bets" list, sent as JSON text. Location, when
		// given, is added at the top level and not inside the bet.
		val params: MutableMap<String, Any> =
			mutableMapOf(
				"bets" to Gson().toJson(listOf(
					mapOf("track" to track,
					"trackType" to type.toString(),
					"race" to raceNumber,
					"betType" to betType.betTypeCode.betCode,
					"amount" to amount.formatCurrency(currencySymbol = false, groupingUsed = false),
					"sourceId" to "Android",
					"runList" to runList)
				))
			)
		// Latitude and longitude go in as Doubles next to bets; with a null location neither key
		// is sent.
		location?.let {
			params["latitude"] =  it.latitude
			params["longitude"] =  it.longitude
		}

		return submitSuspendingRequest(
			options,
			object : TypeToken<WagerResponse>() {},
			params,
			mapOf()
		)
			.let {
				// Only the first bet of the reply is returned, with userResidence set from
				// UnitedStates.fromString on the reply's state, and the original headers are kept;
				// an empty bets list makes first() throw NoSuchElementException.
				CdiResult.Success(
					it.data.let { wager ->
						(wager.bets.first()).apply {
							userResidence = UnitedStates.fromString(wager.state)
						}
					}, it.headers)
			}
	}

	override suspend fun getResults(
		track: String,
		date: String,
		type: TrackType,
		raceNumber: Int
	): CdiResult.Success<ResultsResponse> {
		val ttype =
			type.name
				.lowercase()
				.capitalizeFirst()
		// The path is track, date, formatted type and race number in that order, and no params are
		// sent.
		val url = "/api/raceresults/results/$track/$date/$ttype/$raceNumber".let { resolveUrl(it) }
		val options =
			CdiRequestOptions(
				retryCount = 0,
				url = url,
				useCache = false
			)
		return submitSuspendingRequest(options, object : TypeToken<ResultsResponse>() {})
	}

	// Returns true only when the parsed reply has a null Error, and false when Error is set; HTTP
	// failures still throw from submitSuspendingRequest.
	override suspend fun submitForgotPasswordRequest(
		ss4: String,
		lastName: String,
		dob: String
	): Boolean {
		val options =
			CdiRequestOptions(
				method = CdiMethod.POST,
				url = "/adw/account/password/requestEmail".let { this.resolveUrl(it) },
				retryCount = 1,
				useCache = false
			)
		val params =
			mapOf(
				"lastname" to lastName,
				"dob" to dob,
				"ss4" to ss4
			)
		val headers = mapOf<String, String>()
		return (
			submitSuspendingRequest(
				options,
				object : TypeToken<ForgotPasswordResponse>() {}, params, headers
			).data
				.Error == null
			)
	}

	// With useCache true the call is failed locally when no authorization header is present.
	override suspend fun fetchOfferOptOutList(): OfferOptOutListResponse {
		val options =
			CdiRequestOptions(
				url = "/adw/offers/getWithdrawalOptOutList".let { this.resolveUrl(it) },
				retryCount = 0,
				useCache = true
			)
		val params = mapOf<String, Any>()
		val headers = mapOf<String, String>()
		return submitSuspendingRequest(options, object : TypeToken<OfferOptOutListResponse>() {}, params, headers).data
	}

	// Returns the whole Success so callers also see response headers; the path matches
	// fetchRaceEntries except for the final live segment.
	override suspend fun getLiveEntries(
		stateCode: String,
		type: TrackType,
		raceNumber: Int
	): CdiResult.Success<List<EntriesLiveResponse>> {
		val ttype =
			type.name
				.lowercase()
				.capitalizeFirst()
		val url =
			"/adw/todays-tracks/$stateCode/$ttype/races/$raceNumber/entries/live".let { resolveUrl(
				it
			) }
		val options =
			CdiRequestOptions(
				retryCount = 0,
				url = url,
				useCache = false
			)
		return submitSuspendingRequest(options, object : TypeToken<List<EntriesLiveResponse>>() {})
	}

	// POST with the new password and urid as params; useCache false means no authorization header
	// is sent.
	override suspend fun submitResetPasswordRequest(
		newPassword: String,
		urid: String
	): ResetPasswordResponse {
		val options =
			CdiRequestOptions(
				method = CdiMethod.POST,
				url = "/adw/account/password/reset".let { this.resolveUrl(it) },
				retryCount = 1,
				useCache = false
			)
		val params =
			mapOf(
				"newpassword" to newPassword,
				"urid" to urid
			)
		val headers = mapOf<String, String>()
		return submitSuspendingRequest(options, object : TypeToken<ResetPasswordResponse>() {}, params, headers).data
	}

	// A missing DownloadID yields an empty string, so callers never get null from this method.
	override suspend fun fetchPastPerformanceDownloadId(): String {
		val url = "/adw/legacy/key/downloadid".let { resolveUrl(it) }
		val params = mapOf<String, Any>()
		val options =
			CdiRequestOptions(
				retryCount = 1,
				url = url,
				retryOnFailure = true,
				useCache = true
			)
		return submitSuspendingRequest(options, object : TypeToken<PastPerformanceDownloadIdResponse>() {}, params)
			.data
				.DownloadID
				?: String.empty()
	}

	// requestType 1 and withdrawEnabled true are fixed values sent on every call.
	override suspend fun fetchCheckDeliveryInfo(): CheckWithdrawInfoResponse {
		val url =
			"/api/trfunding/ami/legacy/miscellaneous/accountInfo".let { resolveUrl(it) }
		val params =
			mapOf(
				"requestType" to 1,
				"withdrawEnabled" to true
			)
		val options =
			CdiRequestOptions(
				retryCount = 1,
				url = url,
				retryOnFailure = true,
				useCache = true
			)
		return submitSuspendingRequest(options, object : TypeToken<CheckWithdrawInfoResponse>() {}, params).data
	}

	override suspend fun fetchSireStats(brisId: Long): SireStatsResponse {
		val options =
			CdiRequestOptions(
				url = "/adw/ami/bds/getSireStats".let { this.resolveUrl(it) },
				retryCount = 0,
				useCache = false
			)
		val params =
			mapOf(
				"brisId" to brisId
			)
		val headers = mapOf<String, String>()
		return submitSuspendingRequest(options, object : TypeToken<SireStatsResponse>() {}, params, headers).data
	}

	// Three config keys joined by ':' form one configKey, so a single request returns the regex,
	// the rules text and the rules list together.
	override suspend fun getPasswordRulesResponse(): PasswordRuleResponse {
		return fetchConfigurationValue(
			"user_pw_regex:user_pw_rules_text:user_pw_rules_list",
			object : TypeToken<PasswordRuleResponse>() {}
		)
	}

	// Same endpoint as getOfferInfo; this one sends the value under the code key.
	override suspend fun getOfferDetails(code: String): OfferDetailsResponse {
		return fetchOffer(code, null)
	}
	// Sends the value under the uuid key instead of code.
	override suspend fun getOfferInfo(code: String): OfferDetailsResponse {
		return fetchOffer(null, code)
	}

	// poolType is added only when non-null; the race number goes as a string and the track type
	// through toString.
	override suspend fun getProbables(
		brisCode: String,
		type: TrackType,
		raceNumber: Int,
		poolType: String?
	): CdiResult.Success<ProbablesResponse> {
		val options =
			CdiRequestOptions(
				url = "/adw/ami/probables".let { this.resolveUrl(it) },
				retryCount = 0,
				useCache = false
			)
		val params =
			mutableMapOf(
				"brisCode" to brisCode,
				"trackType" to type.toString(),
				"race" to raceNumber.toString()
			)
		poolType?.let { params["poolType"] = it }
		return submitSuspendingRequest(options, object : TypeToken<ProbablesResponse>() {}, params)
	}
	override suspend fun fetchFinishOrder(
		brisCode: String,
		raceNumber: Int,
		date: String
	): String {
		val notAvailableMessage = "Not available."
		val options =
			CdiRequestOptions(
				url = "/adw/track/$brisCode/race/$raceNumber/finishorder/$date".let { this.resolveUrl(it) },
				retryCount = 0,
				useCache = false
			)
		val params = mapOf<String, Any>()
		val headers = mapOf<String, String>()
		val response = submitSuspendingRequest(options, object : TypeToken<FinishOrderResponse>() {}, params, headers).data
		// A null message and the exact text "Not available." both become an empty string; any
		// other message is returned unchanged, so callers get empty for no result.
		return when (response.message) {
			null -> String.empty()
			notAvailableMessage -> String.empty()
			else -> response.message
		}
	}

	// Token-based card deposit: the amount goes through toCurrencyAmount and toString, while the
	// cvv, token and card type are sent as given.
	override suspend fun creditCardDeposit(
		amount: BigDecimal,
		cvv: String,
		token: String,
		cardType: String
	): DepositResponse {
		val options =
			CdiRequestOptions(
				method = CdiMethod.POST,
				url = "/api/trfunding/ami/legacy/creditcard/submitTokenTransaction".let { this.resolveUrl(it) },
				retryCount = 1,
				useCache = true
			)
		val params: Map<String, Any> =
			mapOf(
				"amount" to amount.toCurrencyAmount().toString(),
				"cvv" to cvv,
				"token" to token,
				"cardtype" to cardType
			)
		return submitSuspendingRequest(options, object : TypeToken<DepositResponse>() {}, params).data
	}
	// Same URL as addFavoriteTrack and removeFavoriteTrack; no method is given here, so the
	// CdiRequestOptions default applies.
	override suspend fun getFavoriteTracks(): List<TrackCode> {
		val options =
			CdiRequestOptions(
				url = "/adw/account/99999/preferences/favoritetracks".let { this.resolveUrl(it) },
				retryCount = 0,
				useCache = true
			)
		val params = mapOf<String, Any>()
		val headers = mapOf<String, String>()
		return submitSuspendingRequest(options, object : TypeToken<List<TrackCode>>() {}, params, headers).data
	}

	override suspend fun fetchGreyhoundStats(
		trackId: String,
		raceNumber: Int,
		date: String,
		type: String
	): GreyhoundStatsResponse {
		// The path order is trackId, type, race number, then date, and no params are added.
		val options =
			CdiRequestOptions(
				url = "/adw/dalteria/Greyhound/$trackId/$type/$raceNumber/$date".let { this.resolveUrl(it) },
				retryCount = 0,
				useCache = false
			)
		val params = mapOf<String, Any>()
		val headers = mapOf<String, String>()
		return submitSuspendingRequest(options, object : TypeToken<GreyhoundStatsResponse>() {}, params, headers).data
	}

	// Returns the whole Success; the type segment is formatted as in fetchRaceEntries, and both
	// param and header maps are empty.
	override suspend fun getRaceStatuses(
		stateCode: String,
		type: TrackType
	): CdiResult.Success<List<RaceStatusResponse>> {
		val ttype =
			type.name
				.lowercase()
				.capitalizeFirst()
		val options =
			CdiRequestOptions(
				retryCount = 0,
				url = "/adw/todays-tracks/$stateCode/$ttype/races".let { this.resolveUrl(it) },
				useCache = false
			)
		return submitSuspendingRequest(
			options,
			object : TypeToken<List<RaceStatusResponse>>() {},
			mapOf(),
			mapOf()
		)
	}

	// The result is null when the reply has no raceDate.
	override suspend fun getRaceDate(): String? {
		val options =
			CdiRequestOptions(
				url = "/adw/ami/wager/racedate_string".let { this.resolveUrl(it) },
				retryCount = 0,
				useCache = false
			)
		val params = mapOf<String, Any>()
		val headers = mapOf<String, String>()
		return submitSuspendingRequest(options, object : TypeToken<RaceDateResponse>() {}, params, headers).data
			.raceDate
	}

	override suspend fun initiatePayPalDeposit(
		cancelUrl: String,
		returnUrl: String,
		payPalEmail: String,
		amount: BigDecimal
	): PayPalInitiateDepositResponse {
		val options =
			CdiRequestOptions(
				method = CdiMethod.POST,
				url = "/api/trfunding/ami/legacy/paypal/initiate".let { this.resolveUrl(it) },
				retryCount = 1,
				useCache = true
			)
		val params =
			mutableMapOf<String, Any>(
				"cancelUrl" to cancelUrl,
				"returnUrl" to returnUrl,
				"amount" to amount.toCurrencyAmount().toString()
			).apply {
				// payPalEmail is sent only when it is not blank, while cancelUrl, returnUrl and
				// amount are always sent.
				if (!payPalEmail.isBlank())
					put("payPalEmail", payPalEmail)
			}
		return submitSuspendingRequest(options, object : TypeToken<PayPalInitiateDepositResponse>() {}, params).data
	}

	// POST to the shared favorite-tracks URL; removeFavoriteTrack posts the same params to the
	// same URL with an added postAction header.
	override suspend fun addFavoriteTrack(brisCode: String, type: TrackType): TrackCode {
		val url = "/adw/account/99999/preferences/favoritetracks".let { resolveUrl(it) }
		val params = mapOf(
			"brisCode" to brisCode,
			"trackType" to type.toString()
		)
		val options =
			CdiRequestOptions(
				method = CdiMethod.POST,
				retryCount = 1,
				url = url,
				useCache = true,
				singleton = true,
				retryOnFailure = true
			)
		return submitSuspendingRequest(options, object : TypeToken<TrackCode>() {}, params).data
	}

	// The idBonusAssignmentStatus filter is fixed at opu.
	override suspend fun fetchCompletedOffers(): GetCompletedOffersResponse {
		val params =
			mapOf(
				"idBonusAssignmentStatus" to "opu"
			)
		val options = CdiRequestOptions(
				retryCount = 1,
				url = "/adw/offers/completed/filtered".let { resolveUrl(it) },
				useCache = true,
				retryOnFailure = true
			)

		return submitSuspendingRequest(options, object : TypeToken<GetCompletedOffersResponse>() {}, params).data
	}

	// Track, type and race go as query params, with the race number as a string, and the whole
	// Success is returned.
	override suspend fun getWillPays(
		track: String,
		type: TrackType,
		raceNumber: Int
	): CdiResult.Success<WillPaysResponse> {
		val url = "/adw/tote/willpays".let { resolveUrl(it) }
		val params =
			mutableMapOf(
				"track" to track,
				"type" to type.toString(),
				"race" to raceNumber.toString()
			)
		val options =
			CdiRequestOptions(
				retryCount = 0,
				url = url,
				useCache = false
			)
		return submitSuspendingRequest(options, object : TypeToken<WillPaysResponse>() {}, params)
	}

	override suspend fun fetchFundingAccountInfo(fundIds: List<Int>): FundingAccountInfo {
		// The ids are sent as one comma-joined param, e.g. "8,10,18".
		val params =
			mapOf(
				"fundIds" to fundIds.joinToString(",")
			)
		val options = CdiRequestOptions(
			retryCount = 1,
			url = "/adw/account/getfundingaccountinfo".let { resolveUrl(it) },
			useCache = true,
			retryOnFailure = true
		)
		return submitSuspendingRequest(options, object : TypeToken<FundingAccountInfo>() {}, params).data
	}

	override suspend fun cancelPayPalDeposit(token: String): DepositResponse {
		val url =
			"/api/trfunding/ami/legacy/paypal/cancelDeposit".let { resolveUrl(it) }
		val params =
			mapOf(
				"token" to token
			)
		val options =
			CdiRequestOptions(
				method = CdiMethod.POST,
				retryCount = 1,
				url = url,
				useCache = true
			)
		// The PayPal-specific reply is converted with toDepositResponse, so callers get the same
		// DepositResponse type as the other deposit calls.
		return submitSuspendingRequest(options, object : TypeToken<PayPalCancelDepositResponse>() {}, params).data.toDepositResponse()
	}

	// The point count is sent as an Int; retryOnFailure attaches sensor data to this POST.
	override suspend fun redeemRewardsPoints(points: Int): RewardsRedemptionResponse {
		val options =
			CdiRequestOptions(
				method = CdiMethod.POST,
				url = "/adw/ami/rewards/redemption".let { this.resolveUrl(it) },
				retryCount = 1,
				useCache = true,
				retryOnFailure = true
			)
		val params = mapOf(
			"pointsToRedeem" to points
		)
		return submitSuspendingRequest(options, object : TypeToken<RewardsRedemptionResponse>() {}, params).data
	}

	override suspend fun fetchMyAccount(): MyAccountResponse {
		val url = "/adw/ami/account/getMyAccount".let { resolveUrl(it) }
		val params = mapOf<String, Any>()
		val options =
			CdiRequestOptions(
				retryCount = 0,
				url = url,
				useCache = true
			)
		return submitSuspendingRequest(options, object : TypeToken<MyAccountResponse>() {}, params).data
	}

	override suspend fun fetchRewards(): RewardsResponse {
		val url = "/adw/ami/rewards".let { resolveUrl(it) }
		val params = mapOf<String, Any>()
		val options =
			CdiRequestOptions(
				retryCount = 0,
				url = url,
				useCache = true
			)
		return submitSuspendingRequest(options, object : TypeToken<RewardsResponse>() {}, params).data
	}

	// A non-blank id selects the id path and is also sent as uuid; a blank id posts to the bare
	// prospect path. Optional fields are added only when not blank, and the isFinal header is
	// false here but true in createAccount.
	override suspend fun saveProspect(prospect: Prospect): ProspectApiResponse {
		val url =
			if (!prospect.id.isBlank()) "/adw/registration/prospect/${prospect.id}" else "/adw/registration/prospect"
		val options =
			CdiRequestOptions(
				method = CdiMethod.POST,
				url = url.let { this.resolveUrl(it) },
				retryCount = 1,
				retryOnFailure = true
			)
		// affiliateId 4100, platform and country are fixed values on every prospect save.
		val params =
			mutableMapOf<String, Any>(
				"affiliateId" to 4100,
				"platform" to "ANDROID",
				"firstName" to prospect.firstName,
				"lastName" to prospect.lastName,
				"email" to prospect.email,
				"country" to "US"
			).apply {
				if (!prospect.id.isBlank())
					put("uuid", prospect.id)
				if (!prospect.offerCode.isBlank())
					put("promoCode", prospect.offerCode)
				if (!prospect.address1.isBlank())
					put("address1", prospect.address1)
				if (!prospect.address2.isBlank())
					put("address2", prospect.address2)
				if (!prospect.city.isBlank())
					put("city", prospect.city)
				if (!prospect.state.code.isBlank())
					put("state", prospect.state.code)
				if (!prospect.zip.isBlank())
					put("zipCode", prospect.zip)
			}
		val headers = mapOf("isFinal" to "false")
		return submitSuspendingRequest(options, object : TypeToken<ProspectApiResponse>() {}, params, headers).data
	}

	// Returns the whole Success with no params; useCache false means no authorization header is
	// sent.
	override suspend fun getBetAmounts(): CdiResult.Success<List<BetAmountsResponse>> {
		val url = "/adw/ami/wager/betamounts".let { resolveUrl(it) }
		val params = mapOf<String, Any>()
		val options =
			CdiRequestOptions(
				retryCount = 0,
				url = url,
				useCache = false
			)
		return submitSuspendingRequest(
			options,
			object : TypeToken<List<BetAmountsResponse>>() {},
			params
		)
	}

	// The given url goes through resolveUrl like the fixed paths, and the reply is parsed as a
	// ByteArray through the type token.
	override suspend fun getFileBytes(url: String): ByteArray {
		val options =
			CdiRequestOptions(
				url = url.let { this.resolveUrl(it) },
				retryCount = 0,
				useCache = false
			)
		val params = mapOf<String, Any>()
		val headers = mapOf<String, String>()
		return submitSuspendingRequest(options, object : TypeToken<ByteArray>() {}, params, headers).data
	}

	override suspend fun fetchPastPerformanceData(
		raceNumber: Int,
		brisCode: String,
		trackType: String,
		raceDate: String,
		dayEvening: String
	): List<PastPerformanceResponse> {
		// The track type and day/evening value are passed as plain strings here, not as TrackType.
		val url = "/api/ecomm/ppproducts".let { resolveUrl(it) }

		val params =
			mapOf(
				"brisCode" to brisCode,
				"trackType" to trackType,
				"raceDate" to raceDate,
				"raceNumber" to raceNumber,
				"dayEvening" to dayEvening
			)
		val options =
			CdiRequestOptions(
				retryCount = 0,
				url = url,
				useCache = false
			)
		return submitSuspendingRequest(options, object : TypeToken<List<PastPerformanceResponse>>() {}, params)
			.data
	}
	override suspend fun fetchHarnessTrainerStats(
		brisCode: String,
		trackId: String,
		raceNumber: Int,
		date: String
	): TrainerHarnessStatsResponse {
		// The path carries brisCode, the literal Harness segment, trackId, race and date, and ends
		// in trainer.
		val options =
			CdiRequestOptions(
				url = "/adw/bds/stats/runner/$brisCode/Harness/$trackId/$raceNumber/$date/trainer".let { this.resolveUrl(it) },
				retryCount = 0,
				useCache = false
			)
		val params = mapOf<String, Any>()
		val headers = mapOf<String, String>()
		return submitSuspendingRequest(options, object : TypeToken<TrainerHarnessStatsResponse>() {}, params, headers).data
	}

	override suspend fun fetchScratchesChangesAllRaces(
		track: String,
		type: TrackType
	): CdiResult.Success<List<ProgramChanges>> {
		val url = "/adw/cdi/integratedscratch".let { resolveUrl(it) }
		val params =
			mapOf(
				"track" to track,
				"type" to type.toString()
			)
		val options =
			CdiRequestOptions(
				retryCount = 0,
				url = url,
				useCache = false
			)
		// The reply wrapper is reduced to its IntegratedScratches list and wrapped again in a new
		// Success with the same headers.
		return submitSuspendingRequest(options, object : TypeToken<ScratchesChangesResponse>() {}, params).let {
			CdiResult.Success(it.data.IntegratedScratches, it.headers)
		}
	}

	// Returns the whole Success; the track type goes under trackType and the race as a string.
	override suspend fun getBetList(track: String, type: TrackType, raceNumber: Int): CdiResult.Success<BetListResponse> {
		val url = "/adw/legacy/wager/betList".let { resolveUrl(it) }
		val params =
			mapOf(
				"track" to track,
				"trackType" to type.toString(),
				"race" to raceNumber.toString()
			)
		val options =
			CdiRequestOptions(
				retryCount = 0,
				url = url,
				useCache = false
			)
		return submitSuspendingRequest(options, object : TypeToken<BetListResponse>() {}, params)
	}

	// Authorization is required through useCache true, and no params are sent.
	override suspend fun fetchWithdrawBalance(): WithdrawBalanceResponse {
		val url = "/api/trfunding/ami/legacy/miscellaneous/withdrawBalance".let { resolveUrl(it) }
		val params = mapOf<String, Any>()
		val options =
			CdiRequestOptions(
				retryCount = 0,
				url = url,
				useCache = true
			)
		return submitSuspendingRequest(options, object : TypeToken<WithdrawBalanceResponse>() {}, params).data
	}

	override suspend fun cancelWager(wager: AccountTransaction): CdiResult.Success<CancelWagerResponse> {
		val url =
			"/adw/ami/legacy/wager/cancelWager".let { resolveUrl(it) }
		// A null wagerAmount is sent as BigDecimal.ZERO, the track type as its typeValue and the
		// server transaction id under serialNumber.
		val params =
			mapOf(
				"brisCode" to wager.brisCode,
				"serialNumber" to wager.serverTransactionId,
				"status" to wager.status,
				"trackType" to wager.trackType.typeValue,
				"wagerAmount" to (wager.wagerAmount ?: BigDecimal.ZERO)
			)
		val options =
			CdiRequestOptions(
				method = CdiMethod.POST,
				retryCount = 1,
				url = url,
				useCache = true
			)
		return submitSuspendingRequest(options, object : TypeToken<CancelWagerResponse>() {}, params)
	}

	override suspend fun updateSSN(ssn: String, camId: String): Boolean {
		val url = "/adw/account/updateSsn".let { resolveUrl(it) }
		// affId comes from the default headers, or an empty string when they have none.
		val affId = getDefaultHeaders()["affid"] ?: String.empty()
		val params =
			mapOf(
				"affId" to affId,
				"camId" to camId,
				"ssn5" to ssn
			)

		val options =
			CdiRequestOptions(
				method = CdiMethod.POST,
				retryCount = 1,
				url = url,
				useCache = true,
				retryOnFailure = true
			)

		return submitSuspendingRequest(options, object : TypeToken<UpdateSSNResponse>() {}, params).data
			.let {
				// A null updateSucceeded counts as false, so the result is true only when the
				// server reports true.
				it.updateSucceeded ?: false
			}
	}
	// Overload that posts the amount together with bank routing number, account number and account
	// type to the persistAccount endpoint.
	override suspend fun ezMoneyDeposit(
		amount: BigDecimal,
		routingNumber: String,
		accountNumber: String,
		accountType: String
	): DepositResponse {
		val options =
			CdiRequestOptions(
				method = CdiMethod.POST,
				url = "/api/trfunding/ami/legacy/ezmoney/persistAccount".let { this.resolveUrl(it) },
				retryCount = 0,
				useCache = true
			)
		val params =
			mapOf(
				"amount" to amount.toCurrencyAmount().toString(),
				"bankroutingnumber" to routingNumber,
				"bankaccountnumber" to accountNumber,
				"bankaccounttype" to accountType
			)
		val headers = mapOf<String, String>()
		return submitSuspendingRequest(options, object : TypeToken<DepositResponse>() {}, params, headers).data
	}

	override suspend fun fetchReplayUrlForTrack(
		track: String,
		type: TrackType,
		raceNumber: Int,
		date: String
	): ReplayResponse {
		val url =
			"/api/video/replay/stream/$track/${type.name.lowercase().capitalizeFirst()}/$date/$raceNumber".let { resolveUrl(it) }
		val params =
			mapOf(
				"providers" to "MSRCN",
				"platform" to "ANDROID"
			)
		// useCache null attaches authorization when it is available, but enqueueRequest blocks
		// only when the flag is true, so the call is still sent without one.
		val options =
			CdiRequestOptions(
				retryCount = 0,
				url = url,
				useCache = null
			)

		return submitSuspendingRequest(options, object : TypeToken<ReplayResponse>() {}, params)
			.data
	}

	override suspend fun fetchVideoUrlForTrack(track: String, type: TrackType): VideoResponse {
		val url =
			"/api/video/live/stream/$track/${type.name.lowercase().capitalizeFirst()}".let { resolveUrl(it) }
		val params =
			mapOf(
				"provider" to "MSRCN",
				"platform" to "ANDROID"
			)
		// Same useCache null handling as the replay call; the param key here is provider, and the
		// path has no date or race.
		val options =
			CdiRequestOptions(
				retryCount =  0,
				url =  url,
				useCache =  null
			)

		return submitSuspendingRequest(options, object : TypeToken<VideoResponse>() {}, params)
			.data
	}

	// Only the brisId is sent; useCache false keeps authorization off.
	override suspend fun fetchDamStats(brisId: Long): DamStatsResponse {
		val options =
			CdiRequestOptions(
				retryCount = 0,
				url = "/adw/ami/bds/getDamStats".let { this.resolveUrl(it) },
				useCache = false
			)
		val params =
			mapOf(
				"brisId" to brisId
			)
		val headers = mapOf<String, String>()
		return submitSuspendingRequest(options, object : TypeToken<DamStatsResponse>() {}, params, headers).data
	}

	override suspend fun fetchHarnessStats(
		trackId: String,
		raceNumber: Int,
		date: String,
		type: String
	): HarnessStatsResponse {
		// The path uses trackId, the literal Harness segment, type, race and date, with no
		// trailing role segment.
		val options =
			CdiRequestOptions(
				url = "/adw/bds/stats/runner/$trackId/Harness/$type/$raceNumber/$date".let { this.resolveUrl(it) },
				retryCount = 0,
				useCache = false
			)
		val params = mapOf<String, Any>()
		val headers = mapOf<String, String>()
		return submitSuspendingRequest(options, object : TypeToken<HarnessStatsResponse>() {}, params, headers).data
	}

	// POST with the bonus code only; useCache true requires an authorization header before
	// sending.
	override suspend fun claimOffer(bonusCode: String): ClaimOfferResponse {
		val options =
			CdiRequestOptions(
				method = CdiMethod.POST,
				retryCount = 1,
				url = "/adw/offers/assignment".let { this.resolveUrl(it) },
				useCache = true
			)
		val params = mapOf(
			"bonusCode" to bonusCode
		)
		return submitSuspendingRequest(
			options,
			object : TypeToken<ClaimOfferResponse>() {},
			params
		).data
	}
	override suspend fun fetchTrainerJockeyStats(
		trainerId: Long,
		jockeyId: Long,
		trackId: String,
		raceDate: String
	): TrainerJockeyStatsResponse {
		val options =
			CdiRequestOptions(
				url = "/adw/ami/bds/getTrainerJockeyStats".let { this.resolveUrl(it) },
				retryCount = 0,
				useCache = false
			)
		// Jockey and trainer ids, track and race date all go as params to a fixed path.
		val params =
			mapOf(
				"jockeyId" to jockeyId,
				"trainerId" to trainerId,
				"trackId" to trackId,
				"raceDate" to raceDate
			)
		val headers = mapOf<String, String>()
		return submitSuspendingRequest(options, object : TypeToken<TrainerJockeyStatsResponse>() {}, params, headers).data
	}

	override suspend fun fetchHarnessDriverStats(
		trackId: String,
		raceNumber: Int,
		date: String,
		type: String
	): HarnessDriverStatsResponse {
		// Same path as fetchHarnessStats with a trailing driver segment.
		val options =
			CdiRequestOptions(
				url = "/adw/bds/stats/runner/$trackId/Harness/$type/$raceNumber/$date/driver".let { this.resolveUrl(it) },
				retryCount = 0,
				useCache = false
			)
		val params = mapOf<String, Any>()
		val headers = mapOf<String, String>()
		return submitSuspendingRequest(options, object : TypeToken<HarnessDriverStatsResponse>() {}, params, headers).data
	}
	override suspend fun getPools(
		track: String,
		type: TrackType,
		raceNumber: Int
	): CdiResult.Success<PoolsResponse> {
		val options =
			CdiRequestOptions(
				url = "/adw/legacy/tote/wpsfullpools".let { this.resolveUrl(it) },
				retryCount = 0,
				useCache = false
			)
		// Returns the whole Success; the type goes through toString and the race as a string.
		val params =
			mapOf(
				"track" to track,
				"type" to type.toString(),
				"race" to raceNumber.toString()
			)
		return submitSuspendingRequest(options, object : TypeToken<PoolsResponse>() {}, params)
	}

	override suspend fun getAccountHistoryConfig(
		): AccountHistoryConfigResponse {
		// Reads one configuration key through fetchConfigurationValue and parses it into
		// AccountHistoryConfigResponse.
		return fetchConfigurationValue(
				key = "account_history_fetch_days",
				typeToken = object : TypeToken<AccountHistoryConfigResponse>() {}
		)
	}

	// Shared by the configuration getters: one call with stackId android and the given configKey,
	// parsed into whatever T the caller's token names, with no authorization because useCache is
	// false.
	private suspend fun <T> fetchConfigurationValue(
		key: String,
		typeToken: TypeToken<T>,
	): T {
		val url = "/adw/ami/cdi/getconfiguration".let { resolveUrl(it) }
		val params =
			mapOf(
				"stackId" to "android",
				"configKey" to key
			)
		val options =
			CdiRequestOptions(
				retryCount = 0,
				url = url,
				useCache =  false
			)
		return submitSuspendingRequest(options, typeToken, params).data
	}
	override suspend fun checkWithdraw(
		amount: BigDecimal,
		deliveryMethodCode: String,
		signature: Boolean,
		deliveryOptions: DeliveryOptions
	): DepositResponse {
		val options =
			CdiRequestOptions(
				method = CdiMethod.POST,
				url = "/api/trfunding/ami/legacy/miscellaneous/withdraw".let { this.resolveUrl(it) },
				retryCount = 1,
				useCache = true
			)
		// amount and signature go as BigDecimal and Boolean objects, and every delivery address
		// and contact field plus affiliateId 4100 is sent on each call.
		val params =
			mapOf(
				"amount" to amount,
				"signature" to signature,
				"deliverymethodcode" to deliveryMethodCode,
				"address1" to deliveryOptions.address1,
				"address2" to deliveryOptions.address2,
				"city" to deliveryOptions.city,
				"state" to deliveryOptions.stateCode,
				"zip" to deliveryOptions.zipCode,
				"email" to deliveryOptions.email,
				"phone" to deliveryOptions.phoneNumber,
				"affiliateId" to 4100
			)
		return submitSuspendingRequest(options, object : TypeToken<DepositResponse>() {}, params).data
	}
	override suspend fun getStateRules(stateCode: String): StateRestrictionsResponse {
		// Passes its argument in the second slot of fetchStateRestrictions, so it is sent under
		// the zip key.
		return fetchStateRestrictions(null, stateCode)
	}

	private suspend fun fetchOffer(
		offerCode: String? = null,
		bonus: String? = null
	): OfferDetailsResponse {
		val options =
			CdiRequestOptions(
				url = "/adw/offers/offerbycodeuuid".let { this.resolveUrl(it) },
				retryCount =  0,
				useCache =  false
			)

		// code and uuid are each added only for a non-null argument; each public caller passes
		// exactly one, and with both null the request goes out with no params.
		val params =
			mutableMapOf<String, Any>().apply {
				offerCode?.let { put("code", offerCode) }
				bonus?.let { put("uuid", bonus) }
			}
		return submitSuspendingRequest(options, object : TypeToken<OfferDetailsResponse>() {}, params).data
	}

	private suspend fun fetchStateRestrictions(
		stateCode: String? = null,
		zip: String? = null
	): StateRestrictionsResponse {
		// No useCache is given, so the CdiRequestOptions default decides whether authorization is
		// attached and checked.
		val options =
			CdiRequestOptions(
				url = "/adw/registration/location".let { this.resolveUrl(it) },
				retryCount =  0
			)

		val params =
			mutableMapOf<String, Any>().apply {
				stateCode?.let { put("stateCode", stateCode) }
				zip?.let { put("zip", zip) }
			}
		return submitSuspendingRequest(options, object : TypeToken<StateRestrictionsResponse>() {}, params).data

	}
	override suspend fun getTodaysTracks(state: String?): CdiResult.Success<List<TodaysTracksResponse>> {
		val options =
			CdiRequestOptions(
				url = "/adw/todays-tracks".let { this.resolveUrl(it) },
				retryCount =  0,
				useCache =  null
			)
		// state is sent only when it is non-null and not blank; useCache null attaches
		// authorization when present without requiring it.
		val params =
			mutableMapOf<String, Any>().apply {
				if (!state.isNullOrBlank()) put("state", state)
			}
		return submitSuspendingRequest(
			options,
			object : TypeToken<List<TodaysTracksResponse>>() {},
			params
		)
	}
	override suspend fun getTermsAndConditions(): TermsAndConditionsResponse {
		return fetchConfigurationValue("terms_and_conditions", object : TypeToken<TermsAndConditionsResponse>() {})
	}

	override suspend fun initiatePayNearMeDeposit(): PayNearMeInitiateResponse {
		val options =
			CdiRequestOptions(
				method = CdiMethod.POST,
				url = "/api/trfunding/ami/legacy/paynearme/createOrder".let { this.resolveUrl(it) },
				retryCount = 1,
				useCache = true
			)
		// account 0 and affid 4100 are fixed values on every order request.
		val params = mapOf(
			"account" to 0,
			"affid" to 4100
		)
		return submitSuspendingRequest(options, object : TypeToken<PayNearMeInitiateResponse>() {}, params).data
	}

	override suspend fun createAccount(prospect: Prospect): ProspectApiResponse {
		val options =
			CdiRequestOptions(
				method = CdiMethod.POST,
				url = "/adw/registration/prospect/${prospect.id}".let { this.resolveUrl(it) },
				retryCount =  1,
				singleton =  true,
				retryOnFailure =  true
			)
		// dob is parsed as MMddyyyy with leniency off and sent as yyyy-MM-dd; an impossible value
		// such as month 13 makes parse throw ParseException before any request is sent. Only
		// address2 is left out when blank, and fullName is always empty.
		val params = mutableMapOf<String, Any>(
			"address1" to prospect.address1,
			"affiliateId" to 4100,
			"camUserName" to prospect.userName,
			"city" to prospect.city,
			"country" to "US",
			"dob" to (
				SimpleDateFormat("MMddyyyy", Locale.US).apply {
					isLenient = false
				}.parse(prospect.dob)?.formatDate("yyyy-MM-dd") ?: String.empty()
			),
			"email" to prospect.email,
			"firstName" to prospect.firstName,
			"fullName" to String.empty(),
			"lastName" to prospect.lastName,
			"password" to prospect.password,
			"phone" to prospect.phone,
			"phoneType" to "CELL",
			"platform" to "android",
			"promoCode" to prospect.offerCode,
			"ssn" to prospect.ssn,
			"state" to prospect.state.code,
			"uuid" to prospect.id,
			"zipCode" to prospect.zip
		).apply {
			if (!prospect.address2.isBlank())
				put("address2", prospect.address2)
		}
		// isFinal true is what separates this post from saveProspect's isFinal false on the same
		// id path.
		val headers = mapOf("isFinal" to "true")
		return submitSuspendingRequest(options, object : TypeToken<ProspectApiResponse>() {}, params, headers).data
	}

	override suspend fun fetchOffers(): GetOffersResponse {
		val options =
			CdiRequestOptions(
				retryCount =  0,
				url = "/adw/offers/getOffers".let { this.resolveUrl(it) },
				useCache = null
			)
		// No params are sent; useCache null attaches authorization when available without making
		// it a requirement.
		return submitSuspendingRequest(options, object : TypeToken<GetOffersResponse>() {}).data
	}
	override suspend fun completePayPalDeposit(
		token: String,
		payPalEmail: String
	): DepositResponse {
		val options =
			CdiRequestOptions(
				method = CdiMethod.POST,
				url = "/api/trfunding/ami/legacy/paypal/completeDeposit".let { this.resolveUrl(it) },
				retryCount = 1,
				useCache = true
			)
		val params = mapOf(
			"token" to token,
			"payPalEmail" to payPalEmail
		)
		// As in cancelPayPalDeposit, the PayPal reply is converted with toDepositResponse.
		return submitSuspendingRequest(options, object : TypeToken<CompletePayPalDepositResponse>() {}, params).data.toDepositResponse()
	}

	override suspend fun removeFavoriteTrack(
		brisCode: String,
		type: TrackType
	): String {
		val options =
			CdiRequestOptions(
				method = CdiMethod.POST,
				url = "/adw/account/99999/preferences/favoritetracks".let { this.resolveUrl(it) },
				retryCount = 1,
				useCache = true,
				singleton = true,
				retryOnFailure = true
			)
		val params = mapOf(
			"brisCode" to brisCode,
			"trackType" to type.toString()
		)
		// Differs from addFavoriteTrack only by this postAction header, and the reply is parsed as
		// a plain String.
		val headers = mapOf("postAction" to "delete")

		return submitSuspendingRequest(options, object : TypeToken<String>() {}, params, headers).data
	}

	override suspend fun makeReverseGeocodingRequest(lat: Double, lng: Double): GeocodingApiResponse {
		// Uses an external geocoding URL directly instead of resolveUrl, with lat and lng in the
		// query. requiresLogin true keeps the default headers off and useCache false keeps
		// authorization off, but the user agent and SESSIONID are still added.
		val options =
			CdiRequestOptions(
				url = ServerSettings.host("https://maps.googleapis.com") + "/maps/api/geocode/json"
						+ "?latlng=$lat,$lng"
						+ "&key=YOUR_GOOGLE_MAPS_API_KEY",
				retryCount =  0,
				useCache =  false,
				requiresLogin =  true
			)

		return submitSuspendingRequest(options, object : TypeToken<GeocodingApiResponse>() {}).data
	}

	override suspend fun ezMoneyWithdraw(bac4: String, amount: BigDecimal): DepositResponse {
		val options =
			CdiRequestOptions(
				method = CdiMethod.POST,
				retryCount =  0,
					url = "/api/trfunding/ami/legacy/ezmoney/withdraw".let { this.resolveUrl(it) },
				useCache = true
			)
		// The amount goes through toCurrencyAmount and toString, and bac4 is sent as given.
		val params = mapOf(
			"amount" to amount.toCurrencyAmount().toString(),
			"bac4" to bac4
		)

		return submitSuspendingRequest(
			options,
			object : TypeToken<DepositResponse>() {},
			params
		).data
	}

	override suspend fun getAccountHistory(startDate: Date, endDate: Date, page: Int): CdiResult.Success<AccountHistoryResponse> {
		val options =
			CdiRequestOptions(
				url = "/adw/ami/account/history".let { this.resolveUrl(it) },
				retryCount =  0,
				useCache =  true
			)
		// Both dates use yyyy-MM-dd in Locale.US, the page number goes as an Int, and the result
		// is the whole Success.
		val params =
			mutableMapOf<String, Any>(
				"startDate" to SimpleDateFormat(
					"yyyy-MM-dd",
					Locale.US
				).format(startDate),
				"endDate" to SimpleDateFormat(
					"yyyy-MM-dd",
					Locale.US
				).format(endDate),
				"page" to page,
			).apply {
				// ZONE_OFFSET is the raw zone offset in milliseconds, without daylight saving;
				// integer division gives whole hours, so -18000000 becomes -5 and 19800000 becomes
				// 5, dropping the half hour.
				Calendar.getInstance().get(Calendar.ZONE_OFFSET).let {
					put("utcOffset", it / 1000 / 60 / 60)
				}
			}
		return submitSuspendingRequest(
			options,
			object : TypeToken<AccountHistoryResponse>() {},
			params
		)
	}

	override suspend fun creditCardDeposit(
		amount: BigDecimal,
		cardNumber: String,
		ccMonth: String,
		ccYear: String,
		cvv2: String,
		billAddressDiff: String,
		address: String?,
		city: String?,
		state: String?,
		zipCode: String?
	): DepositResponse {
		val options =
			CdiRequestOptions(
				method = CdiMethod.POST,
				url = "/api/trfunding/ami/legacy/creditcard/submitTransaction".let { this.resolveUrl(it) },
				retryCount = 1,
				useCache = true
			)
		// address, city, state and zipCode are put only when non-null; empty strings are still
		// sent.
		val params = mutableMapOf<String, Any>(
				"amount" to amount.toCurrencyAmount().toString(),
				"cardNumber" to cardNumber,
				"ccMonth" to ccMonth,
				"ccYear" to ccYear,
				"cvv2" to cvv2,
				"billAddressDiff" to billAddressDiff
			).apply {
				address?.let { put("address", it) }
				city?.let { put("city", it) }
				state?.let { put("state", it) }
				zipCode?.let { put("zipCode", it) }
			}

		return submitSuspendingRequest(
			options,
			object : TypeToken<DepositResponse>() {},
			params
		).data
	}

	override suspend fun fetchJockeyStats(jockeyId: Long, trackId: String): JockeyStatsResponse {
		val options =
			CdiRequestOptions(
				url = "/adw/ami/bds/getJockeyStats".let { this.resolveUrl(it) },
				retryCount = 0,
				useCache = false
			)
		// Only the jockey and track ids are sent; unlike fetchTrainerJockeyStats, no date goes
		// with this call.
		val params =
			mapOf(
				"jockeyId" to jockeyId,
				"trackId" to trackId
			)
		val headers = mapOf<String, String>()
		return submitSuspendingRequest(options, object : TypeToken<JockeyStatsResponse>() {}, params, headers).data
	}
}
