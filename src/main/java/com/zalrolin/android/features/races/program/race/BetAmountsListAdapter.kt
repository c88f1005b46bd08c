/*
 * Lists preset bet amounts and adds one extra row at the end for typing another amount. Preset
 * rows show currency text through the base ItemListAdapter. The last position gets the
 * other-amount layout and an OtherAmountViewHolder, which is bound with the stored minimum and
 * maximum bet limits. setItems stores the limits before the items, so new rows bind with the
 * current limits.
 */
package com.zalrolin.android.features.races.program.race

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalrolin.android.R
import app.listadapter.ItemListAdapter
import app.listadapter.ItemViewHolder
import app.util.decimalPlaces
import app.util.formatAmount
import app.util.CurrencyUtils.parseAmount
import java.math.BigDecimal

class BetAmountsListAdapter(items: List<Any> = emptyList()) : ItemListAdapter(items) {

    private var minBetAmount: BigDecimal? = null
    private var maxBetAmount: BigDecimal? = null

    // One extra row at the end for the other-amount input
    override val itemCount: Int get() = if (listItems.isEmpty()) 0 else listItems.size + 1


    override fun getItemViewType(position: Int): Int {

        return if (position < listItems.size) {
            itemLayout
        } else R.layout.view_holder_other_amount
    }

    override fun getItemText(item: Any?): String {
        // Parses the item's string form, then formats it with the digit count that decimalPlaces
        // returns for that amount.
        val amount = parseAmount(item.toString())
        return amount.formatAmount(
            decimalDigits = decimalPlaces(amount)
        )
    }

    override fun onBindItemHolder(holder: ItemViewHolder, item: Any?) {
        when (holder) {
            is OtherAmountViewHolder -> holder.bind(minBetAmount, maxBetAmount)
            else -> super.onBindItemHolder(holder, item)
        }
    }

    override fun onCreateItemHolder(view: View, viewType: Int, recyclerView: RecyclerView?): ItemViewHolder {

        return if (viewType == R.layout.view_holder_other_amount) {
            OtherAmountViewHolder(view, recyclerView)
        } else super.onCreateItemHolder(view, viewType, recyclerView)
    }
    fun setMinMaxBetAmounts(minBetAmount: BigDecimal?, maxBetAmount: BigDecimal?) {

        this.minBetAmount = minBetAmount
        this.maxBetAmount = maxBetAmount

        // Refreshes only when rows exist, so a bound input row picks up the new limits.
        if (itemCount > 0) {
            datasetObservable.notifyChanged()
        }
    }


    fun setItems(items: List<String>, minDollar: BigDecimal?, maxDollar: BigDecimal?) {
        setMinMaxBetAmounts(minDollar, maxDollar)
        super.setItems(items)
    }

}
