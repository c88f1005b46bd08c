/*
 * Names the support and follow-up actions, from call, chat or email to login, password reset and
 * funding.
 */
package app.registration2

enum class SupportAction {
    Call, Chat, Email, FundMyAccount, LocationProhibited, Login, ResetPassword, TodayRaces
}
