/*
 * Holds the account step's form fields, display text and password rule states, and decides whether
 * the flow may leave this step.
 */
package app.registration2

import app.util.emptyString
import form.validation.FormFieldState

data class AccountStepValues(
    val username: FormFieldState,
    val password: FormFieldState,
    val dateOfBirth: FormFieldState,
    val prospectFirstName: String = String.emptyString(),
    val passwordRuleListHeader: String = String.emptyString(),
    val passwordRuleList: Map<String, Boolean?> = emptyMap(),
    val ssn: FormFieldState,
    val phone: FormFieldState,
    val termsAcceptance: Boolean = false,
    val useLast4Ssn: Boolean = true,
) : StepValues {
    /**
     * Username, password, date of birth, SSN and phone must each be non-blank and valid, and the
     * terms must be accepted. prospectFirstName, the password rules and useLast4Ssn don't affect
     * the result.
     */
    override val isValid: Boolean
        get() = (username.isNotBlank && username.isValid) &&
                (password.isNotBlank && password.isValid) &&
                (dateOfBirth.isNotBlank && dateOfBirth.isValid) &&
                (ssn.isNotBlank && ssn.isValid) &&
                (phone.isNotBlank && phone.isValid) &&
                termsAcceptance

    /**
     * Comes from ACCOUNT's position in the flow: previous is ADDRESS and next is null, since
     * ACCOUNT is last.
     */
    override val previousStep: RegistrationStep?
        get() = RegistrationStep.ACCOUNT.previousStep()
    override val nextStep: RegistrationStep?
        get() = RegistrationStep.ACCOUNT.nextStep()

}
