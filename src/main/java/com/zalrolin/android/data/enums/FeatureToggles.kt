/*
 * Feature toggles keyed by a server string, each with a mutable enabled flag that starts at the
 * default given here. Enum constants are single shared instances, so setting enabled on one
 * changes it for every reader in the process.
 */
package com.zalrolin.android.data.enums

import java.util.Locale

enum class FeatureToggles(val value: String, var enabled: Boolean) {
    SHOW_OFFERS("SHOWOFFERS", false),
    SHOW_VIDEO("VIDEO", false),
    AMEX("AMEX", false),
    EZMONEY("EZMONEY", false),
    CREDITCARD("CREDITCARD", false),
    WITHDRAW_EZMONEY("EZMONEY_W", false),
    AUTO_UPDATE("AUTOUPDATE", true),
    INSTANT_UPDATE("INSTANT_UPDATE", false),
    ACCOUNT_HISTORY("ACCOUNT_HISTORY", false),
    PAYPAL("PAYPAL", false),
    PAYNEARME("PAYNEARME", false),
    WITHDRAW_PAYPAL("PAYPAL_W", false),
    REGISTRATION("REG", false),
    REGOFFERCODE("REGOFFERCODE", true),
    REWARDS("REWARDS", false),
    RESET_PASSWORD("RESET_PW", false),
    SWRVE("SWRVE", true),
    BRAZE("BRAZE", true),
    TEALIUM("TEALIUM", true),
    WITHDRAW_CHECK("CHECK_W", true),
    FEATURED_TRACKS("FEATURED_TRACKS", true),
    SHOW_CHAT("AFF_ZENDESK_CHAT", true),
    SHOW_TRENDS("AFF_ODDS_TRENDS", true),
    SHOW_PAST_PERFORMANCE("PP", true),
    COMMENTS("COMMENTS", true),
    JOCKEY_SILKS("JOCKEY_SILKS", true),
    TRACK_FILTER("TRACK_FILTER", true),
    MY_BETS("MY_BETS", true);

    companion object {
        private val nameMap = values().associateBy {
            it.value
        }
        /**
         * Upper-cases the input in the default locale and then matches it exactly against value,
         * so "video" finds SHOW_VIDEO but "show_video" does not, because the key differs from the
         * constant name; unknown names give null.
         */
        fun fromString(name: String): FeatureToggles? {
            return nameMap[name.toUpperCase(Locale.getDefault())]
        }
    }
}
