/*
 * Holds a program section row: its heading text view is registered with the base holder, and
 * bindSubHeading fills its subheading from a string resource id.
 */
package com.zalrolin.android.features.races.program.race

import com.zalrolin.android.R
import app.ui.binding.ProgramViewHolderBinding
import app.listadapter.ItemViewHolder

/**
 *
 * View holder for program views item
 *
 */
class ProgramViewHolder(private val binding: ProgramViewHolderBinding) : ItemViewHolder(binding.root, R.id.item_heading) {

    fun bindSubHeading(resId: Int) {
        with(binding) {
            subheading.text = root.context.getString(resId)
        }
    }
}
