/*
 * Turns integer funding error codes into constants, each holding a string resource for the message
 * to show; many codes share the generic message or the one for 1012. Codes -1 to -4 are listed
 * beside the positive ones and resolve the same way through the map. Callers go through fromCode,
 * which also takes the funding action because code 1007 has a deposit message and a withdrawal
 * message.
 */
package com.zalrolin.android.data.enums

import com.zalrolin.android.R

enum class FundingErrors(val code: Int, val message: Int) {
    GENERIC_ERROR(-1, R.string.funding_generic_error),
    TOGGLED_OFF(-2, R.string.funding_generic_error),
    PAYNEARME_DOWN(-3, R.string.funding_paynearme_backend_error_message),
    PAYNEARME_SERVER(-4, R.string.funding_paynearme_server_error_message),
    TOTE_DOWN(1008, R.string.funding_generic_error),
    TOTE_UPDATE_FAILED(1004, R.string.funding_generic_error),
    TOTE_TRANSACTION_FAILED(1018, R.string.funding_generic_error),
    INVALID_MIN_AMOUNT(1005, R.string.funding_error_1005),
    INVALID_MAX_AMOUNT_DEPOSIT(1007, R.string.funding_error_1007_deposit),
    INVALID_MAX_AMOUNT_WITHDRAWAL(1007, R.string.funding_error_1007_withdrawal),
    INVALID_INITIAL_MAX(1015, R.string.funding_error_1015),
    MIN_AMOUNT_TOO_LOW(1016, R.string.funding_error_1016),
    NO_BANK(2100, R.string.funding_error_2100),
    BANK_NOT_VERIFIED(2101, R.string.funding_error_2101),
    INITIAL_DEPOSIT(2102, R.string.funding_error_2102),
    PENDING_DEPOSIT(2103, R.string.funding_error_2103),
    EZMONEY_ACTIVATION(2104, R.string.funding_error_2104),
    PENDING_EZMONEY_CHANGE(2109, R.string.funding_error_2109),
    PENDING_EZMONEY_DEPOSIT(2114, R.string.funding_error_2114),
    VELOCITY_LIMIT(2129, R.string.funding_error_2129),
    CC_INVALID(1012, R.string.funding_error_1012),
    CC_DECLINED(10121, R.string.funding_error_10121),
    CC_EXPIRED(10122, R.string.funding_error_10122),
    CC_DAILY_LIMIT(1001, R.string.funding_error_1001),
    CC_WEEKLY_LIMIT(1002, R.string.funding_error_1002),
    PROPERTY_NULL(2005, R.string.funding_error_2005),
    PROPERTY_INVALID(2007, R.string.funding_error_2007),
    WITHDRAW_ERROR(2000, R.string.funding_error_1012),
    PROPERTY_SIZE(2006, R.string.funding_error_1012),
    PROPERTY_MIN(2008, R.string.funding_error_1012),
    PROPERTY_MAX(2009, R.string.funding_error_1012),
    PROPERTY_TOO_SMALL(2012, R.string.funding_error_1012),
    PROPERTY_UNACCEPTABLE(2013, R.string.funding_error_1012),
    PROPERTY_FLOAT(2014, R.string.funding_error_1012),
    CAM_DISABLED(2015, R.string.funding_error_1012),
    INVALID_AFFILIATE_ID(2017, R.string.funding_error_1012),
    PROPERTY_DOES_NOT_MATCH(2059, R.string.funding_error_1012),
    INVALID_FUND_CODE(2060, R.string.funding_error_1012),
    INVALID_IP_ADDRESS(2063, R.string.funding_error_1012),
    INSUFFICIENT_FUNDS(2115, R.string.funding_error_1012),
    DEPOSIT_SYSTEM_UNAVAILABLE(1000, R.string.funding_error_1000),
    BANK_DELAY(2105, R.string.funding_error_2105),
    EZMONEY_NO_DEPOSITS(2112, R.string.funding_error_2112),
    EZMONEY_NO_SUCCESSFUL_DEPOSITS(2113, R.string.funding_error_2113),
    INVALID_FUNDS(2115, R.string.funding_error_2115),
    WITHDRAW_MAX(2116, R.string.funding_error_2116),
    PAYPAL_COMPLETE_DEPOSIT_ERROR(2127, R.string.funding_error_2127),
    PAYPAL_ID_ALREADY_LINKED_1(21310, R.string.funding_error_2131_details),
    PAYPAL_ID_ALREADY_LINKED_2(21330, R.string.funding_error_2133_details),
    INVALID_LINKED_PAYPAL_ACCOUNT_1(2131, R.string.funding_error_2131),
    INVALID_LINKED_PAYPAL_ACCOUNT_2(2133, R.string.funding_error_2133),
    PAYPAL_CANCELED(21311, R.string.funding_error_21311);

    companion object {
        /**
         * associateBy keeps the last constant listed for a repeated code, so 2115 resolves to
         * INVALID_FUNDS rather than INSUFFICIENT_FUNDS, and 1007 would resolve to the withdrawal
         * variant, which fromCode sidesteps by matching 1007 itself.
         */
        private val codeMap = values().associateBy {
            it.code
        }

        fun fromCode(errorCode: Int, fundingAction: FundingActions): FundingErrors? {
            // A code of 0 returns null, so callers get no error object for it.
            return if (errorCode != 0) {
                when(errorCode) {
                    // Code 1007 is chosen by action: with DEPOSIT it gives
                    // INVALID_MAX_AMOUNT_DEPOSIT, and with WITHDRAW it gives
                    // INVALID_MAX_AMOUNT_WITHDRAWAL.
                    1007 -> {
                        when(fundingAction) {
                            FundingActions.DEPOSIT -> INVALID_MAX_AMOUNT_DEPOSIT
                            FundingActions.WITHDRAW -> INVALID_MAX_AMOUNT_WITHDRAWAL
                            else -> null
                        }
                    }
                    else -> codeMap[errorCode] ?: GENERIC_ERROR
                }
            } else { null }
        }
    }
}
