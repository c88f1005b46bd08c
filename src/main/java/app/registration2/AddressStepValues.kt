/*
 * Holds the address step's fields and decides whether the flow may leave this step.
 */
package app.registration2

import form.validation.FormFieldState

data class AddressStepValues(
    val address1: FormFieldState,
    val address2: FormFieldState,
    val zipCode: FormFieldState,
    val city: FormFieldState,
    val state: FormFieldState,
) : StepValues {
    /**
     * address2 is the only field left unchecked, so it may be blank or invalid.
     */
    override val isValid: Boolean
        get() = (address1.isNotBlank && address1.isValid) &&
                (zipCode.isNotBlank && zipCode.isValid) &&
                (city.isNotBlank && city.isValid) &&
                (state.isNotBlank && state.isValid)

    /**
     * Previous is CONTACT and next is ACCOUNT.
     */
    override val previousStep: RegistrationStep?
        get() = RegistrationStep.ADDRESS.previousStep()
    override val nextStep: RegistrationStep?
        get() = RegistrationStep.ADDRESS.nextStep()
}
