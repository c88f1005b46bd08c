/*
 * Immutable screen state for today's tracks: loading, error, sort order, favorites and login
 * flags, and the chosen track filter. The filter choices and the filtered list are recomputed from
 * tracks and filterBy on every access, and "ALL" means no filtering.
 */
package com.zalrolin.android.features.races.todaysRaces

import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.features.ViewState

import app.datastore.TrackSortOrder
import app.datastore.TrackSortOrder.BY_MTP

data class TodaysTracksState(
    // ViewState
    val loading: Boolean = false,
    override val error: Exception? = null,
    
    // Main
    val sortOrder: TrackSortOrder = BY_MTP,
    val tracks: List<TrackListItem> = emptyList(),
    
    // Favorites
    val favoritesLoading: Boolean = false,
    val isLoggedIn: Boolean = false,
    
    // Track Filter
    val filterBy: String = "ALL"
): ViewState {
    
    /**
     * Shown only when at least one track type exists beyond "ALL" and the feature toggle is
     * enabled.
     */
    val showFilters: Boolean get() = trackFilters.size > 1 && FeatureToggles.TRACK_FILTER.enabled
    
    val trackFilters: List<String> get() {
        val list = mutableListOf<String>()
        
        val trackTypes = tracks.mapNotNull { it.track?.type }.toSet()
        // The order follows TrackType declaration order rather than the order of the tracks, and
        // each type appears once.
        val grouped = TrackType.values().filter { trackTypes.contains(it) }.map { it.displayName }
        list.addAll(grouped)
        list.add(0, "ALL")
        
        return list
    }
    
    /**
     * filterBy is mapped back through TrackType.fromDisplayName, and items whose track type
     * doesn't match are dropped.
     */
    val tracksList: List<TrackListItem> get() {
        return if (filterBy == "ALL") tracks
        else this.tracks.filter { item ->
            // 2: favorites info row, always kept
            if (item.viewType == 2) true
            else item.track?.type == TrackType.fromDisplayName(filterBy)
        }
    }
    
    companion object
}
