/*
 * Maps card transaction status strings to constants; fromStatus upper-cases input in the default
 * locale, so "expired card" finds EXPIRED, and null or unknown input gives null.
 */
package com.zalrolin.android.data.enums

import java.util.Locale

enum class CardTransactionStatus(val status: String) {
    APPROVED("APPROVAL"),
    DECLINED("DECLINED"),
    EXPIRED("EXPIRED CARD");

    companion object {
        private val statusMap = values().associateBy {
            it.status
        }

        fun fromStatus(string: String?): CardTransactionStatus? {
            return statusMap[string?.toUpperCase(Locale.getDefault())]
        }
    }
}
