/*
 * Shared contract for each step's values: validity and the neighbouring steps; being sealed, it is
 * implemented only within its own module.
 */
package app.registration2

sealed interface StepValues {
    val isValid: Boolean
    val previousStep: RegistrationStep?
    val nextStep: RegistrationStep?
}
