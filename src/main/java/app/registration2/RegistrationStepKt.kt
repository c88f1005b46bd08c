/*
 * Define the flow as a fixed line of steps, giving null before the first step and after the last
 * one.
 */
package app.registration2

/**
 * For example, ADDRESS yields ACCOUNT, and ACCOUNT yields null.
 */
fun RegistrationStep.nextStep(): RegistrationStep? {
    return when (this) {
        RegistrationStep.CONTACT -> RegistrationStep.ADDRESS
        RegistrationStep.ADDRESS -> RegistrationStep.ACCOUNT
        RegistrationStep.ACCOUNT -> null
    }
}

fun RegistrationStep.previousStep(): RegistrationStep? {
    return when (this) {
        RegistrationStep.CONTACT -> null
        RegistrationStep.ADDRESS -> RegistrationStep.CONTACT
        RegistrationStep.ACCOUNT -> RegistrationStep.ADDRESS
    }
}
