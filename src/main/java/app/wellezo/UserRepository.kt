/*
 * Holds the signed-in user's session state and wraps the account calls made through CdiService.
 * Login stores the returned user info and credentials, reports analytics, and then loads the
 * account number into message. Logout can also be triggered by the service's session-expired
 * listener; it clears the token, session, local tables and credentials before firing logoutEvent.
 * Login state is exposed as distinct LiveData derived from the JWT token, and the terms and
 * password calls turn network failures into fallback results.
 */
package app.wellezo

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import account.history.MyAccountInfo
import account.history.PasswordRules
import account.history.Prospect
import account.history.RegistrationResult
import account.history.ResetPasswordResult
import account.history.TermsConditions
import account.history.UserInfo
import analytics.EventManager
import app.data.network.CdiResult
import app.data.network.CdiService
import com.zalrolin.android.data.database.AppDatabase2
import app.datastore.DataStoreManager
import app.datastore.JwtTokenStore
import app.datastore.UserSessionStore
import app.util.AppExecutors
import app.util.Event
import app.util.emptyString
import com.zalrolin.android.data.enums.ResetPasswordErrors
import com.zalrolin.android.data.network.CdiNetworkException
import com.zalrolin.android.data.network.models.PasswordRulesListResponse
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.util.Calendar

