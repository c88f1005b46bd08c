/*
 * Shows past-performance products as RecyclerView rows. setProducts swaps in a whole new list and
 * redraws. onCreateViewHolder inflates one row binding per holder. onBindViewHolder fills a row
 * and sends its click to onProductClicked, which does nothing by default.
 */
package com.zalrolin.android.features.races.dalteria

import android.view.LayoutInflater
import android.view.ViewGroup
import account.history.PastPerformanceProduct
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PastPerformanceProductBinding

class PastPerformanceProductsAdapter(
    private val onProductClicked: (product: PastPerformanceProduct) -> Unit = {}
) : RecyclerView.Adapter<PastPerformanceProductsViewHolder>() {
    private var products = emptyList<PastPerformanceProduct>()

    override fun getItemCount() = products.size

    fun setProducts(products: List<PastPerformanceProduct>) {
        // List equality compares contents, so passing a list equal to the current one causes no
        // redraw.
        if (this.products != products) {
            this.products = products
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: PastPerformanceProductsViewHolder, position: Int) {
        val current = products[position]
        // The lambda captures the product bound at this position, so a click reports that product.
        holder.bindProduct(current) {
            onProductClicked(current)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PastPerformanceProductsViewHolder {
        return PastPerformanceProductsViewHolder(
            PastPerformanceProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }
}
