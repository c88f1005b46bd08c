/*
 * Compound view that inflates a starts table: header titles above a vertical RecyclerView driven
 * by its own HorseStartsAdapter. Callers push rows with addStartsData and may rename column titles
 * with setHeaders.
 */
package com.zalrolin.android.features.races.dalteria.horseStats

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.dalteria.HandicapStats
import app.ui.binding.StartsTableBinding

class StartsTableView: ConstraintLayout {
    companion object
    private val binding: StartsTableBinding
    private val startsAdapter: HorseStartsAdapter

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int): super(context, attributeSet, defStyle) {
        // Inflating with this view as the parent attaches the layout to it, so no addView is
        // needed.
        binding = StartsTableBinding.inflate(LayoutInflater.from(context), this)
        startsAdapter = HorseStartsAdapter()
        binding.recyclerView.adapter = startsAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
    }

    /**
     * XML inflation uses this two-argument form, which passes a default style of 0.
     */
    constructor(context: Context, attributeSet: AttributeSet?):this(context, attributeSet, 0)

    fun addStartsData(starts: List<HandicapStats>) {
        startsAdapter.setHorseStarts(starts)
    }

    fun setHeaders(headers: Map<String, String>) {
        // Only the keys starts, earnings, win, show and place are applied; other keys are ignored,
        // so {"win" to "W"} retitles only the win column.
        headers.forEach { (key, value) ->
            when(key) {
                "starts" -> binding.startsTitle.text = value
                "earnings" -> binding.earningsTitle.text = value
                "win" -> binding.winTitle.text = value
                "show" -> binding.showTitle.text = value
                "place" -> binding.placeTitle.text = value
                else -> {} // no op
            }
        }
    }
}
