/*
 * Flattens RaceResults into one row list for a RecyclerView, with sections for WPS payouts, exotic
 * payouts and also-rans. Each section is preceded by its header row and left out when null or
 * empty. setResults stores the results, rebuilds the list and refreshes the whole view. Item view
 * types are the rows' layout resource ids, so onCreateViewHolder inflates the view type directly.
 */
package com.zalrolin.android.features.races.program.race

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.zalrolin.android.R
import app.racing.AlsoRan
import app.racing.ExoticPayout
import app.racing.RaceResults
import app.racing.WpsPayout

/**
 * RecyclerView adapter that populates results list.
 */
class ResultsAdapter : RecyclerView.Adapter<ResultsViewHolder>() {
    /**
     * Each row carries the layout it is drawn with; header rows take theirs as an argument because
     * the three sections use different header layouts.
     */
    private sealed class Row(@LayoutRes val layout: Int) {
        class Header(@LayoutRes layout: Int) : Row(layout)
        class Wps(val wpsPayout: WpsPayout) : Row(R.layout.view_holder_results_wps_item)
        class Exotic(val exoticPayout: ExoticPayout) : Row(R.layout.view_holder_results_exotic_item)
        class AlsoRanRunner(val alsoRan: AlsoRan) : Row(R.layout.view_holder_results_alsoran_item)
    }

    private var results: RaceResults? = null
    private var currentList: List<Row> = emptyList()

    /**
     * Returns an empty list before any results are set; for example, results with two exotic
     * payouts and nothing else yield one header plus two rows.
     */
    private fun buildList(): List<Row> {
        val list = mutableListOf<Row>()
        val localResults = results ?: return list
        if (!localResults.wpsPayouts.isNullOrEmpty()) {
            list.add(Row.Header(R.layout.view_holder_results_wps_header))
            list.addAll(localResults.wpsPayouts.map { Row.Wps(it) })
        }
        if (!localResults.exoticPayouts.isNullOrEmpty()) {
            list.add(Row.Header(R.layout.view_holder_results_exotics_header))
            list.addAll(localResults.exoticPayouts.map { Row.Exotic(it) })
        }
        if (!localResults.alsoRans.isNullOrEmpty()) {
            list.add(Row.Header(R.layout.view_holder_results_alsorans_header))
            list.addAll(localResults.alsoRans.map { Row.AlsoRanRunner(it) })
        }

        return list
    }

    override fun getItemCount(): Int = currentList.size

    override fun getItemViewType(position: Int): Int {
        return currentList[position].layout
    }

    fun setResults(newResults: RaceResults) {
        results = newResults
        currentList = buildList()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ResultsViewHolder, position: Int) {
        val item = currentList[position]
        when (item) {
            is Row.Wps -> {
                val wpsPayout = item.wpsPayout
                // The !! relies on results being set, which holds because rows exist only after
                // setResults has stored them.
                holder.bindWpsItem(wpsPayout, results!!.trackType)
            }
            is Row.Exotic -> {
                val exoticPayout = item.exoticPayout
                holder.bindExoticItem(exoticPayout)
            }
            is Row.AlsoRanRunner -> {
                val alsoRan = item.alsoRan
                holder.bindAlsoRanItem(alsoRan, results!!.trackType)
            }
            is Row.Header -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return ResultsViewHolder(view)
    }

    companion object
}
