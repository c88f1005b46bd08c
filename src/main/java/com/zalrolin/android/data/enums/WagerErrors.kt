/*
 * Pairs each wager failure with the server text that identifies it, a string resource for the
 * message shown to the user, and a resource for the action button, which defaults to OK. Server
 * replies are resolved by exact, case-sensitive text match against a map built from every
 * constant.
 */
package com.zalrolin.android.data.enums

import com.zalrolin.android.R

enum class WagerErrors(val serverMessage: String, val displayMessage: Int, val action: Int = R.string.ok_action) {
    GENERIC_ERROR("", R.string.wager_error_bet_cannot_be_placed),
    INVALID_WAGER("invalid", R.string.wager_error_bet_cannot_be_placed),
    INSUFFICIENT_FUNDS("ACCOUNT BALANCE IS LESS THAN COST OF TRANSACTION", R.string.wager_error_insufficient_funds, R.string.deposit_now_action),
    INSUFFICIENT_FUNDS_QUICKBET("QUICKBET ACCOUNT BALANCE IS LESS THAN COST OF TRANSACTION", R.string.wager_error_insufficient_funds, R.string.deposit_now_action),
    INSUFFICIENT_FUNDS_NO_REDIRECT("ACCOUNT BALANCE IS LESS THAN COST OF TRANSACTION BUT NO DEPOSIT REDIRECT", R.string.wager_error_insufficient_funds, R.string.deposit_now_action),
    RESTRICTED_STATE_ONLINE("Online wagering is restricted for your state.", R.string.wager_error_restricted_state_online),
    RESTRICTED_STATE("Wagering is restricted for your state.", R.string.wager_error_restricted_state),
    CLOSED_RACE("RACE IS CLOSED - NO FURTHER BETS ARE ALLOWED", R.string.wager_error_closed_race),
    RUNNER_UNAVAILABLE("Sorry! One of these runners is no longer available. Please modify your picks & resubmit your wager.", R.string.wager_error_horse_scratched, R.string.account_history_details_program_btn_title),
    MAX_BET_AMOUNT("REQUESTED BET AMOUNT IS NOT ALLOWED", R.string.wager_error_bet_amount_exceeded),
    MIN_BET_AMOUNT("BET AMOUNT IS TOO SMALL", R.string.wager_error_bet_amount_below_min),
    UNAUTHORIZED("", R.string.wager_error_generic),
    LOCATION_ERROR("location_error", R.string.location_permission_denied),
    LOCATION_NOT_ALLOWED("location_not_allowed", R.string.location_permission_denied_permanent, R.string.action_settings),
    LOCATION_GOOGLE_PLAY_SERVICES_ERROR("location_play_service_error", R.string.location_play_service_unavailable),
    LOCATION_SETTING_ERROR("location_setting_error", R.string.location_setting_disabled, R.string.action_settings),
    PROGRAM_NOT_AVAILABLE("REQUESTED PROGRAM IS NOT AVAILABLE", R.string.wager_error_bet_cannot_be_placed),
    FALL_BACK("fallback", R.string.wager_error_bet_cannot_be_placed);

    companion object {
        /**
         * GENERIC_ERROR and UNAUTHORIZED both have an empty server message. associateBy keeps the
         * last one, so an empty message maps to UNAUTHORIZED.
         */
        private val serverMessageMap = values().associateBy { it.serverMessage }

        fun fromServerMessage(message: String): WagerErrors {
            // Any text that doesn't match exactly, including text that differs only in case or
            // whitespace, resolves to GENERIC_ERROR.
            val error = serverMessageMap[message] ?: GENERIC_ERROR
            // The quickbet and no-redirect variants collapse to INSUFFICIENT_FUNDS, so callers see
            // only one insufficient-funds case. All three share the same message and deposit
            // action.
            return if (error == INSUFFICIENT_FUNDS_NO_REDIRECT || error == INSUFFICIENT_FUNDS_QUICKBET) INSUFFICIENT_FUNDS else error
        }
    }
}
