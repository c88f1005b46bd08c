/*
 * Lists reward redemption options, showing each as a sanitized currency amount without cents or
 * sign; setupList replaces the items with a Rewards object's options.
 */
package com.zalrolin.android.features.rewards

import app.listadapter.ItemListAdapter
import app.rewards.Rewards
import app.util.CurrencyUtils

class RewardsRedeemListAdapter(
  items: List<Any> = emptyList()
) : ItemListAdapter(items) {

  override fun getItemText(item: Any?): String {
    return CurrencyUtils.format(
      CurrencyUtils.sanitize(item.toString()),
      includeCents = false,
      includeSign = false
    )
  }

  fun setupList(rewards: Rewards) {
    setItems(rewards.redeemOptions)
  }

}
