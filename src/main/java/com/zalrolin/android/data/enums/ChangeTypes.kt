/*
 * Pairs each change type's server name with the name shown to the user.
 */
package com.zalrolin.android.data.enums

enum class ChangeTypes(val serverName: String, val displayName: String) {
    CHANGE_TYPE_SCRATCH("Scratch", "Scratched"),
    CHANGE_TYPE_JOCKEY("Jockey Change", "Jockey Change"),
    CHANGE_TYPE_WEIGHT_CHANGE("Weight Change", "Weight Change"),
    CHANGE_TYPE_WEIGHT_CORRECTION("Weight Correction", "Weight Corrected"),
    CHANGE_TYPE_NEW_ENTRY("New Entry", "New Entry"),
    CHANGE_TYPE_OTHER("Other", "Other"),
    CHANGE_TYPE_NO_CHANGES("No Changes", "No Changes");

    companion object {
        private val serveNameMap = values().associateBy {
            it.serverName
        }

        /**
         * Lookup is exact and case-sensitive, and any name not among the server names, such as
         * "scratch" in lower case, falls back to CHANGE_TYPE_OTHER rather than null.
         */
        fun fromServerName(name: String): ChangeTypes {
            return serveNameMap[name] ?: CHANGE_TYPE_OTHER
        }
    }
}
