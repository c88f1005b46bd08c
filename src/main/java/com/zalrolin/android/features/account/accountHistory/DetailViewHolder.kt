/*
 * Binds one row of the transaction details. The label is a string resource id, like the keys in
 * detailsList, and the value is shown as given.
 */
package com.zalrolin.android.features.account.accountHistory

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalrolin.android.R

class DetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(key: Int, value: String) {
        val label = itemView.findViewById<TextView>(R.id.label)
        val valueView = itemView.findViewById<TextView>(R.id.value)

        label.text = itemView.context.getString(key)
        valueView.text = value
    }
}
