/*
 * Feeds a RecyclerView with runner stats comments. setComments swaps in a new list and refreshes
 * the whole list, and getItemCount reports that list's size. Each row is inflated from
 * ViewHolderGreyhoundCommentsBinding and filled by GreyhoundCommentsViewHolder.bindComment for its
 * position.
 */
package com.zalrolin.android.features.races.dalteria

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.dalteria.RunnerStatsComment

import app.ui.binding.ViewHolderGreyhoundCommentsBinding

class GreyhoundCommentsAdapter : RecyclerView.Adapter<GreyhoundCommentsViewHolder>() {

    /**
     * Starts empty, so no rows are created until setComments is called.
     */
    private var comments: List<RunnerStatsComment> = emptyList()

    fun setComments(comments: List<RunnerStatsComment>) {
        this.comments = comments
        // Every row is rebound, because no per-item change is reported between the old and new
        // lists.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = comments.size

    override fun onBindViewHolder(holder: GreyhoundCommentsViewHolder, position: Int) {
        holder.bindComment(comments[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GreyhoundCommentsViewHolder {
        // Passing false leaves attaching the row to RecyclerView.
        val binding =
                ViewHolderGreyhoundCommentsBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                )
        return GreyhoundCommentsViewHolder(binding)
    }

}
