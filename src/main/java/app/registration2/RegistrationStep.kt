/*
 * Lists the registration steps in flow order, contact, then address, then account.
 */
package app.registration2

enum class RegistrationStep {
    CONTACT, ADDRESS, ACCOUNT
}
