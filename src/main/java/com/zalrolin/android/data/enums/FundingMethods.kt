/*
 * Maps each deposit or withdrawal funding method to its display name, code, numeric id, feature
 * toggle and action. The companion builds lookup maps once from values(), which turn ids or text
 * back into entries and list the ids of methods whose toggle is enabled for a given action.
 */
package com.zalrolin.android.data.enums

import java.util.Locale

enum class FundingMethods(val fundName: String, val fundCode: String, val id: Int, val featureToggle: FeatureToggles, val fundingAction: FundingActions) {

    // Deposit Methods

    EZMONEY("EzMoney","EZMONEY", 10, FeatureToggles.EZMONEY, FundingActions.DEPOSIT),

    CREDITCARD("CreditCard", "CREDITCARD", 8, FeatureToggles.CREDITCARD, FundingActions.DEPOSIT),

    // Withdraw Methods
    WITHDRAW_EZMONEY("EzMoney","EZMONEY_W", 11, FeatureToggles.WITHDRAW_EZMONEY, FundingActions.WITHDRAW),

    // Paypal Deposit
    PAYPAL("PayPal","PAYPAL", 18, FeatureToggles.PAYPAL, FundingActions.DEPOSIT),

    // Paypal Withdraw
    WITHDRAW_PAYPAL("PayPal","PAYPAL_W", 19, FeatureToggles.WITHDRAW_PAYPAL, FundingActions.WITHDRAW),

    WITHDRAW_CHECK("CheckWithdrawal","CHECK_W", 16, FeatureToggles.WITHDRAW_CHECK, FundingActions.WITHDRAW),

    // PayNearMe Deposit
    PAYNEARME("PayNearMe","PAYNEARME", 20, FeatureToggles.PAYNEARME, FundingActions.DEPOSIT);

    companion object {
        /**
         * Keys are upper-cased with the default locale. Duplicate keys keep the last entry, so
         * "PAYPAL" maps to WITHDRAW_PAYPAL and "EZMONEY" to WITHDRAW_EZMONEY.
         */
        private val displayNameMap = FundingMethods.values().map { Pair(it.fundName.toUpperCase(Locale.getDefault()), it) }.toMap()
        private val fundCodeMap = FundingMethods.values().map { Pair(it.fundCode, it) }.toMap()
        private val idMap = FundingMethods.values().map { Pair(it.id, it) }.toMap()
        private val nameMap = FundingMethods.values().map { Pair(it.name, it) }.toMap()
        fun fromId(id: Int): FundingMethods? = idMap[id]
        /**
         * Tries the enum name first, then the fund code, then the display name, each limited to
         * entries with the given action; a null or unmatched string gives null. For example,
         * "paypal_w" with WITHDRAW misses nameMap and matches WITHDRAW_PAYPAL through its fund
         * code.
         */
        fun fromString(str: String?, action: FundingActions): FundingMethods? =
            nameMap.filter { it.value.fundingAction == action }[str?.toUpperCase(Locale.getDefault())]
                ?: fundCodeMap.filter { it.value.fundingAction == action }[str?.toUpperCase(Locale.getDefault())]
                ?: displayNameMap.filter { it.value.fundingAction == action }[str?.toUpperCase(Locale.getDefault())]

        /**
         * Only methods whose feature toggle is enabled are included, in declaration order; id is
         * never null, so mapNotNull acts as a plain map.
         */
        fun getWithdrawMethodIds() =
            FundingMethods.values()
                .filter { it.featureToggle.enabled && it.fundingAction == FundingActions.WITHDRAW }
                .mapNotNull { it.id }

        fun getDepositMethodIds() =
            FundingMethods.values()
                .filter { it.featureToggle.enabled && it.fundingAction == FundingActions.DEPOSIT }
                .mapNotNull { it.id }

        /**
         * Same filter as the two methods above, with the action passed in.
         */
        fun getFundingMethodIds(action: FundingActions) =
            FundingMethods.values()
                .filter { it.featureToggle.enabled && it.fundingAction == action }
                .mapNotNull { it.id }
    }
}
