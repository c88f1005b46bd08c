/*
 * Models one row of the track list. A row is either a track row (viewType 1) built from
 * TrackWithItems, or a favorites info row (viewType 2) that carries only a count. Computed
 * properties look up races by the track's currentRaceNumber and choose the race a row shows.
 * stableId gives featured, favorite and plain rows of the same track different keys. equals and
 * hashCode cover every constructor property, so a change to the mutable id changes both.
 */
package com.zalrolin.android.features.races.todaysRaces

import com.zalrolin.android.data.enums.TrackRaceStatus
import app.racing.Race
import app.racing.Track
import app.racing.TrackWithItems
import app.util.empty

class TrackListItem(
    val itemType: Companion.TrackListItemType? = null,
    val races: List<Race> = emptyList(),
    val track: Track? = null,
    val isFavorite: Boolean = false,
    var id: Int = 0,
    val viewType: Int,
    val headerPosition: Int = 0,
    val favoritesSize: Int = 0,
    val label: String = String.empty(),
    val featuresAllRaces: Boolean = false
) {

    companion object {
        /**
         * Nested in the companion, so other code refers to it as
         * TrackListItem.Companion.TrackListItemType.
         */
        enum class TrackListItemType {
            FAVORITE_TRACK,
            FEATURED_TRACK,
            ALL_TRACK
        }

        /**
         * Leaves id at 0 and featuresAllRaces false, so a FEATURED_TRACK row built here takes the
         * first-race branch of stableId and targetRace.
         */
        fun trackListItem(
            trackWithItems: TrackWithItems,
            itemType: TrackListItemType,
            headerPosition: Int = 0
        ): TrackListItem = TrackListItem(
            viewType = 1,
            races = trackWithItems.races,
            isFavorite = trackWithItems.isFavorite,
            label = trackWithItems.track.name,
            itemType = itemType,
            headerPosition = headerPosition,
            track = trackWithItems.track
        )

        fun favInfoListItem(favoritesSize: Int): TrackListItem {
            // Has no itemType, track or races; its stableId is -1.
            return TrackListItem(null, viewType = 2, favoritesSize = favoritesSize)
        }
    }

    /**
     * Returns null whenever the status is not OPEN, which includes a row with no track.
     */
    val currentRaceIfTrackOpen: Race?
        get() = if (track?.status == TrackRaceStatus.OPEN) {
            currentRace
        } else null

    val targetRace: Race?
        get() = if (itemType === TrackListItemType.FEATURED_TRACK && !featuresAllRaces) {
            // first() throws NoSuchElementException on an empty list, so featured rows that show
            // one race need at least one race.
            races.first()
        } else {
            currentRace
        }

    val currentRace: Race?
        get() {
            // A missing track or race number falls back to 0, so the lookup finds a race numbered
            // 0 if there is one and otherwise returns null.
            val currentRaceNumber = track?.currentRaceNumber ?: 0
            return getRace(currentRaceNumber)
        }

    fun getRace(raceNumber: Int): Race? {
        // If two races share a number, the earlier one in the list wins.
        return races.firstOrNull { r -> r.race == raceNumber }
    }

    val stableId: Long
        get() {
            // Keys are hashed strings or values. For example, a featured row with id 5 whose first
            // race is 3 hashes "53", while a favorite row hashes "fav" plus the trackKey so it
            // stays apart from the same track's ALL_TRACK row.
            return if (viewType != 2) {
                // Any non-info row without a track throws here; after this check, track is
                // smart-cast to non-null.
                track ?: throw Exception("track cannot be null or you forgot to check the viewtype!")

                (if ((itemType === TrackListItemType.FEATURED_TRACK) && featuresAllRaces) {
                    id
                } else if (itemType === TrackListItemType.FEATURED_TRACK) {
                    "$id${races.first().race}"
                } else if (itemType === TrackListItemType.FAVORITE_TRACK) {
                    "fav${track.trackKey}"
                } else {
                    track.trackKey
                }).hashCode().toLong()
            } else {
                -1
            }
        }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is TrackListItem) return false

        // Unlike the diff callback, equality also compares id, headerPosition and viewType.
        if (itemType != o.itemType) return false
        if (races != o.races) return false
        if (track != o.track) return false
        if (isFavorite != o.isFavorite) return false
        if (id != o.id) return false
        if (viewType != o.viewType) return false
        if (headerPosition != o.headerPosition) return false
        if (favoritesSize != o.favoritesSize) return false
        if (label != o.label) return false
        return featuresAllRaces == o.featuresAllRaces
    }

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier fold, with a null itemType or track counting as 0 and
        // booleans as 1 or 0.
        var result = itemType?.hashCode() ?: 0
        result = 31 * result + races.hashCode()
        result = 31 * result + (track?.hashCode() ?: 0)
        result = 31 * result + (if (isFavorite) 1 else 0)
        result = 31 * result + id
        result = 31 * result + viewType
        result = 31 * result + headerPosition
        result = 31 * result + favoritesSize
        result = 31 * result + label.hashCode()
        result = 31 * result + (if (featuresAllRaces) 1 else 0)
        return result
    }

    override fun toString(): String {
        // Prints every constructor property, with races and track rendered by their own toString.
        return "TrackListItem(itemType=$itemType, races=$races, track=$track, isFavorite=$isFavorite, id=$id, viewType=$viewType, headerPosition=$headerPosition, favoritesSize=$favoritesSize, label=$label, featuresAllRaces=$featuresAllRaces)"
    }

}
