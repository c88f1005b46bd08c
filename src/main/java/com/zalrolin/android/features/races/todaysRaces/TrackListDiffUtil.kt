/*
 * Decides how a RecyclerView list of TrackListItem rows changes between updates, and what payload
 * each changed row receives. The singleton holds one sort order and a sortChanged flag that every
 * diff reads, so setSortOrder has to run before each diff. Once the order has changed, no rows
 * match and the whole item is the payload. Under BY_MTP, content equality compares one target race
 * per row. Under BY_NAME, it compares each row's full race list. getChangePayload uses the same
 * helpers to pick a narrower payload when only one aspect changed.
 */
package com.zalrolin.android.features.races.todaysRaces

import androidx.recyclerview.widget.DiffUtil
import app.datastore.TrackSortOrder
import app.racing.Race
import app.racing.Track

object TrackListDiffUtil : DiffUtil.ItemCallback<TrackListItem>() {
    /**
     * Starts as BY_MTP, and because this is an object it is shared by every list that uses this
     * callback.
     */
    private var sortOrder: TrackSortOrder = TrackSortOrder.BY_MTP
    private var sortChanged = false

    // A changed sort order makes every item compare as different until the next change.
    fun setSortOrder(sortOrder: TrackSortOrder) {
        // Passing the same order again clears the flag: BY_MTP then BY_NAME sets it true, and a
        // second BY_NAME sets it false.
        sortChanged = sortOrder != this.sortOrder
        if (sortChanged) {
            this.sortOrder = sortOrder
        }
    }

    override fun areItemsTheSame(oldItem: TrackListItem, newItem: TrackListItem): Boolean {
        // With the flag set, no old row matches a new one, so DiffUtil removes every row and
        // inserts it again rather than moving it.
        return !sortChanged && oldItem.stableId == newItem.stableId
    }

    override fun areContentsTheSame(oldItem: TrackListItem, newItem: TrackListItem): Boolean {
        if (sortChanged) return false

        // A null itemType is treated as ALL_TRACK, so a row with a null type and an ALL_TRACK row
        // count as the same type.
        val oldItemType = oldItem.itemType ?: TrackListItem.Companion.TrackListItemType.ALL_TRACK
        val newItemType = newItem.itemType ?: TrackListItem.Companion.TrackListItemType.ALL_TRACK

        return oldItemType == newItemType && areTracksTheSame(oldItem, newItem) && areTrackStatusesTheSame(oldItem.track, newItem.track) && when (sortOrder) {
            TrackSortOrder.BY_MTP -> {
                // Featured rows that do not feature all races compare their first race, which
                // matches TrackListItem.targetRace; every other row compares currentRace. The
                // choice rests only on newItem's type and flag.
                areRaceContentsTheSame(
                        if (newItem.itemType === TrackListItem.Companion.TrackListItemType.FEATURED_TRACK && !newItem.featuresAllRaces) oldItem.races.first() else oldItem.currentRace,
                        if (newItem.itemType === TrackListItem.Companion.TrackListItemType.FEATURED_TRACK && !newItem.featuresAllRaces) newItem.races.first() else newItem.currentRace)
            }
            TrackSortOrder.BY_NAME -> {
                areRaceListsTheSame(oldItem.races, newItem.races)
            }
        }
    }

    private fun areRaceListsTheSame(oldRaces: List<Race>?, newRaces: List<Race>?): Boolean {
        return if (oldRaces == newRaces) {
            true
        } else if (((oldRaces?.size) ?: -1) != ((newRaces?.size) ?: -1)) {
            false
        } else {
            // Compares the races pairwise by index through areRaceContentsTheSame, so only its
            // five fields matter.
            newRaces!!.asSequence().mapIndexed { index, newRace -> areRaceContentsTheSame(oldRaces!![index], newRace) }.all { it }
        }
    }

    private fun areTrackStatusesTheSame(oldTrack: Track?, newTrack: Track?): Boolean {
        // If both tracks are null, both comparisons see null == null and return true.
        return oldTrack?.currentRaceNumber == newTrack?.currentRaceNumber && oldTrack?.status == newTrack?.status
    }

    /**
     * Two null races compare equal, and a null race against a non-null one is unequal unless that
     * race's compared fields are all null.
     */
    fun areRaceContentsTheSame(oldRace: Race?, newRace: Race?): Boolean {
        return oldRace?.race == newRace?.race &&
                oldRace?.track == newRace?.track &&
                oldRace?.mtp == newRace?.mtp &&
                oldRace?.postTimestamp == newRace?.postTimestamp &&
                oldRace?.raceStatus == newRace?.raceStatus
    }

    private fun areTracksTheSame(oldItem: TrackListItem, newItem: TrackListItem): Boolean {
        return oldItem.label == newItem.label && oldItem.isFavorite == newItem.isFavorite
    }

    override fun getChangePayload(oldItem: TrackListItem, newItem: TrackListItem): Any? {
        if (sortChanged) return newItem
        // Rows built by trackListItem have viewType 1; any other row gets favoritesSize as its
        // payload.
        val m = if (newItem.viewType == 1) {
            val tracksChanged = !areTracksTheSame(oldItem, newItem)
            val mtpContentChanged = sortOrder === TrackSortOrder.BY_MTP && (!areRaceContentsTheSame(oldItem.currentRace, newItem.currentRace) || !areTrackStatusesTheSame(oldItem.track, newItem.track))

            val alphaContentChanged = sortOrder === TrackSortOrder.BY_NAME && !areRaceListsTheSame(oldItem.races, newItem.races)
            // Payload choice: only the label or favorite flag changed gives the Track; only MTP
            // race or status changed gives Pair(track, currentRace); only the race list changed
            // gives races; a mix gives the whole item.
            if (tracksChanged && !mtpContentChanged && !alphaContentChanged) {
                newItem.track
            } else if (mtpContentChanged && !tracksChanged) {
                Pair(newItem.track, newItem.currentRace)
            } else if (alphaContentChanged && !tracksChanged) {
                newItem.races
            } else newItem

        } else {
            // The favorites info row created with viewType 2 only carries a count, so that count
            // is the payload.
            newItem.favoritesSize
        }
        return m
    }

}
