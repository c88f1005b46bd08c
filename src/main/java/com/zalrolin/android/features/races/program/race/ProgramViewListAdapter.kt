/*
 * Lists program sections as rows, using each section's enum name as the heading and its
 * description resource as the subheading. Every row is a ProgramViewHolder built from an inflated
 * binding. The base adapter is given the item layout and the heading text view id.
 */
package com.zalrolin.android.features.races.program.race

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.ProgramSection
import app.ui.binding.ProgramViewHolderBinding
import app.listadapter.ItemListAdapter
import app.listadapter.ItemViewHolder

/**
 *
 * Program view list adapter
 *
 */
class ProgramViewListAdapter(programViewsList: List<ProgramSection>) :
    ItemListAdapter(programViewsList, itemLayout = R.layout.view_holder_program_view, textViewId = R.id.item_heading) {

    override fun getItemText(item: Any?): String {
        // The item must be a ProgramSection, because the cast throws for any other type.
        return (item as ProgramSection).name
    }

    override fun onBindItemHolder(holder: ItemViewHolder, item: Any?) {

        (holder as ProgramViewHolder).bindSubHeading((item as ProgramSection).description)
    }

    override fun onCreateItemHolder(view: View, viewType: Int, recyclerView: RecyclerView?): ProgramViewHolder {

        // Casts the view passed in to a ViewGroup and uses it as the parent for the new binding
        // without attaching the binding to it.
        val binding = ProgramViewHolderBinding.inflate(LayoutInflater.from(view.context), view as ViewGroup, false)
        return ProgramViewHolder(binding)
    }
}
