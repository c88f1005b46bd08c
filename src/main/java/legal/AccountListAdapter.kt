/*
 * A RecyclerView adapter with a single view type over the list given at construction, which it
 * never changes or reports changes for. onCreateViewHolder inflates the row layout, and
 * ViewHolder.bind copies an item's title, details and click action into the row.
 */
package legal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.zalrolin.android.R

/**
 * Shows the account menu rows; the list is fixed once built.
 */
class AccountListAdapter(private val items: List<AccountListItem>) :
    RecyclerView.Adapter<AccountListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.view_holder_account_list_item, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val title: TextView = view.findViewById(R.id.account_list_item_title)
        private val details: TextView = view.findViewById(R.id.account_list_item_details)

        fun bind(item: AccountListItem) {
            title.setText(item.title)
            details.text = item.details
            // Visibility is set on every bind because holders are recycled. Otherwise a row that
            // showed details would keep showing them for an item that has none.
            details.isVisible = item.details != null
            // The listener is replaced on each bind, so a recycled row runs the action of the item
            // now bound and not the previous one.
            itemView.setOnClickListener { item.onClick() }
        }
    }
}
