/*
 * Lists offer templates, each with a short id, a label and flags for deposit-based, signup-only
 * and promo offers, and resolves ids coming from outside to a template, falling back to Custom.
 */
package com.zalrolin.android.data.enums.offers

import java.util.Locale

enum class OfferTemplates(val id: String, val description: String, val depositBased: Boolean, val registration: Boolean, val isPromo: Boolean) {
    CashDrop("cdr","Cash Drop", false, false, false),
    DepositCashDrop("dcd", "Deposit Cash Drop", true, false, false),
    NonDeposit("dno", "Non-Deposit", false, false, false),
    Deposit("doi", "Deposit", false, false, false),
    RegCashDrop("suc", "Signup Cash Drop", false, true, false),
    RegDeposit("sud", "Signup Deposit", true,  true, false),
    RegNonDeposit("sun", "Signup Non-Deposit", false,  true, false),
    Promo("vip", "Promo", false, false, true),
    WagerDaily("wga","Wager Daily", false, false, false),
    Custom("voi","Custom", false, false, false);

    companion object {
        private val idMap = values().associateBy {
            it.id
        }

        @JvmStatic
        fun fromId(id: String?) : OfferTemplates {
            // Lowercasing is used only to recognise the literal "promo" in any case; the map
            // lookup below uses the raw id, so "vip" gives Promo but "VIP" or "CDR" gives Custom.
            return when (id?.toLowerCase(Locale.getDefault())) {
                "promo" -> Promo
                else -> idMap[id] ?: Custom
            }
        }
        @JvmStatic
        fun toString(template: OfferTemplates) : String = template.id
    }
}
