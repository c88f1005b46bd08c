/*
 * Drives a three-step account registration flow (contact, address, account) for a Compose screen.
 * It keeps one form object per step, and publishes button, error, alert, tooltip and loading state
 * as Compose snapshot state, with support actions going out as a StateFlow. Each field gets a
 * validator from this class and reports back through updateNextEnabled, so the next button follows
 * the current step's validity. Pressing next runs onStepComplete: it merges the step into the
 * Prospect, saves it (or creates the account on the last step), then either advances or maps the
 * failure to a displayed error. Zip and state changes fetch state restrictions, and those
 * restrictions later drive state, date-of-birth and SSN validation.
 */
package com.zalrolin.android.ui.auth.registration

import account.history.PasswordRules
import account.history.Prospect
import account.history.RegistrationResult
import account.history.StateRestrictions
import account.history.UserInfo
import analytics.AnalyticsEvent
import analytics.EventManager
import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.ErrorDisplayTypes
import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.data.enums.RegistrationErrors
import com.zalrolin.android.data.enums.UnitedStates
import com.zalrolin.android.data.network.CdiNetworkException
import com.zalrolin.android.data.network.models.RegistrationFailTypes
import app.compose.samples.validateDate
import app.util.empty
import form.validation.FormFieldState
import form.validation.ValidationResult
import form.validation.validateEmail
import form.validation.validateFourDigits
import form.validation.validateMinLength
import form.validation.validateName
import form.validation.validateNineDigits
import form.validation.validateNotBlank
import form.validation.validateCharacters
import form.validation.validateUsername
import form.validation.validateDigitsOnly
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.offers.Offer
import app.registration2.AccountStepValues
import app.registration2.AddressStepValues
import app.registration2.BottomSheetState
import app.registration2.BottomSheetType
import app.registration2.ButtonState
import app.registration2.ContactStepValues
import app.registration2.CreateAccountSuccessState
import app.registration2.SupportAction
import app.registration2.RegistrationStep
import app.registration2.StepValues
import app.wellezo.LocationRepository
import app.wellezo.OffersRepository
import app.wellezo.UserRepository
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

/**
 * savedStateHandle is read only once, in init, for an incoming offer code; it is not kept as a
 * property.
 */
