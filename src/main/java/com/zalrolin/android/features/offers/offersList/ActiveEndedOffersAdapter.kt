/*
 * Shows active and ended offers in one RecyclerView list and decorates it with date section
 * headers and dividers. Each row's view type is its status ordinal: Ended rows get the ended
 * layout and every other status gets the active layout. The nested decoration asks the adapter,
 * for each position, whether that position starts a "today" group, a "yesterday" group or a new
 * calendar day. It then reserves the header height in getItemOffsets and draws the header text in
 * onDraw, or a divider when no header applies. Each predicate looks only at the previous item, so
 * a header appears wherever the ended day differs from its neighbour above.
 */
package com.zalrolin.android.features.offers.offersList

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.offers.Offer
import app.ui.binding.ActiveOfferBinding
import app.ui.binding.ViewHolderEndedOfferBinding
import app.util.formatDate
import app.util.isToday
import app.util.isYesterday
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.offers.OfferStatus
import com.zalrolin.android.features.common.ItemDivider

class ActiveEndedOffersAdapter(
    private val onOfferClick: (Offer) -> Unit,
    diffCallback: ActiveEndedOffersDiffUtil = ActiveEndedOffersDiffUtil()
) :
    ListAdapter<Offer, ActiveEndedOffersViewHolder<*>>(diffCallback) {

    /**
     * onCreateViewHolder turns this ordinal back into a status with OfferStatus.fromOrdinal.
     */
    override fun getItemViewType(position: Int) = getItem(position).status.ordinal

    fun isCompletedYesterday(position: Int): Boolean {
        val itemPosition = position

        // -1 is the position RecyclerView reports for a view that is not bound to an adapter
        // position.
        if (itemPosition == -1)
            return false
        else if (isFirstCompletedItemToday(position))
            return false

        val item = getItem(itemPosition)

        var previous: Offer? = null
        try {
            // At position 0, getItem(-1) throws; the catch leaves previous null, so the first item
            // can start a group.
            previous = getItem(itemPosition - 1)
        } catch (e: Exception) {

        }

        // For example, an item that ended yesterday below one that ended today gives true, and
        // below another item that ended yesterday gives false.
        val showYesterdayHeader = isYesterday(item.endedDate)
                && !isYesterday(previous?.endedDate)

        if (showYesterdayHeader)
            return true

        return false
    }

    fun isFirstCompletedItemToday(position: Int): Boolean {
        if (position == -1){
            return false
        }

        val endedDate = getItem(position)
        val isItemPosition = position

        var previous: Offer? = null
        try {
            previous = getItem(isItemPosition - 1)
        } catch (e: Exception) {
        }

        // True only for the first of a run of consecutive items that ended today.
        val showTodayHeader = isToday(endedDate.endedDate)
                && !isToday(previous?.endedDate)

        return showTodayHeader
    }

    fun isNewDate(position: Int): Boolean {
        val itemPosition = position

        if (itemPosition == -1) {
            return false
        } else if (isFirstCompletedItemToday(position) || isCompletedYesterday(itemPosition)) {
            return false
        }

        val item = getItem(itemPosition)

        var previous: Offer? = null
        try {
            previous = getItem(itemPosition - 1)
        } catch (e: Exception) {
            // no previous item
        }

        // Days are compared by their "EEEE, MMMM d" text, so two items ending at different times
        // on the same day share one header.
        val isNewDate = item != null && (previous == null ||
                item.endedDate?.formatDate("EEEE, MMMM d") != previous.endedDate?.formatDate("EEEE, MMMM d"))

        return isNewDate
    }

    override fun onBindViewHolder(holder: ActiveEndedOffersViewHolder<*>, position: Int) {
        val item = getItem(position)

        // The listener is set again on every bind, so a recycled row reports the offer it
        // currently shows.
        holder.itemView.setOnClickListener { onOfferClick(item) }

        holder.bindOffer(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActiveEndedOffersViewHolder<*> {
        val inflater = LayoutInflater.from(parent.context)

        // Only Ended maps to the ended layout; any other status falls through to the active
        // layout.
        return when (OfferStatus.fromOrdinal(viewType)) {
            OfferStatus.Ended -> {
                val binding = ViewHolderEndedOfferBinding.inflate(inflater, parent, false)
                EndedOffersViewHolder(binding)
            }
            else -> {
                val binding = ActiveOfferBinding.inflate(inflater, parent, false)
                ActiveOffersViewHolder(binding)
            }
        }
    }

    /**
     * Casts parent.adapter to ActiveEndedOffersAdapter, so it must be attached to a RecyclerView
     * using that adapter or the cast throws.
     */
    class OffersItemDivider() : ItemDivider() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val adapter = parent.adapter as ActiveEndedOffersAdapter
            val position = parent.getChildAdapterPosition(view)

            if (adapter.isFirstCompletedItemToday(position) || adapter.isCompletedYesterday(position) || adapter.isNewDate(position))
                // Header rows get a top gap the height of the measured header view, and onDraw
                // paints the header into that gap.
                outRect.top = getSectionHeader(parent).measuredHeight
            else
                if (position > 0) {
                    outRect.top = getItemDivider(view).intrinsicHeight
                }
        }


        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val left = parent.paddingLeft
            val right = parent.width - parent.paddingRight
            val childCount = parent.childCount
            val adapter = parent.adapter as ActiveEndedOffersAdapter
            val divider: Drawable = getItemDivider(parent)

            // Runs over attached children only, so the three predicates are evaluated for each
            // visible row on every draw.
            for (index in 0 until childCount) {

                val child = parent.getChildAt(index)
                val params = child.layoutParams as RecyclerView.LayoutParams
                val newBottom = child.top - params.height

                val position = parent.getChildAdapterPosition(child)

                if (adapter.isFirstCompletedItemToday(position)) {
                    val today = parent.context.getString(R.string.offer_today_header_title)

                    drawSectionHeader(
                        today,
                        R.attr.colorBackgroundLightDark,
                        R.attr.colorOnBackgroundDark, child, parent, canvas
                    )

                } else if (adapter.isCompletedYesterday(position)) {

                    val item: Offer? = adapter.getItem(position)

                    // The yesterday title takes the ended date formatted as "MMMM d"; if endedDate
                    // is null, the gap stays reserved but nothing is drawn.
                    item?.endedDate?.let {
                        val yesterday =
                            parent.context.getString(
                                R.string.offer_yesterday_header_title,
                                it.formatDate("MMMM d")
                            )

                        drawSectionHeader(
                            yesterday,
                            R.attr.colorBackgroundLightDark,
                            R.attr.colorOnBackgroundDark,
                            child,
                            parent,
                            canvas
                        )
                    }

                } else if (adapter.isNewDate(position)) {

                    val item: Offer? = adapter.getItem(position)

                    item?.endedDate?.let {
                        val date = it.formatDate("EEEE, MMMM d")

                        drawSectionHeader(
                            date,
                            R.attr.colorBackgroundLightDark,
                            R.attr.colorOnBackgroundDark,
                            child,
                            parent,
                            canvas
                        )

                    }

                } else if (position != -1){

                    // The divider sits in the gap above the child that getItemOffsets reserved.
                    divider.setBounds(left, child.top - divider.intrinsicHeight - params.topMargin, right, newBottom)
                    divider.draw(canvas)
                }
            }
        }
    }
}
