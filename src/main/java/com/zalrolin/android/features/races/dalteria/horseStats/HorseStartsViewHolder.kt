/*
 * Writes one start record into a table row: the name and four counts as text, and the last column
 * from either the earnings string or a count.
 */
package com.zalrolin.android.features.races.dalteria.horseStats

import androidx.recyclerview.widget.RecyclerView
import app.dalteria.HandicapStats
import app.ui.binding.ViewHolderStartsItemBinding

class HorseStartsViewHolder(private val binding: ViewHolderStartsItemBinding): RecyclerView.ViewHolder(binding.root) {
    fun bindStart(start: HandicapStats) {
        binding.startName.text = start.name
        binding.startsValue.text = start.starts.toString()
        binding.winValue.text = start.wins.toString()
        binding.placeValue.text = start.places.toString()
        binding.showValue.text = start.shows.toString()
        // A null fourthCount shows longEarnings; otherwise the count is shown, so 2 shows "2".
        binding.earningsValue.text = if(start.fourthCount == null) start.longEarnings else start.fourthCount.toString()
    }
}
