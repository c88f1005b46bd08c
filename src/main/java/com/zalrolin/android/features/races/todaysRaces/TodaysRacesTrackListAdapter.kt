/*
 * Turns a list of TrackListItem into two kinds of rows: a favorites info row for view type 2, and
 * track rows for every other type, each holding a nested race list. submitTracks is the entry
 * point. It sets the sort order on the shared TrackListDiffUtil before calling submitList, then
 * rebinds the info row or every row when favorites-loading or login state changes. When a track
 * holder is rebound, the scroll state of its nested race list is saved in a map keyed by stable id
 * and restored on the next bind of that item. The nested TodaysTrackItemDivider reads this adapter
 * back from its RecyclerView to place section headers, dividers and striped backgrounds.
 */
package com.zalrolin.android.features.races.todaysRaces

import android.graphics.Canvas
import android.graphics.Rect
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.datastore.TrackSortOrder
import app.datastore.TrackSortOrder.BY_MTP
import app.datastore.TrackSortOrder.BY_NAME
import app.racing.Race
import app.racing.Track
import app.util.resolveAttributeData

import com.zalrolin.android.R
import com.zalrolin.android.features.common.ItemDivider
import com.zalrolin.android.features.common.ItemDivider.Companion.SectionHeaderType.TODAYS_RACES


/**
 * Keeps its own copies of sort order, login and favorites-loading state, and changes them only in
 * submitTracks.
 */
