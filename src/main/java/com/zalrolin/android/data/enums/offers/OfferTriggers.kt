/*
 * Maps short trigger ids to constants, and turns a null or unknown id into Unknown.
 */
package com.zalrolin.android.data.enums.offers

enum class OfferTriggers(val id: String, val description: String) {
    OnSubmit("cod", "On code submission"),
    OnDeposit( "dep", "On Deposit"),
    Unknown("voi", "Unknown trigger");

    companion object {
        private val idMap = values().associateBy {
            it.id
        }

        fun fromId(id: String?) : OfferTriggers = idMap[id] ?: Unknown
    }
}
