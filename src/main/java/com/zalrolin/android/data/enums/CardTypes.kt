/*
 * Card brands with their numeric id, display name, logo drawable, minimum and maximum length, and
 * CVV length, which defaults to 3 and is 4 only for AMEX.
 */
package com.zalrolin.android.data.enums

import com.zalrolin.android.R

enum class CardTypes(val cardTypeId: Int, val displayName: String,
    val logo: Int, val minLength: Int, val maxLength: Int, val cvvLength: Int = 3) {
    VISA(1, "Visa", R.drawable.ic_visa_logo, 13, 19),
    MASTERCARD(2, "Master Card", R.drawable.ic_mastercard_logo, 13, 19),
    AMEX(4, "American Express", R.drawable.ic_amex_logo, 15, 19, 4);

    companion object {
        private val idMap = values().associateBy {
            it.cardTypeId
        }

        /**
         * A null or unlisted id returns null; fromId(4) gives AMEX.
         */
        fun fromId(id: Int?): CardTypes? {
            return idMap[id]
        }
    }
}