class UserRepository(
    private val cdiApi: CdiService,
    private val dataStoreManager: DataStoreManager,
    private val userInfoStore: UserSessionStore,
    private val jwtTokenStore: JwtTokenStore,
    private val appDb: AppDatabase2,
    private val appExecutors: AppExecutors,
    private val eventManager: EventManager
) {
    /**
     * Set only at the end of logout, after local data has been cleared.
     */
    private val mutableLogoutEvent = MutableLiveData<Event<Unit>>()

    /**
     * Holds the formatted account number from fetchMyAccount; it is empty when signed out, when
     * there is no token, or after a failed fetch.
     */
    private val mutableMessage = MutableStateFlow(String.emptyString())
    val message: StateFlow<String> = mutableMessage

    val logoutEvent: LiveData<Event<Unit>> = mutableLogoutEvent

    /**
     * Runs on every construction: the favorite-tracks flag is reset for any stored user, and an
     * expired session reported by the service triggers a full logout.
     */
    init {
        setHaveFetchedFavoriteTracks(false)
        cdiApi.setSessionExpiredListener { logout() }
    }

    fun setSessionTimestamp(timeLastActive: Long) {
        userInfoStore.setCurrentVersionCode(timeLastActive)
    }

    fun getLastActiveTime(): Long? {
        return userInfoStore.currentVersionCode
    }

    fun isSessionExpired(): Boolean {
        // Compares now with the stored timestamp, treating a missing one as 0 so the session
        // counts as expired; for example, stored 1500 and now 1000 gives false, while now 1500
        // gives true.
        return Calendar.getInstance().timeInMillis >= getSessionTimestamp() ?: 0L
    }

    fun getSessionTimestamp(): Long? {
        return userInfoStore.updateLater
    }

    fun haveFetchedFavoriteTracks() = userInfoStore.userInfo?.haveFetchedFavoriteTracks ?: false

    fun observeLoggedIn(): LiveData<Boolean?> {
        val loggedIn = jwtTokenStore.tokenLiveData.map(NotBlankMapper()::apply)
        // Only forward values that differ from the last one posted
        val last = Ref.ObjectRef<Boolean?>()
        // last starts as null, so the first true or false always passes. postValue delivers on the
        // main thread, so rapid changes may be merged into the latest value.
        val distinct = MediatorLiveData<Boolean?>()
        distinct.addSource(loggedIn, DistinctObserver(last, distinct))
        return distinct
    }

    val userInfoLive: LiveData<UserInfo?> get() = userInfoStore.userInfoLiveData
    val userInfo: UserInfo? get() = userInfoStore.userInfo
    val tokenFlow: Flow<String> get() = dataStoreManager.username

    fun getToken() = jwtTokenStore.token

    fun hasToken() = getToken() != null

    /**
     * No failure from getUserSession is caught here, so it propagates before anything is stored.
     * User info is saved before the analytics call so that userInfo?.state reads the new session's
     * state, and fetchMyAccount runs last.
     */
    suspend fun login(username: String, password: String): CdiResult.Success<UserInfo> {
        val result = cdiApi.getUserSession(username, password)

        val camId = result.data.camId
        dataStoreManager.setCredentials(username, password, camId)
        userInfoStore.userInfo = result.data

        eventManager.setFlag("logged in", true)
        eventManager.sendEventWithParams(camId.toString(), Bundle().apply { putString("stateProvince", userInfo?.state) })

        fetchMyAccount()

        return result
    }

    fun logout() {
        jwtTokenStore.clearToken()
        userInfoStore.resetSession()

        mutableMessage.value = String.emptyString()

        // Blocks the calling thread until the track, offer and summary tables and the stored
        // credentials are cleared, so the logout event fires only after local data is gone.
        runBlocking {
            appDb.trackDao().clearTable()
            appDb.offerDao().refreshOffers()
            appDb.trackSummaryDao().clear()
            dataStoreManager.clearCredentials()
        }

        // LiveData value assignment requires the main thread.
        mutableLogoutEvent.value = Event(Unit)

        eventManager.sendEventWithParams("")
        eventManager.setFlag("logged in", false)
    }

    /**
     * Parses with the lenient RegistrationResult factory, whereas createAccount uses fromResponse;
     * network failures from either call are not caught here.
     */
    suspend fun saveProspect(prospect: Prospect): RegistrationResult {
        val response = cdiApi.saveProspect(prospect)
        return RegistrationResult.fromResponseLenient(response)
    }

    suspend fun createAccount(prospect: Prospect): RegistrationResult {
        return RegistrationResult.fromResponse(cdiApi.createAccount(prospect))
    }

    /**
     * Does nothing when no user info is stored; otherwise it writes the changed object back so
     * that the store persists the flag.
     */
    fun setHaveFetchedFavoriteTracks(fetched: Boolean) {
        val info = userInfoStore.userInfo
        info?.apply {
            haveFetchedFavoriteTracks = fetched
            userInfoStore.userInfo = this
        }
    }

    /**
     * A null timestamp clears the stored value instead of writing one.
     */
    fun updateSessionTimestamp(timestamp: Long?) {
        timestamp?.let {
            userInfoStore.setUpdateLater(it)
        } ?: userInfoStore.clearUpdateLater()
    }

    suspend fun readStoredTimeout(): Long? {
        return dataStoreManager.camId.first()
    }

    /**
     * The given context is passed to the JSON parsing of the rules list and defaults to
     * Dispatchers.IO.
     */
    suspend fun fetchPasswordRule(coroutineContext: CoroutineContext = Dispatchers.IO): PasswordRules {
        val response = cdiApi.getPasswordRulesResponse()
        val listRules = PasswordRulesListResponse.fromJson(response.user_pw_rules_list, coroutineContext)
        return PasswordRules.fromResponse(response, listRules)
    }

    /**
     * Only CdiNetworkException is caught, and it yields terms with empty text; other exceptions
     * propagate.
     */
    suspend fun fetchTermsConditions(): TermsConditions {
        try {
            val response = cdiApi.getTermsAndConditions()
            return TermsConditions.fromResponse(response)
        } catch (e: CdiNetworkException) {
            return TermsConditions(String.emptyString())
        }
    }

    /**
     * Any network failure maps to GENERIC_ERROR, and the error body is ignored.
     */
    suspend fun submitForgotPasswordRequest(username: String, camid: String, signature: String): ResetPasswordResult {
        return try {
            ResetPasswordResult(cdiApi.submitForgotPasswordRequest(username, camid, signature))
        } catch (e: CdiNetworkException) {
            ResetPasswordResult(false, ResetPasswordErrors.GENERIC_ERROR)
        }
    }

    /**
     * On failure the server error code is mapped through ResetPasswordErrors.fromCode; without an
     * error response the result falls back to GENERIC_ERROR.
     */
    suspend fun submitResetPasswordRequest(ospIdUrl: String, password: String): ResetPasswordResult {
        try {
            val response = cdiApi.submitResetPasswordRequest(ospIdUrl, password)
            return ResetPasswordResult.fromResponse(response)
        } catch (e: CdiNetworkException) {
            return ResetPasswordResult(
                false,
                e.errorResponse?.let { ResetPasswordErrors.fromCode(it.errorCode) } ?: ResetPasswordErrors.GENERIC_ERROR
            )
        }
    }

    suspend fun fetchMyAccount() {
        try {
            if (hasToken()) {
                val response = cdiApi.fetchMyAccount()
                val myAccount = MyAccountInfo.fromResponse(response)
                mutableMessage.value = myAccount.getFormattedAccountNumber()
            } else {
                mutableMessage.value = String.emptyString()
            }
        } catch (e: CdiNetworkException) {
            mutableMessage.value = String.emptyString()
        }
    }

    /**
     * The checks are ordered: the two timestamp matches win over the error-code matches, and the
     * first hit sets failureType. Missing fields are logged as "unknown", "no error code" or an
     * empty user agent. Any exception while building or sending the report is swallowed, so
     * logging never fails the caller.
     */
    fun logLoginError(ex: CdiNetworkException, loginType: String, username: String) {
        try {
            val failureType = when {
                ex.errorResponse?.timestamp == ERROR_CODE_BOT -> "BotMan Failed"
                ex.errorResponse?.timestamp == ERROR_CODE_USER_AGENT -> "User Agent Failed"
                ex.errorResponse?.errorCode == ERROR_CODE_CREDENTIALS -> "Invalid Credentials Entered"
                ex.errorResponse?.errorCode == ERROR_CODE_LOCKED -> "Locked out"
                else -> "unknown"
            }
            val combinedErrorMessage = Exception("Login Error")
            val uts: String = ex.errorResponse?.timestamp ?: "unknown"
            val errorCode: Any = ex.errorResponse?.errorCode ?: "no error code"
            val userAgent: String = ex.detail ?: String.emptyString()

            eventManager.logException(
                combinedErrorMessage,
                mapOf(
                    "loginType" to loginType,
                    "UTS" to uts,
                    "errorCode" to errorCode,
                    "userAgent" to userAgent,
                    "failureType" to failureType,
                    "username" to username
                )
            )
        } catch (e: Exception) {
            //Do nothing
        }
    }

    /**
     * The first two values are compared against the error response's timestamp, and the last two
     * against its error code.
     */
    companion object {
        private const val ERROR_CODE_BOT = "1602795980100"
        private const val ERROR_CODE_USER_AGENT = "1601494840857"
        private const val ERROR_CODE_CREDENTIALS = 11
        private const val ERROR_CODE_LOCKED = 15
    }
}
