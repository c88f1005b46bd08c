/*
 * Holds one about-angles row, looks up its label and value text views once, and on each bind
 * writes the pair's first string to the label and its second string to the value.
 */
package com.zalrolin.android.features.races.program.race

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalrolin.android.R

class AboutAnglesViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

    private val heading: TextView = view.findViewById(R.id.label)
    private val description: TextView = view.findViewById(R.id.value)

    fun bind(item: Pair<String, String>) {
        val (key, value) = item
        heading.text = key
        description.text = value
    }
}
