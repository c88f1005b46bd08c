/*
 * Shows one track row in two layouts, picked by the sort order passed to bindTrackAndRaces. BY_MTP
 * shows the by-time group with a single race number and MTP status. BY_NAME shows a nested
 * RecyclerView with the track's races. Because holders are recycled between modes, each bind
 * rewrites visibility, constraints and click listeners. currentItem is set before binding so the
 * nested adapter's click lambda reports the name of the track bound at click time.
 * racesLayoutState and setRacesViewPool let callers save the nested list's scroll and share row
 * views across holders.
 */
package com.zalrolin.android.features.races.todaysRaces

import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalrolin.android.R
import com.zalrolin.android.components.MtpView
import com.zalrolin.android.data.enums.TrackType

import app.racing.Race
import app.datastore.TrackSortOrder

import app.util.emptyString

open class TodaysRacesTrackHolder(itemView: View,
                                  private val onItemClicked: (Race, String) -> Unit,
                                  private val onFavoriteClicked: (TrackListItem) -> Unit) : RecyclerView.ViewHolder(itemView) {
    companion object {
        private val TAG = TodaysRacesTrackHolder::class.java.simpleName
    }

    private val trackNameTextView = itemView.findViewById<TextView>(R.id.todays_races_track_name)
    private val trackStatusTextView = itemView.findViewById<MtpView>(R.id.todays_races_track_status)
    private val raceNumberTextView = itemView.findViewById<TextView>(R.id.todays_races_track_race_number)
    private val trackRaceListRecyclerView = itemView.findViewById<RecyclerView>(R.id.todays_races_track_race_list)
    private val favoriteStarImageView = itemView.findViewById<ImageView>(R.id.todays_races_track_favorite_star)
    private val byTimeViewGroup = itemView.findViewById<Group>(R.id.by_time_view_group)
    /**
     * The cast needs the layout to set a LinearLayoutManager on the race list; any other manager
     * throws ClassCastException when the holder is built.
     */
    private val trackRaceListLayoutManager = trackRaceListRecyclerView.layoutManager as LinearLayoutManager
    /**
     * Only bindTrackAndRaces writes this. The nested adapter's click lambda reads it when the
     * click happens.
     */
    var currentItem: TrackListItem? = null
        private set

    open fun bindFeaturedTrackStatus(trackListItem: TrackListItem) {
        val track = trackListItem.track
        // Uses the first race in the list, so an empty races list throws NoSuchElementException
        // here.
        val race = trackListItem.races.first()
        raceNumberTextView.text = itemView.context.getString(R.string.race_number, race.race)
        trackStatusTextView.setMtp(race)
        // The listener captures this bind's race. Each rebind replaces it, so a stale race is
        // never reported.
        itemView.findViewById<ConstraintLayout>(R.id.todays_races_track_container).setOnClickListener {
            onItemClicked.invoke(race, track?.name ?: String.emptyString())
        }
    }

    open fun bindRaceList(races: List<Race>, position: Int? = null) {
        // The adapter is built once per holder and reused after recycling. That is why its lambda
        // reads currentItem instead of capturing a track.
        if (trackRaceListRecyclerView.adapter == null) {
            val raceListAdapter = TodaysRacesRaceListAdapter { race ->
                onItemClicked.invoke(race, currentItem?.track?.name.orEmpty())
            }
            raceListAdapter.setHasStableIds(true)
            trackRaceListRecyclerView.adapter = raceListAdapter
        }
        (trackRaceListRecyclerView.adapter as TodaysRacesRaceListAdapter).submitList(races)
        // A null position skips scrolling.
        position?.let {
            trackRaceListRecyclerView.smoothScrollToPosition(it)
        }
    }

    /**
     * Snapshot of the nested list's scroll state. A caller can pass it back to bindTrackAndRaces
     * as raceListLayoutState to restore the position.
     */
    val racesLayoutState: Parcelable?
        get() = trackRaceListLayoutManager.onSaveInstanceState()

    open fun bindTrack(trackListItem: TrackListItem) {
        val track = trackListItem.track
        // Featured items show their label; all other item types show the track name, which is null
        // when track is null.
        var trackName = when (trackListItem.itemType) {
            TrackListItem.Companion.TrackListItemType.FEATURED_TRACK -> trackListItem.label
            else -> {
                track?.name
            }
        }
        // Greyhound and Harness names are wrapped in a type-specific string resource. Other types,
        // or a null track, keep the plain name.
        when (track?.type) {
            TrackType.Greyhound -> {
                trackName = itemView.context.getString(R.string.track_name_greyhound, trackName)
            }

            TrackType.Harness -> {
                trackName = itemView.context.getString(R.string.track_name_harness, trackName)
            }

            else -> {}

        }
        trackNameTextView.text = trackName

        favoriteStarImageView.isActivated = trackListItem.isFavorite

        favoriteStarImageView.setOnClickListener {
            // The star flips to the opposite of the item's flag right away. The item itself is not
            // changed here; updating it is left to onFavoriteClicked.
            favoriteStarImageView.isActivated = !trackListItem.isFavorite
            onFavoriteClicked.invoke(trackListItem)
        }
    }

    /**
     * Main entry for binding. A sort order other than BY_MTP or BY_NAME leaves the row as it was
     * last bound.
     */
    open fun bindTrackAndRaces(listItem: TrackListItem, sortOrder: TrackSortOrder, raceListLayoutState: Parcelable?) {
        val track = listItem.track
        this.currentItem = listItem
        when (sortOrder) {
            TrackSortOrder.BY_MTP -> {
                byTimeViewGroup.visibility = View.VISIBLE
                trackRaceListRecyclerView.visibility = View.GONE

                // Track name sits above the race number; the star is pinned to the container's bottom
                val constraintSet = ConstraintSet()
                // Clones the row's current constraints, then overrides only the name and star
                // bottom anchors.
                constraintSet.clone(itemView as ConstraintLayout)
                constraintSet.connect(R.id.todays_races_track_name, ConstraintSet.BOTTOM, R.id.todays_races_track_race_number, ConstraintSet.TOP, 2)
                constraintSet.connect(R.id.todays_races_track_favorite_star, ConstraintSet.BOTTOM, R.id.todays_races_track_container, ConstraintSet.BOTTOM, 8)
                constraintSet.applyTo(itemView as ConstraintLayout)

                bindTrack(listItem)
                bindTrackStatus(listItem)
            }
            TrackSortOrder.BY_NAME -> {
                byTimeViewGroup.visibility = View.GONE
                trackRaceListRecyclerView.visibility = View.VISIBLE

                // Track name sits above the race list; the star's bottom constraint is dropped
                val constraintSet = ConstraintSet()
                constraintSet.clone(itemView as ConstraintLayout)
                constraintSet.connect(R.id.todays_races_track_name, ConstraintSet.BOTTOM, R.id.todays_races_track_race_list, ConstraintSet.TOP, 2)
                constraintSet.clear(R.id.todays_races_track_favorite_star, ConstraintSet.BOTTOM)
                constraintSet.applyTo(itemView as ConstraintLayout)

                // Clears any click listener on the root item view. In this mode races are opened
                // through rows of the nested list.
                itemView.setOnClickListener(null)

                bindTrack(listItem)

                // The scroll target is the open current race's index in the list, or null when
                // there is none.
                val currentRace = listItem.currentRaceIfTrackOpen
                bindRaceList(listItem.races, currentRace?.let {
                    listItem.races.indexOf(it)
                })

                val layoutManager = trackRaceListLayoutManager
                // A saved layout state is restored after the list is bound and overrides the
                // position passed to bindRaceList. Without one, scrollToPositionWithOffset(0, 0) runs instead.
                raceListLayoutState?.let {
                    layoutManager.onRestoreInstanceState(it)
                } ?: layoutManager.scrollToPositionWithOffset(0, 0)
            }
            else -> {}
        }
    }

    open fun bindTrackStatus(trackListItem: TrackListItem) {
        // A featured item that covers only some races shows its first race. Every other item shows
        // its current race.
        if (trackListItem.itemType == TrackListItem.Companion.TrackListItemType.FEATURED_TRACK && !trackListItem.featuresAllRaces) {
            bindFeaturedTrackStatus(trackListItem)
        } else {
            val track = trackListItem.track
            val currentRace = trackListItem.currentRace
            // Falls back to the track's current race number when there is no current race. For
            // example, currentRace null and currentRaceNumber 5 shows race 5.
            val raceNumber = currentRace?.race ?: track?.currentRaceNumber
            raceNumberTextView.text = itemView.context.getString(R.string.race_number, raceNumber)

            trackStatusTextView.setMtp(trackListItem)

            itemView.findViewById<ConstraintLayout>(R.id.todays_races_track_container).setOnClickListener {
                // currentRace is checked when the tap happens, so a tap does nothing while it is
                // null.
                if (trackListItem.currentRace != null) {
                    onItemClicked.invoke(trackListItem.currentRace!!, track?.name ?: String.emptyString())
                }
            }
        }
    }

    /**
     * Passing one pool to every track holder lets the nested race lists reuse each other's row
     * views.
     */
    fun setRacesViewPool(viewPool: RecyclerView.RecycledViewPool) {
        trackRaceListRecyclerView.setRecycledViewPool(viewPool)
    }
}
