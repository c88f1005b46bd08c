/*
 * Adapts a fixed list of heading and definition string pairs to RecyclerView rows. Each row
 * inflates the about-angles item layout and is filled by AboutAnglesViewHolder.bind with the pair
 * at its position.
 */
package com.zalrolin.android.features.races.program.race

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalrolin.android.R

class AboutAnglesRecyclerViewAdapter(private val items: List<Pair<String, String>>)
    : RecyclerView.Adapter<AboutAnglesViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AboutAnglesViewHolder {

        val context = parent.context

        // The parent is passed for layout params only, since RecyclerView attaches the row view
        // itself.
        val inflatedView = LayoutInflater.from(context).inflate(
            R.layout.view_holder_about_angles,
            parent,
            /* attachToRoot = */ false
        )

        return AboutAnglesViewHolder(inflatedView)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: AboutAnglesViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