class RegistrationViewModel(
    app: Application,
    private val eventManager: EventManager,
    private val userRepo: UserRepository,
    private val offersRepo: OffersRepository,
    private val locationRepo: LocationRepository,
    savedStateHandle: SavedStateHandle
) : AndroidViewModel(app) {

    /**
     * MAXIMUM_NAME_LENGTH is only passed into the length error message text; validateName checks
     * only the minimum.
     */
    companion object {
        private const val OFFER_CODE_PARAM = "offerCode"
        private const val MINIMUM_NAME_LENGTH = 2
        private const val MAXIMUM_NAME_LENGTH = 30
    }

    /**
     * Accumulates values from each completed step plus the id and camId returned by a successful
     * save. It is the payload for saveProspect and createAccount and is read again for login and
     * analytics.
     */
    private var formState = Prospect()

    /**
     * The contact form is the first step and the initial currentStep. The offer code field has no
     * validator or updateNext, so it never affects the next button; showOfferCode is read once at
     * construction.
     */
    private var contactForm = ContactStepValues(
        firstName = FormFieldState(String.empty, validator = ::validateFirstName, updateNext = ::updateNextEnabled),
        lastName = FormFieldState(String.empty, validator = ::validateLastName, updateNext = ::updateNextEnabled),
        email = FormFieldState(String.empty, validator = ::validateEmail, updateNext = ::updateNextEnabled),
        offerCode = FormFieldState(String.empty),
        showOfferCode = FeatureToggles.REGOFFERCODE.enabled
    )

    /**
     * The zip listener calls onZipCodeChanged only when its second argument is true. The state
     * listener ignores that flag and refetches restrictions for every state change.
     */
    private var addressForm = AddressStepValues(
        address1 = FormFieldState(String.empty, validator = ::validateAddress, updateNext = ::updateNextEnabled),
        address2 = FormFieldState(String.empty),
        zipCode = FormFieldState(
            String.empty,
            validator = ::validateZipCode,
            updateNext = ::updateNextEnabled,
            changeListener = { zipCode: String, validated: Boolean ->
                if (validated) {
                    // Runs only while the address step is current, because onZipCodeChanged checks
                    // the step itself.
                    onZipCodeChanged(zipCode)
                }
            }
        ),
        city = FormFieldState(String.empty, validator = ::validateCity, updateNext = ::updateNextEnabled),
        state = FormFieldState(
            String.empty,
            validator = ::validateStateRestriction,
            updateNext = ::updateNextEnabled,
            changeListener = { state: String, _: Boolean ->
                onStateSelected(state)
            }
        )
    )

    /**
     * These forms are vars that get replaced through copy. Whenever the current step's form is
     * replaced, setCurrentStep must be called again, as setAccountFormEnabled and validatePassword
     * do; otherwise currentStep keeps the stale object.
     */
    private var accountForm = AccountStepValues(
        username = FormFieldState(String.empty, validator = ::validateUsername, updateNext = ::updateNextEnabled),
        password = FormFieldState(String.empty, validator = ::validatePassword, updateNext = ::updateNextEnabled),
        dateOfBirth = FormFieldState(String.empty, validator = ::validateDateOfBirth, updateNext = ::updateNextEnabled),
        ssn = FormFieldState(String.empty, validator = ::validateSsn, updateNext = ::updateNextEnabled),
        phone = FormFieldState(String.empty, validator = ::validateCellPhone, updateNext = ::updateNextEnabled),
        termsAcceptance = false
    )

    /**
     * Null until a state or zip lookup finishes. While null, minAge is 18, isSsn4 is true and the
     * state field validates as allowed.
     */
    private var stateRestrictions: StateRestrictions? = null
    private var passwordRules: PasswordRules? = null
    /**
     * A one-shot flag: handleUsernameExists sets it and the next validateUsername call consumes
     * and clears it.
     */
    private var usernameExists: Boolean = false
    /**
     * Counts soft failures across submissions so handleError can escalate a repeat soft failure.
     */
    private var softFailCount: Int = 0

    private val appContext: Application
        get() = getApplication()

    /**
     * Starts hidden because the first step has nothing to go back to. Its click goes to
     * handleRetry, which moves to the previous step.
     */
    private val backButtonState =
        mutableStateOf(
            ButtonState(
                buttonText = R.string.action_back,
                isVisible = false,
                enable = false,
                onClick = ::handleRetry
            )
        )

    /**
     * Starts disabled until the current step reports isValid; clicking it runs onStepComplete.
     */
    private val nextButtonState =
        mutableStateOf(
            ButtonState(
                buttonText = R.string.registration_next_button,
                isVisible = true,
                enable = false,
                onClick = ::onStepComplete
            )
        )

    private val errorState = mutableStateOf<RegistrationErrors?>(null)

    private val alertState = mutableStateOf<CreateAccountSuccessState?>(null)

    /**
     * Holds the same form instance as the matching var until that var is replaced by a copy.
     */
    private val currentStep = mutableStateOf<StepValues>(contactForm)

    private val ssnToolTipState = mutableStateOf(BottomSheetState(false))

    private val actionTypesState = MutableStateFlow<SupportAction?>(null)
    val actionTypesFlow: StateFlow<SupportAction?> = actionTypesState.asStateFlow()

    /**
     * Starts true; in this class it changes only through handleUsernameExists, which flips it.
     */
    private val isLoading = mutableStateOf(true)

    /**
     * Users who already have a token, or who run with registration toggled off, get TodayRaces
     * emitted immediately instead of the form.
     */
    init {
        if (userRepo.hasToken() || !FeatureToggles.REGISTRATION.enabled) {
            actionTypesState.value = SupportAction.TodayRaces
        }

        val offerCode = savedStateHandle.get<String>(OFFER_CODE_PARAM) ?: String.empty
        // The saved offer code is kept in formState and pushed into the field only when the offer
        // code field is shown.
        if (offerCode.isNotEmpty() && contactForm.showOfferCode) {
            formState = formState.copy(offerCode = offerCode)
            contactForm.offerCode.onValueChange(offerCode)
        }

        sendScreenViewEvent()
    }

    val backButton: ButtonState
        get() = backButtonState.value

    val ssnToolTip: BottomSheetState
        get() = ssnToolTipState.value

    val alert: CreateAccountSuccessState?
        get() = alertState.value

    val currentStepValue: StepValues
        get() = currentStep.value

    val error: RegistrationErrors?
        get() = errorState.value

    val nextButton: ButtonState
        get() = nextButtonState.value

    /**
     * Comes from the fetched state restrictions, with 18 as the fallback when none have been
     * loaded.
     */
    private val minAge: Int
        get() = stateRestrictions?.minAge ?: 18

    val userInfo: UserInfo?
        get() = userRepo.userInfo

    fun isLoading(): Boolean = isLoading.value

    suspend fun canLoginInState(state: UnitedStates): Boolean {
        return locationRepo.canLoginInState(state)
    }

    /**
     * Skips unchanged values. When it does change, it republishes accountForm because copy
     * produced a new instance, then recomputes the next button.
     */
    fun setAccountFormEnabled(enabled: Boolean) {
        if (enabled != accountForm.termsAcceptance) {
            accountForm = accountForm.copy(termsAcceptance = enabled)
            setCurrentStep(accountForm)
            updateNextEnabled()
        }
    }

    /**
     * The guard avoids emitting a new tooltip state when it is already showing.
     */
    fun showSsnToolTip() {
        if (!ssnToolTip.show) {
            setSsnToolTip(ssnToolTip.copy(show = true, type = BottomSheetType.SSN_TOOL_TIP))
        }
    }

    fun hideSsnToolTip() {
        if (ssnToolTip.show) {
            setSsnToolTip(ssnToolTip.copy(show = false, type = null))
        }
    }

    fun clearError() = setError(null)

    fun setActionType(registrationActionTypes: SupportAction) {
        if (actionTypesState.value != registrationActionTypes) {
            actionTypesState.value = registrationActionTypes
        }
    }

    private fun sendDismissEvent() {
        eventManager.trackEvent(
            AnalyticsEvent.RegistrationAccountEvent()
        )
    }

    /**
     * Merges the current step into formState before any network call, so the account step sends
     * all three steps' values. The contact step also fires a lead capture event with the email.
     * Only network exceptions become a GENERIC_ERROR failure; any other exception propagates into
     * the calling coroutine.
     */
    private suspend fun saveProspect(): RegistrationResult {
        return try {
            formState = when (val value = currentStepValue) {
                is ContactStepValues -> {
                    eventManager.trackEvent(AnalyticsEvent.LeadCaptureEvent(value.email.value))
                    formState.withOfferInfo(value)
                }
                is AddressStepValues -> formState.withAddressInfo(value)
                is AccountStepValues -> formState.withPersonalInfo(value)
                else -> TODO("$value is not implemented")
            }
            // The account step creates the real account; the earlier steps only save the prospect.
            if (isAccountStep()) {
                eventManager.trackEvent(AnalyticsEvent.RegistrationSubmitEvent())
                userRepo.createAccount(formState)
            } else {
                userRepo.saveProspect(formState)
            }
        } catch (e: CdiNetworkException) {
            RegistrationResult.Failure(RegistrationErrors.GENERIC_ERROR)
        }
    }

    private fun sendRegistrationEvent(
        result: RegistrationResult,
        offerCode: String,
        offerTemplate: String
    ) {
        // Uses the raw failure reason, not the escalated error handleError displays. A second
        // SOFT_FAIL is therefore reported here as SOFT even though the screen shows HARD_FAIL.
        // GENERIC_ERROR falls to UNKNOWN.
        val error = (result as? RegistrationResult.Failure)?.reason
        eventManager.trackEvent(
            AnalyticsEvent.RegistrationCompleteEvent(
                formState.camId,
                result is RegistrationResult.Success,
                formState.firstName,
                formState.lastName,
                formState.email,
                offerCode,
                offerTemplate,
                formState.city,
                formState.state.code,
                formState.zip,
                error?.code,
                when (error) {
                    null -> null
                    RegistrationErrors.ACCOUNT_EXISTS -> RegistrationFailTypes.ACCOUNT
                    RegistrationErrors.SOFT_FAIL,
                    RegistrationErrors.SOFT_FAIL_IDSCAN -> RegistrationFailTypes.SOFT
                    RegistrationErrors.HARD_FAIL,
                    RegistrationErrors.HARD_FAIL_IDSCAN -> RegistrationFailTypes.HARD
                    else -> RegistrationFailTypes.UNKNOWN
                },
                result.serverRegistrationStatusId
            )
        )
    }

    private fun sendScreenViewEvent() {
        eventManager.trackEvent(AnalyticsEvent.RegistrationStartEvent())
    }

    /**
     * Refreshes both buttons after a step change. Back is visible and enabled on every step except
     * contact, and next reads "create account" only on the account step. It also clears the
     * loading flags set by resetButtons or resetNavigation.
     */
    private fun updateNextButton() {
        val enableBackButton = currentStepValue !is ContactStepValues
        setBackButton(
            backButton.copy(
                isVisible = enableBackButton,
                enable = enableBackButton,
                loading = false
            )
        )
        setNextButton(
            nextButton.copy(
                buttonText = if (currentStepValue is AccountStepValues) {
                    R.string.registration_account_step_create_account
                } else {
                    R.string.registration_next_button
                },
                isVisible = true,
                enable = currentStepValue.isValid,
                loading = false
            )
        )
    }

    /**
     * Called by field validation through updateNext, so only the enabled flag changes while the
     * user types.
     */
    private fun updateNextEnabled() {
        setNextButton(
            nextButton.copy(
                enable = currentStepValue.isValid
            )
        )
    }

    /**
     * Used when going back: the back button shows loading and both buttons are disabled, blocking
     * repeat taps during the step change.
     */
    private fun resetButtons() {
        setBackButton(backButton.copy(enable = false, loading = true))
        setNextButton(nextButton.copy(enable = false))
    }

    /**
     * Used when submitting: next shows loading and both buttons stay disabled until
     * updateNextButton or updateStep runs.
     */
    private fun resetNavigation() {
        setNextButton(nextButton.copy(enable = false, loading = true))
        setBackButton(backButton.copy(enable = false))
    }

    /**
     * Contact and address switch synchronously. The account step is prepared in a coroutine
     * because the password rules must load first. A null step, or any other value, leaves the step
     * unchanged and only refreshes the buttons.
     */
    private fun updateStep(newStep: RegistrationStep?) {
        when (newStep) {
            RegistrationStep.CONTACT -> {
                setCurrentStep(contactForm)
                updateNextButton()
            }
            RegistrationStep.ADDRESS -> {
                setCurrentStep(addressForm)
                updateNextButton()
            }
            RegistrationStep.ACCOUNT -> {
                viewModelScope.launch {
                    sendDismissEvent()
                    loadPasswordRules()

                    // Rules are listed unchecked until the password field has input
                    val checkMap: Map<String, Boolean?> =
                        if (!accountForm.password.isValid && accountForm.password.value.isEmpty()) {
                            val uncheckedRules = LinkedHashMap<String, Boolean?>()
                            for (rule in addressLookup().rulesList) {
                                uncheckedRules[rule.second] = null
                            }
                            uncheckedRules
                        } else {
                            accountForm.passwordRuleList
                        }

                    // Copies the first name saved earlier and the SSN length choice from the
                    // current restrictions into the account form before showing it.
                    accountForm = accountForm.copy(
                        prospectFirstName = formState.firstName,
                        passwordRuleListHeader = addressLookup().rulesHeader,
                        passwordRuleList = checkMap,
                        useLast4Ssn = isSsn4()
                    )

                    setCurrentStep(accountForm)
                    updateNextButton()
                }
            }
            else -> updateNextButton()
        }
    }

    private fun setBackButton(value: ButtonState) {
        backButtonState.value = value
    }

    private fun setError(value: RegistrationErrors?) {
        errorState.value = value
    }

    private fun setNextButton(value: ButtonState) {
        nextButtonState.value = value
    }

    private fun setAlert(value: CreateAccountSuccessState?) {
        alertState.value = value
    }

    private fun setCurrentStep(value: StepValues) {
        currentStep.value = value
    }

    private fun setLoading(value: Boolean) {
        isLoading.value = value
    }

    private fun setSsnToolTip(value: BottomSheetState) {
        ssnToolTipState.value = value
    }

    /**
     * Any exception, including a null offer or a failed claim, is logged and turned into null. The
     * caller then shows an empty offer name instead of failing login. A missing stored timeout is
     * passed as 0.
     */
    private suspend fun claimOffer(offer: Offer?): Offer? = try {
        eventManager.log("REGISTRATION", "Claiming offer: ${offer?.offerCode}")

        if (offer == null) {
            throw Exception("No offer found with code: null")
        }
        val storedTimeout = userRepo.readStoredTimeout() ?: 0L
        offersRepo.claimOffer(offer, storedTimeout)
    } catch (t: Exception) {
        eventManager.error(
            t,
            mapOf("offerCode" to offer?.offerCode),
            message = "Did not successfully claim offer code ($${offer?.offerCode}) during registration"
        )
        null
    }

    /**
     * If the state lookup fails on the network, it returns a fallback for the selected state with
     * false as the second argument and an empty city.
     */
    private suspend fun fetchStateRestrictions(state: UnitedStates): StateRestrictions {
        return try {
            locationRepo.fetchStateRestrictions(state)
        } catch (e: CdiNetworkException) {
            StateRestrictions(state, false, city = String.empty)
        }
    }

    /**
     * If the zip lookup fails, it falls back to UNKNOWN state with true as the second argument and
     * an empty city.
     */
    private suspend fun fetchStateRestrictions(zipCode: String): StateRestrictions {
        return try {
            locationRepo.fetchStateRestrictions(zipCode)
        } catch (e: CdiNetworkException) {
            StateRestrictions(UnitedStates.UNKNOWN, true, city = String.empty)
        }
    }

    /**
     * Missing restrictions count as allowed, so the state field stays valid until a lookup says
     * otherwise.
     */
    private fun isStateRestrictionOk() = stateRestrictions?.canWager ?: true

    private fun isAccountStep(): Boolean {
        return currentStepValue is AccountStepValues
    }

    /**
     * Captures nextStep before launching the coroutine, so a later change to currentStep cannot
     * redirect the advance. The offer is looked up before saving, and only on the account step
     * with a non-blank code.
     */
    private fun onStepComplete() {
        clearError()
        resetNavigation()
        val nextStep = currentStepValue.nextStep

        viewModelScope.launch {
            val offer = when {
                isAccountStep() && !formState.offerCode.isBlank() -> {
                    offersRepo.getOfferByCode(formState.offerCode)
                }
                else -> null
            }
            val result = saveProspect()
            when (result) {
                is RegistrationResult.Success -> {
                    // A camId that is not numeric is stored as 0.
                    formState = formState.copy(
                        id = result.uuid,
                        camId = result.camId.toLongOrNull() ?: 0L
                    )
                    // After a successful account creation the step stays on the account step. The
                    // isAccountStep check below still holds, so the completion event is sent for
                    // both successes and failures there.
                    when {
                        isAccountStep() -> {
                            handleLoginResult(offer)
                        }
                        else -> {
                            updateStep(nextStep)
                        }
                    }
                }
                is RegistrationResult.Failure -> {
                    handleError(result.reason)
                    updateNextButton()
                }
            }
            if (isAccountStep()) {
                sendRegistrationEvent(
                    result,
                    offer?.offerCode ?: formState.offerCode,
                    offer?.offerType?.name ?: String.empty
                )
            }
        }
    }

    /**
     * Back navigation; it clears any error and asks updateStep for the previous step.
     */
    private fun handleRetry() {
        setError(null)
        resetButtons()
        updateStep(currentStepValue.previousStep)
    }

    /**
     * Caches the rules after the first successful fetch. A network failure leaves null, so the
     * next entry to the account step tries again.
     */
    private suspend fun loadPasswordRules() {
        passwordRules = passwordRules ?: try {
            userRepo.fetchPasswordRule()
        } catch (e: CdiNetworkException) {
            null
        }
    }

    /**
     * Falls back to an empty PasswordRules when the fetch failed or has not run.
     */
    private fun addressLookup(): PasswordRules {
        return passwordRules ?: PasswordRules()
    }

    /**
     * Example: ssnLength 9 gives false, so validateSsn demands nine digits and the account form
     * gets useLast4Ssn false. No restrictions, or ssnLength 4, gives true.
     */
    private fun isSsn4() = (stateRestrictions?.ssnLength ?: 4) == 4

    // A second soft failure is shown as a hard failure
    private fun handleError(error: RegistrationErrors) {
        // Trace: a first SOFT_FAIL shows as SOFT_FAIL and sets softFailCount to 1; a later
        // SOFT_FAIL_IDSCAN then shows as HARD_FAIL. HARD_FAIL_IDSCAN always shows as HARD_FAIL.
        // USERNAME_EXISTS shows no banner but marks the username field. Errors whose display type
        // is NONE are cleared.
        val displayedError = when {
            error == RegistrationErrors.USERNAME_EXISTS -> {
                handleUsernameExists()
                null
            }
            (error == RegistrationErrors.SOFT_FAIL || error == RegistrationErrors.SOFT_FAIL_IDSCAN) &&
                softFailCount == 0 -> {
                softFailCount++
                error
            }
            error == RegistrationErrors.HARD_FAIL_IDSCAN ||
                softFailCount > 0 &&
                (error == RegistrationErrors.SOFT_FAIL || error == RegistrationErrors.SOFT_FAIL_IDSCAN) -> {
                RegistrationErrors.HARD_FAIL
            }
            error.displayType == ErrorDisplayTypes.NONE -> null
            else -> error
        }
        setError(displayedError)
    }

    /**
     * Sets the flag before revalidating so the username field shows the exists message once;
     * validateUsername clears the flag afterward.
     */
    private fun handleUsernameExists() {
        usernameExists = true
        accountForm.username.validate()
        setLoading(!isLoading())
    }

    /**
     * Shows the success alert in its default state before login starts; processLogin later
     * replaces it with the outcome.
     */
    private fun handleLoginResult(offer: Offer?) {
        setAlert(CreateAccountSuccessState())
        processLogin(offer)
    }

    /**
     * The offer is claimed only after login returns without throwing. A failed claim still marks
     * login as completed, with an empty offer name. Only network exceptions are turned into a
     * loginFailed alert, and stopTrackApi in finally pairs with the trackApi call.
     */
    private fun processLogin(offer: Offer?) {
        viewModelScope.launch {
            val successState = try {
                eventManager.trackApi("Create Account", "API Calls", 1L)
                userRepo.login(formState.userName, formState.password)
                val offerMessage = if (offer == null) {
                    String.empty
                } else {
                    claimOffer(offer)?.name ?: String.empty
                }
                alert?.copy(loginFailed = false, isLoginCompleted = true, offerName = offerMessage)
                    ?: CreateAccountSuccessState(loginFailed = false, isLoginCompleted = true, offerName = offerMessage)
            } catch (e: CdiNetworkException) {
                eventManager.error(
                    e,
                    mapOf("criticalError" to "Login - Registration")
                )
                userRepo.logLoginError(e, "post-registration auto login", formState.userName)
                alert?.copy(loginFailed = true, isLoginCompleted = false)
                    ?: CreateAccountSuccessState(loginFailed = true, isLoginCompleted = false)
            } finally {
                eventManager.stopTrackApi("Create Account")
            }
            setAlert(successState)
        }
    }

    /**
     * Ignored unless the address step is current. The state field is revalidated after the fetch
     * so its error reflects the new restrictions.
     */
    private fun onStateSelected(stateCode: String) {
        if (currentStepValue is AddressStepValues) {
            val newState = UnitedStates.fromString(stateCode)
            viewModelScope.launch {
                stateRestrictions = fetchStateRestrictions(newState)
                addressForm.state.validate()
            }
        }
    }

    /**
     * Stores the zip lookup's restrictions, then writes the returned state code and city into
     * their fields so the user need not enter them.
     */
    private fun onZipCodeChanged(newCode: String) {
        if (currentStepValue is AddressStepValues) {
            viewModelScope.launch {
                val stateRestrictionsResult = fetchStateRestrictions(newCode)
                stateRestrictions = stateRestrictionsResult
                val form = addressForm
                form.state.onValueChange(stateRestrictionsResult.state.code)
                form.city.onValueChange(stateRestrictionsResult.city)
            }
        }
    }

    /**
     * Checks run in order (not blank, name format, then minimum length), and the first failure is
     * returned. Example: "A" passes the first two and fails the two-character minimum.
     */
    private fun validateName(field: FormFieldState, fieldLabel: Int): ValidationResult {
        val errorMessage = getNameErrorMessage(fieldLabel)
        val lengthErrorMessage = getNameLengthErrorMessage(fieldLabel)

        var result = field.validateNotBlank(errorMessage)
        if (result is ValidationResult.Valid) {
            result = field.validateName(errorMessage)
        }
        return if (result is ValidationResult.Valid) {
            field.validateMinLength(lengthErrorMessage, MINIMUM_NAME_LENGTH)
        } else {
            result
        }
    }

    /**
     * Fills the shared name error template with the field's own label, such as the first-name
     * label.
     */
    private fun getNameErrorMessage(fieldLabel: Int): String {
        return appContext.getString(
            R.string.registration_name_error_message,
            appContext.getString(fieldLabel)
        )
    }

    /**
     * The length message receives both the minimum and maximum lengths along with the label.
     */
    private fun getNameLengthErrorMessage(fieldLabel: Int): String {
        return appContext.getString(
            R.string.registration_name_length_error_message,
            appContext.getString(fieldLabel),
            MINIMUM_NAME_LENGTH,
            MAXIMUM_NAME_LENGTH
        )
    }

    // Validation functions
    private fun validateFirstName(value: FormFieldState): ValidationResult =
        validateName(value, R.string.registration_contact_step_firstname_label)

    private fun validateLastName(value: FormFieldState): ValidationResult =
        validateName(value, R.string.registration_contact_step_lastname_label)

    /**
     * validateDate handles incomplete and unparseable input. The lambda then rejects future dates
     * and anyone too young for minAge. Example with minAge 18: on the 18th birthday, birth plus 18
     * years equals today, which is not after today, so it is valid; a day earlier it is invalid.
     */
    private fun validateDateOfBirth(value: FormFieldState): ValidationResult {
        val ageErrorMessage = appContext.getString(R.string.registration_account_step_dob_invalid_age, minAge)
        val invalidDateErrorMessage = appContext.getString(R.string.registration_account_step_dob_invalid)
        val incompleteDateErrorMessage = appContext.getString(R.string.registration_account_step_dob_incomplete)

        return validateDate(
            value.value,
            incompleteDateErrorMessage,
            invalidDateErrorMessage
        ) { date: Date ->
            val birthDate = date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
            when {
                birthDate.isAfter(LocalDate.now()) -> ValidationResult.Invalid(invalidDateErrorMessage)
                birthDate.plusYears(minAge.toLong()).isAfter(LocalDate.now()) ->
                    ValidationResult.Invalid(ageErrorMessage)
                else -> ValidationResult.Valid
            }
        }
    }

    /**
     * Minimum length 6 is checked first, then format, then the server-reported exists flag. The
     * flag is cleared on every call, so the exists error appears only for the validation right
     * after handleUsernameExists.
     */
    private fun validateUsername(value: FormFieldState): ValidationResult {
        val errorMessage = appContext.getString(R.string.registration_username_invalid_error_message)
        var result = value.validateMinLength(errorMessage, 6)
        if (result is ValidationResult.Valid) {
            result = value.validateUsername(errorMessage)
        }
        if (result is ValidationResult.Valid && usernameExists) {
            val usernameExistsErrorMessage = appContext.getString(R.string.registration_error_username_exists)
            result = ValidationResult.Invalid(usernameExistsErrorMessage)
        }
        usernameExists = false
        return result
    }

    private fun validateEmail(value: FormFieldState): ValidationResult {
        val errorMessage = appContext.getString(R.string.registration_email_error_message)
        return value.validateEmail(errorMessage)
    }

    /**
     * Only a minimum of 10 characters is checked here.
     */
    private fun validateCellPhone(value: FormFieldState): ValidationResult {
        val errorMessage = appContext.getString(R.string.registration_cellphone_invalid_error_message)
        return value.validateMinLength(errorMessage, 10)
    }

    /**
     * Only digits-only input is required here; a valid zip triggers the restrictions lookup
     * through the field listener.
     */
    private fun validateZipCode(value: FormFieldState): ValidationResult {
        val errorMessage = appContext.getString(R.string.registration_zipcode_error_message)
        return value.validateDigitsOnly(errorMessage)
    }

    /**
     * Updates the rule checklist on accountForm as a side effect. The password fails only when
     * some rule reports false; null entries do not fail it. The step is republished only while the
     * account step is current.
     */
    private fun validatePassword(value: FormFieldState): ValidationResult {
        val passwordRuleChecks = addressLookup().checkPassword(value.value)

        accountForm = accountForm.copy(passwordRuleList = passwordRuleChecks)

        val validationResult =
            if (passwordRuleChecks.containsValue(false)) {
                ValidationResult.Invalid()
            } else {
                ValidationResult.Valid
            }

        if (currentStepValue is AccountStepValues) {
            setCurrentStep(accountForm)
        }

        return validationResult
    }

    /**
     * Chooses four or nine digits from the restrictions at validation time, so a later state
     * change needs revalidation to switch rules.
     */
    private fun validateSsn(value: FormFieldState): ValidationResult =
        if (isSsn4()) {
            val errorMessage = appContext.getString(R.string.registration_account_step_ssn4_error_message)
            value.validateFourDigits(errorMessage)
        } else {
            val errorMessage = appContext.getString(R.string.registration_account_step_ssn9_error_message)
            value.validateNineDigits(errorMessage)
        }

    /**
     * Validity depends only on the fetched restrictions, not on the field's text.
     */
    private fun validateStateRestriction(value: FormFieldState): ValidationResult {
        val errorMessage = appContext.getString(R.string.registration_state_restriction_error_message)
        val canWager = isStateRestrictionOk()
        return if (canWager) ValidationResult.Valid else ValidationResult.Invalid(errorMessage)
    }

    /**
     * Delegates the allowed-character check to validateCharacters with the address error message.
     */
    private fun validateAddress(value: FormFieldState): ValidationResult {
        val errorMessage = appContext.getString(R.string.registration_address_error_message)
        return value.validateCharacters(errorMessage)
    }

    /**
     * City only has to be non-blank; zip lookups fill it automatically.
     */
    private fun validateCity(value: FormFieldState): ValidationResult {
        val errorMessage = appContext.getString(R.string.registration_city_error_message)
        return value.validateNotBlank(errorMessage)
    }
}
