/*
 * Wraps one list row, keeps the data it was last bound to, and reports row clicks with that data
 * and the shown text.
 */
package app.listadapter

import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

open class ItemViewHolder(view: View, @IdRes private val textViewId: Int) : RecyclerView.ViewHolder(view) {

    private var item: Any? = null
    /**
     * A textViewId of 0 means the row view itself must be a TextView.
     */
    private val textView: TextView = if (textViewId != 0) itemView.findViewById(textViewId) else itemView as TextView

    fun bindView(text: String, data: Any) {
        item = data
        textView.text = text
    }

    open fun setOnClickListener(listener: ((Any, String /* text */) -> Unit)?) {
        itemView.setOnClickListener {
            // When no data has been bound, the displayed text is stored and reported as the item.
            if (item == null) item = textView.text.toString()

            listener?.invoke(item ?: Unit, textView.text.toString())
        }
    }
}
