/*
 * Deposit and withdraw actions, each with a display name.
 */
package com.zalrolin.android.data.enums

import java.util.Locale

enum class FundingActions(val displayName: String) {
    DEPOSIT("Deposit"),
    WITHDRAW("Withdraw");
    companion object {
        private val displayNameMap = values().associateBy {
            it.displayName
        }

        private val nameMap = values().associateBy {
            it.name
        }

        /**
         * Tries the upper-cased constant name first and then the exact display name, so "withdraw"
         * and "Withdraw" both give WITHDRAW, and anything else gives null.
         */
        fun fromString(fundingType: String): FundingActions? {
            return nameMap[fundingType.toUpperCase(Locale.getDefault())]
                ?: displayNameMap[fundingType]
        }
    }
}
