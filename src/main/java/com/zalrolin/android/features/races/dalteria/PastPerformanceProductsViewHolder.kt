/*
 * Fills one row with the product's title and description and makes its container clickable. Each
 * rebind replaces the click listener, so a recycled row only reports its latest product.
 */
package com.zalrolin.android.features.races.dalteria

import account.history.PastPerformanceProduct
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PastPerformanceProductBinding

class PastPerformanceProductsViewHolder(
    private val binding: PastPerformanceProductBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bindProduct(product: PastPerformanceProduct, callback: () -> Unit) {
        binding.apply {
            title.text = product.title
            description.text = product.description
            container.setOnClickListener {
                callback()
            }
        }
    }
}
