/*
 * Maps registration failure strings to enum constants through a lookup built once from each
 * constant's value.
 */
package com.zalrolin.android.data.network.models

enum class RegistrationFailTypes(val value: String) {
    SOFT("registration-fail-soft"),
    HARD("registration-fail-hard"),
    ACCOUNT("registration-account-exists"),
    TECHNICAL("registration-fail-technical"),
    UNKNOWN("unknown");

    companion object {
        private val valueMap = values().associateBy(RegistrationFailTypes::value)
        /**
         * Null or unmatched input, such as "registration-fail-other", finds no entry and yields
         * UNKNOWN.
         */
        fun fromString(str: String?) = valueMap[str] ?: UNKNOWN
    }
}
