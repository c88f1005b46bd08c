/*
 * Converts a pool total received from the network, whose money fields arrive as strings, into the
 * app's PoolTotal model. Amount and Base are parsed through CurrencyUtils, and the remaining
 * fields pass through unchanged in the same order.
 */
package com.zalrolin.android.data.network.models.races

import app.racing.PoolTotal
import app.util.CurrencyUtils

data class PoolTotalResponse(
        val Amount: String,
        val Base: String,
        val PoolType: String,
        val Race: String,
        val Track: String,
        val Type: String
) {

    fun toModel(): PoolTotal {

        val amount = CurrencyUtils.parse(Amount)
        val base = CurrencyUtils.parse(Base)

        return PoolTotal(
                amount,
                base,
                PoolType,
                Race,
                Track,
                Type
        )

    }

    companion object {

        /**
         * A null list gives an empty list instead of null.
         */
        fun toModel(list: List<PoolTotalResponse>?): List<PoolTotal> = list
                ?.map { it.toModel() }
                ?: emptyList()

    }

}
