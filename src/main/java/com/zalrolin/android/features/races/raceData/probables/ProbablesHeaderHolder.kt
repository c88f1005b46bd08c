/*
 * Base holder around a view binding whose root is also bound as a PostPositionBinding, so each
 * subclass layout must contain that binding's views.
 */
package com.zalrolin.android.features.races.raceData.probables

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.PostPositionBinding

abstract class ProbablesHeaderHolder<T : ViewBinding>(protected val views: T) :
    RecyclerView.ViewHolder(views.root) {

    protected val saddleClothBinding = PostPositionBinding.bind(views.root)

    abstract fun bindView(value: Int)
}
