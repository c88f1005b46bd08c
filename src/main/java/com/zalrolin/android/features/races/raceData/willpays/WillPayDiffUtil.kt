/*
 * Decides, for the outer will-pay list's DiffUtil, whether two rows are the same pool and whether
 * a matched row must be rebound because its runners changed.
 */
package com.zalrolin.android.features.races.raceData.willpays

import androidx.recyclerview.widget.DiffUtil
import app.racing.WillPay
import app.util.CurrencyUtils

class WillPayDiffUtil : DiffUtil.ItemCallback<WillPay>() {
    override fun areContentsTheSame(oldItem: WillPay, newItem: WillPay): Boolean {
        // Compares runners element by element in order, so a reordered, added or changed runner
        // counts as changed content.
        return oldItem.runners.toTypedArray().contentEquals(newItem.runners.toTypedArray())
    }

    override fun areItemsTheSame(oldItem: WillPay, newItem: WillPay): Boolean {
        // A row's identity is its base amount, type and qualifier together; if any one differs,
        // the rows are treated as separate items.
        return (CurrencyUtils.sameAmount(
            oldItem.baseAmount,
            newItem.baseAmount
        ) && oldItem.type == newItem.type && oldItem.qualifier == newItem.qualifier)
    }
}