class TodaysRacesTrackListAdapter(
    private val trackListCallBack: TrackListCallbacks,
    private var currentSortOrder: TrackSortOrder,
    private var isLoggedIn: Boolean,
    private var favoritesLoading: Boolean
) : ListAdapter<TrackListItem, RecyclerView.ViewHolder>(TrackListDiffUtil) {
    
    /**
     * onLoginClicked goes to the favorites info holder, and the other two callbacks go to each
     * track holder.
     */
    interface TrackListCallbacks {
        fun onLoginClicked()
        fun onRaceClicked(race: Race, trackCode: String)
        fun onFavoriteClicked(trackListItem: TrackListItem)
    }
    
    init {
        // TrackListDiffUtil is one object shared by every instance, so its order must match this
        // adapter's before the first diff runs.
        TrackListDiffUtil.setSortOrder(currentSortOrder)
        // Stable ids come from stableId, the same key racesListsLayoutsMap uses.
        setHasStableIds(true)
    }
    
    // One view pool shared by the race lists of the track holders
    private val racesViewPool = RecyclerView.RecycledViewPool()
    
    // Saved race list layout states, keyed by the track item's stable id
    private val racesListsLayoutsMap = HashMap<Long, Parcelable?>()
    private fun getRaceListLayoutState(item: TrackListItem): Parcelable? {
        return racesListsLayoutsMap[item.stableId]
    }
    
    private fun saveRaceListLayoutState(item: TrackListItem, parcelable: Parcelable?) {
        racesListsLayoutsMap[item.stableId] = parcelable
    }
    
    override fun getItemId(position: Int): Long {
        return getItem(position).stableId
    }
    
    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 2: favorites info row
        if (viewType == 2) {
            return TodaysRacesFavoriteInfoHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.view_holder_todaysraces_favorites_info, parent, false),
                parent.context,
                trackListCallBack::onLoginClicked
            )
        }
    
        val holder = TodaysRacesTrackHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.view_holder_todaysraces_track, parent, false),
            trackListCallBack::onRaceClicked,
            trackListCallBack::onFavoriteClicked
        )
        
        // Race lists share one view pool only when sorted by name
        if (currentSortOrder == BY_NAME) holder.setRacesViewPool(racesViewPool)
        
        return holder
    }
    
    fun submitTracks(list: List<TrackListItem>?, sortOrder: TrackSortOrder, isLoggedIn: Boolean, favoritesLoading: Boolean) {
        // Is false when the sort order changes, which forces submitList even for an equal list so
        // the diff reruns under the new order; for example, the same list moving from BY_NAME to
        // BY_MTP is still submitted.
        val initialized = currentSortOrder == sortOrder
        
        // A change in favorites loading is stored only when the new isLoggedIn is true; otherwise
        // the old flag stays and the info row keeps binding with it.
        if (this.favoritesLoading != favoritesLoading) {
            if (isLoggedIn) {
                this.favoritesLoading = favoritesLoading
                // Only the row at position 0 is rebound for this change.
                notifyItemChanged(0)
            }
        }
        
        currentSortOrder = sortOrder
        // Set before submitList so the incoming list is compared under the new order.
        TrackListDiffUtil.setSortOrder(sortOrder)
        
        if (list != currentList || !initialized) {
            submitList(list)
        }
        
        // Runs after the list is submitted and rebinds every row, because the info row's text
        // depends on login state.
        if (this.isLoggedIn != isLoggedIn) {
            this.isLoggedIn = isLoggedIn
            notifyDataSetChanged()
        }
    }
    
    // region IMPLICIT SUB ADAPTER
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Save the race list state of the item this holder showed before it is rebound
        if (holder is TodaysRacesTrackHolder) {
            val item = holder.currentItem
            // Nothing is saved when the holder has no current item yet.
            if (item != null) saveRaceListLayoutState(item, holder.racesLayoutState)
        }
        
        val item = getItem(position)
        when (getItemViewType(position)) {
            1 -> {
                // Null when nothing has been saved under this item's stable id.
                val listState = getRaceListLayoutState(item)
                (holder as TodaysRacesTrackHolder).bindTrackAndRaces(item, currentSortOrder, listState)
            }
            2 -> {
                (holder as TodaysRacesFavoriteInfoHolder).bindInfo(isLoggedIn, favoritesLoading, item.favoritesSize)
            }
        }
    }
    
    /**
     * Payloads choose how much of a track row is rebound: a TrackListItem or an unknown payload
     * runs a full bind, a Track rebinds the header, a Pair the status and a List only the races.
     * For example, payloads [Track, List] call bindTrack and then bindRaceList. Only the full bind
     * saves and restores the nested list state, and info rows always rebind in full.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val item = getItem(position)
        when (getItemViewType(position)) {
            1 -> {
                if (payloads.isEmpty()) onBindViewHolder(holder, position)
                else {
                    for (payload in payloads) {
                        when(payload) {
                            is TrackListItem -> onBindViewHolder(holder, position)
                            is Track -> (holder as TodaysRacesTrackHolder).bindTrack(item)
                            is Pair<*, *> -> (holder as TodaysRacesTrackHolder).bindTrackStatus(item)
                            is List<*> -> (holder as TodaysRacesTrackHolder).bindRaceList(payload as List<Race>)
                            else -> onBindViewHolder(holder, position)
                        }
                    }
                }
            }
            2 -> {
                (holder as TodaysRacesFavoriteInfoHolder).bindInfo(isLoggedIn, favoritesLoading, item.favoritesSize)
            }
        }
    }
    // endregion
    
    // region Track Section Logic
    fun isNewSectionTrack(position: Int): Boolean {
        // A position starts a section when it is 0, or when its itemType is non-null and the
        // previous type is null or different. For position 0, getItem(-1) throws and the catch
        // turns that into null. Types [FAVORITE, FAVORITE, FEATURED] give true, false, true. An
        // item with a null type only starts a section at position 0.
        if (position == RecyclerView.NO_POSITION) return false
        
        val item = getItem(position)
        val type = item.itemType
        val previousType = try { getItem(position - 1) } catch (e: Exception) { null }?.itemType
        return position == 0 || (type != null && (previousType == null || type != previousType))
    }
    
    /**
     * Casts the RecyclerView's adapter to TodaysRacesTrackListAdapter, so it only works on lists
     * backed by that adapter.
     */
    class TodaysTrackItemDivider : ItemDivider() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION) {
                // A child without an adapter position still reserves header height.
                outRect.top = getSectionHeader(parent, TODAYS_RACES).measuredHeight
            } else {
                val adapter = parent.adapter as TodaysRacesTrackListAdapter
                val item = adapter.getItem(position)
                
                if (adapter.isNewSectionTrack(position)) {
                    outRect.top = getSectionHeader(parent, TODAYS_RACES).measuredHeight
                } else if (position > 0) {
                    outRect.top = getItemDivider(view).intrinsicHeight
                }
                
                // 1: track row
                if (item.viewType == 1) {
                    // Parity counts from the item's headerPosition, so striping restarts in each
                    // section: with headerPosition 3, position 3 is even and gets colorSurface,
                    // while 4 is odd and gets colorBackground, but only under BY_MTP.
                    val isEvenRow = ((position - item.headerPosition) % 2) == 0
                    if (adapter.currentSortOrder == BY_MTP && !isEvenRow) view.setBackgroundColor(view.context.resolveAttributeData(android.R.attr.colorBackground))
                    else view.setBackgroundColor(view.context.resolveAttributeData(R.attr.colorSurface))
                }
            }
        }
        
        /**
         * Draws over each child, across the width inside the padding, either the section header or
         * the divider in the gap that getItemOffsets reserved.
         */
        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val left = parent.paddingLeft
            val right = parent.width - parent.paddingRight
            val adapter = parent.adapter as TodaysRacesTrackListAdapter
            val itemDivider = getItemDivider(parent)
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                val itemPosition = parent.getChildAdapterPosition(child)
                if (itemPosition == RecyclerView.NO_POSITION) continue
                
                val item = adapter.getItem(itemPosition)
                if (adapter.isNewSectionTrack(itemPosition)) {
                    // A null type is titled as favorites, and any type other than favorite or
                    // featured gets the all-races title.
                    val sectionTitle = when (item.itemType) {
                        null,
                        TrackListItem.Companion.TrackListItemType.FAVORITE_TRACK -> parent.context.getString(R.string.races_header_favorites)
                        TrackListItem.Companion.TrackListItemType.FEATURED_TRACK -> parent.context.getString(R.string.races_header_featured)
                        else -> parent.context.getString(R.string.races_header_allRaces)
                    }
                    drawSectionHeader(sectionTitle, R.attr.colorBackgroundDark, R.attr.colorOnBackground, child, parent, canvas)
                } else if (itemPosition != RecyclerView.NO_POSITION) {
                    val params = child.layoutParams as RecyclerView.LayoutParams
                    val newTop = child.top - params.height
                    // The divider's top sits its intrinsic height plus the child's top margin
                    // above the child's top.
                    itemDivider.setBounds(left, child.top - itemDivider.intrinsicHeight - params.topMargin, right, newTop)
                    itemDivider.draw(canvas)
                }
            }
        }
    }
    // endregion
    
    companion object
}
