/*
 * Holds the contact step's name, email and offer code fields, and decides whether the flow may
 * leave this step.
 */
package app.registration2

import form.validation.FormFieldState

/**
 * Values entered in the [RegistrationStep.CONTACT] step.
 *
 * @property offerCode Optional value, not checked by [isValid]
 */
data class ContactStepValues(
    val firstName: FormFieldState,
    val lastName: FormFieldState,
    val email: FormFieldState,
    val offerCode: FormFieldState,
    val showOfferCode: Boolean = true
) : StepValues {

    /**
     * First name, last name and email must each be non-blank and valid; showOfferCode has no
     * effect.
     */
    override val isValid: Boolean
        get() = (firstName.isNotBlank && firstName.isValid) &&
                (lastName.isNotBlank && lastName.isValid) &&
                (email.isNotBlank && email.isValid)

    /**
     * Null because CONTACT is the first step; nextStep gives ADDRESS.
     */
    override val previousStep: RegistrationStep?
        get() = RegistrationStep.CONTACT.previousStep()

    override val nextStep: RegistrationStep?
        get() = RegistrationStep.CONTACT.nextStep()

}
