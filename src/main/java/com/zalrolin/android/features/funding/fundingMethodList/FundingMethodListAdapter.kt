/*
 * Shows funding methods in a RecyclerView list and diffs each newly submitted list against the
 * previous one. Each row is inflated from one layout and bound by FundingMethodListHolder, which
 * receives the selection listener given to the adapter. Rows with the same titleResId count as the
 * same item, and a row is redrawn only when one of five shown fields changes.
 */
package com.zalrolin.android.features.funding.fundingMethodList

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.zalrolin.android.R
import funding.FundingMethodUi

class FundingMethodListAdapter(
  private val fundingMethodSelectedListener: FundingMethodSelectedListener
) :
  ListAdapter<FundingMethodUi, FundingMethodListHolder>(Companion.FundingMethodListDiffUtil()) {

  companion object {
    class FundingMethodListDiffUtil : DiffUtil.ItemCallback<FundingMethodUi>() {
      /**
       * Identity rests on titleResId alone. A row whose account number changes but whose title
       * resource stays the same is updated in place rather than removed and re-added.
       */
      override fun areItemsTheSame(oldItem: FundingMethodUi, newItem: FundingMethodUi): Boolean {
        return oldItem.titleResId == newItem.titleResId
      }

      /**
       * This is only consulted for pairs that areItemsTheSame matched. A change in any field not
       * listed here, such as method, does not rebind the row.
       */
      override fun areContentsTheSame(oldItem: FundingMethodUi, newItem: FundingMethodUi): Boolean {
        return (oldItem.titleResId == newItem.titleResId
            && oldItem.accountNumber == newItem.accountNumber
            && oldItem.isSelected == newItem.isSelected
            && oldItem.description == newItem.description
            && oldItem.isLocked == newItem.isLocked)
      }

    }
  }

  override fun onBindViewHolder(holder: FundingMethodListHolder, position: Int) {
    val fundingMethodUi = getItem(position)
    holder.bindAll(fundingMethodUi)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FundingMethodListHolder {
    val layoutInflater = LayoutInflater.from(parent.context)
    // attachToRoot is false because the RecyclerView attaches the row view itself.
    val view = layoutInflater.inflate(R.layout.view_holder_funding_method_list_item, parent, false)
    return FundingMethodListHolder(view, fundingMethodSelectedListener)
  }
}
