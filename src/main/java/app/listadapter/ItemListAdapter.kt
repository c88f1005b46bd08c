/*
 * Holds a list of items of any type, serves count and position lookups, and notifies registered
 * DataSetObservers whenever setItems replaces the list. Subclasses supply each item's text and
 * binding. onCreateItemHolder wraps each row view in an ItemViewHolder that finds its text view
 * through textViewId.
 */
package app.listadapter

import android.database.DataSetObservable
import android.database.DataSetObserver
import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.zalrolin.android.R

@Suppress("PropertyName")
open class ItemListAdapter(
        items: List<Any> = emptyList(),
        @LayoutRes val itemLayout: Int = R.layout.view_holder_cdi_dropdown_item,
        @IdRes private val textViewId: Int = 0) {

    var listItems: List<Any> = items
        private set

    protected val datasetObservable = DataSetObservable()

    open val itemCount
        get() = listItems.size

    /**
     * Returns null, rather than throwing, for a position outside the list, such as -1 or
     * itemCount.
     */
    fun getItemAtPosition(position: Int): Any? = listItems.getOrNull(position)

    /**
     * The base version throws NullPointerException for every item, so any subclass that shows item
     * text has to override it.
     */
    open fun getItemText(item: Any?): String {
        throw NullPointerException()
    }

    @LayoutRes
    open fun getItemViewType(position: Int): Int = itemLayout

    /**
     * The view type is ignored, so every row gets the same holder kind.
     */
    open fun onCreateItemHolder(view: View, @Suppress("UNUSED_PARAMETER") viewType: Int, parent: RecyclerView? = null): ItemViewHolder =
            ItemViewHolder(view, textViewId)

    open fun onBindItemHolder(holder: ItemViewHolder, item: Any?) {
        // no-op
    }

    fun registerDataSetObserver(observer: DataSetObserver) {
        datasetObservable.registerObserver(observer)
    }

    @Suppress("unused")
    fun removeDataSetObserver(observer: DataSetObserver) {
        datasetObservable.unregisterObserver(observer)
    }

    /**
     * The list is swapped before observers are notified, so they read the new items when
     * notifyChanged reaches them.
     */
    fun setItems(items: List<Any>) {
        this.listItems = items
        datasetObservable.notifyChanged()
    }
}
