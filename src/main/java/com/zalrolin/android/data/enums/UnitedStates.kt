/*
 * Resolves free text about a US state into an enum constant, for the API's codes and for place
 * names that arrive as full names. Two lookup maps are built once, when the companion object
 * loads: one keyed by postal code and one by the full name in upper case. fromString normalises
 * its input the same way both maps were keyed, then tries the code map before the name map.
 */
package com.zalrolin.android.data.enums

import java.util.Locale

/**
 * A US state by its two-letter postal code, as the API takes it. NONE stands for a location
 * outside the US, UNKNOWN for a state that could not be determined; both have a blank code.
 */
enum class UnitedStates(val code: String, private val fullName: String) {
    ALABAMA("AL", "Alabama"),
    ALASKA("AK", "Alaska"),
    ARIZONA("AZ", "Arizona"),
    ARKANSAS("AR", "Arkansas"),
    CALIFORNIA("CA", "California"),
    COLORADO("CO", "Colorado"),
    CONNECTICUT("CT", "Connecticut"),
    DELAWARE("DE", "Delaware"),
    DISTRICT_OF_COLUMBIA("DC", "District of Columbia"),
    FLORIDA("FL", "Florida"),
    GEORGIA("GA", "Georgia"),
    HAWAII("HI", "Hawaii"),
    IDAHO("ID", "Idaho"),
    ILLINOIS("IL", "Illinois"),
    INDIANA("IN", "Indiana"),
    IOWA("IA", "Iowa"),
    KANSAS("KS", "Kansas"),
    KENTUCKY("KY", "Kentucky"),
    LOUISIANA("LA", "Louisiana"),
    MAINE("ME", "Maine"),
    MARYLAND("MD", "Maryland"),
    MASSACHUSETTS("MA", "Massachusetts"),
    MICHIGAN("MI", "Michigan"),
    MINNESOTA("MN", "Minnesota"),
    MISSISSIPPI("MS", "Mississippi"),
    MISSOURI("MO", "Missouri"),
    MONTANA("MT", "Montana"),
    NEBRASKA("NE", "Nebraska"),
    NEVADA("NV", "Nevada"),
    NEW_HAMPSHIRE("NH", "New Hampshire"),
    NEW_JERSEY("NJ", "New Jersey"),
    NEW_MEXICO("NM", "New Mexico"),
    NEW_YORK("NY", "New York"),
    NORTH_CAROLINA("NC", "North Carolina"),
    NORTH_DAKOTA("ND", "North Dakota"),
    OHIO("OH", "Ohio"),
    OKLAHOMA("OK", "Oklahoma"),
    OREGON("OR", "Oregon"),
    PENNSYLVANIA("PA", "Pennsylvania"),
    RHODE_ISLAND("RI", "Rhode Island"),
    SOUTH_CAROLINA("SC", "South Carolina"),
    SOUTH_DAKOTA("SD", "South Dakota"),
    TENNESSEE("TN", "Tennessee"),
    TEXAS("TX", "Texas"),
    UTAH("UT", "Utah"),
    VERMONT("VT", "Vermont"),
    VIRGINIA("VA", "Virginia"),
    WASHINGTON("WA", "Washington"),
    WEST_VIRGINIA("WV", "West Virginia"),
    WISCONSIN("WI", "Wisconsin"),
    WYOMING("WY", "Wyoming"),
    NONE("", ""),
    UNKNOWN("", "");

    companion object {
        /**
         * Blank codes are filtered out, so NONE and UNKNOWN have no key here and lookup can never
         * return them.
         */
        private val CodeMap: Map<String, UnitedStates> = values()
            .filter { it.code.isNotEmpty() }
            .associateBy { it.code }
        /**
         * Keys are upper-cased with Locale.ROOT so they match the key that fromString builds, e.g.
         * "New Jersey" is stored as "NEW JERSEY".
         */
        private val NameMap: Map<String, UnitedStates> = values()
            .filter { it.fullName.isNotEmpty() }
            .associateBy { it.fullName.uppercase(Locale.ROOT) }

        /**
         * Takes a postal code ("NJ", from the API and the reverse geocode) or a full name
         * ("New Jersey", from the device Geocoder), in any case. Null, blank or unknown text gives
         * UNKNOWN, never NONE.
         */
        fun fromString(state: String?): UnitedStates {
            // Trim comes before upper-casing, so " nj " becomes "NJ"; a blank input becomes "",
            // which neither map holds.
            val key = state?.trim()?.uppercase(Locale.ROOT) ?: return UNKNOWN
            // Codes are tried first; no full name is two letters, so the two maps cannot disagree
            // on a key.
            return CodeMap[key] ?: NameMap[key] ?: UNKNOWN
        }
    }
}
