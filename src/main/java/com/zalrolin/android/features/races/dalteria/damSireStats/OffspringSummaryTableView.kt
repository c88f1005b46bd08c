/*
 * Custom ConstraintLayout that inflates the offspring summary table layout and hosts a vertical
 * list of DalteriaStat rows. Callers pass data through addSummaryData, which hands it to the
 * internal adapter.
 */
package com.zalrolin.android.features.races.dalteria.damSireStats

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.dalteria.DalteriaStat
import app.ui.binding.OffspringSummaryTableBinding

class OffspringSummaryTableView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflating with this view as the parent attaches the layout's views directly to this
     * ConstraintLayout.
     */
    private val binding = OffspringSummaryTableBinding.inflate(LayoutInflater.from(context), this)
    private val summaryAdapter = OffspringSummaryTableAdapter()

    init {
        binding.offspringSummaryTableRecyclerView.adapter = summaryAdapter
        binding.offspringSummaryTableRecyclerView.layoutManager = LinearLayoutManager(context)
    }

    fun addSummaryData(summaryItems: List<DalteriaStat>) {
        summaryAdapter.setSummaryItems(summaryItems)
    }
}
