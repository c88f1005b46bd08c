/*
 * Tells ListAdapter how pool rows match up across updates: a row is the same runner when its post
 * position matches, and it is redrawn only when a pool amount, a percentage or the printed live
 * odds changed.
 */
package com.zalrolin.android.features.races.raceData.pools

import androidx.recyclerview.widget.DiffUtil
import app.racing.WPSPools

class PoolsDiffUtil : DiffUtil.ItemCallback<WPSPools>() {
    override fun areContentsTheSame(oldItem: WPSPools, newItem: WPSPools): Boolean {
        return oldItem.postPosition == newItem.postPosition
                && oldItem.winPct == newItem.winPct
                && oldItem.win == newItem.win
                && oldItem.placePct == newItem.placePct
                && oldItem.place == newItem.place
                && oldItem.showPct == newItem.showPct
                && oldItem.show == newItem.show
                && oldItem.liveOdds.toString() == newItem.liveOdds.toString()
    }

    /**
     * Matching only on post position lets a re-sort move existing rows instead of replacing them.
     */
    override fun areItemsTheSame(oldItem: WPSPools, newItem: WPSPools): Boolean {
        return oldItem.postPosition == newItem.postPosition
    }
}
