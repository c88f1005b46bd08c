/*
 * Persists the sort order for today's race tracks as an enum ordinal under one key, with a direct
 * read, a LiveData that decodes the same key, and a toggle between the two orders. Both readers
 * fall back to BY_MTP when the key is missing or the ordinal matches no order.
 */
package app.datastore

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import app.util.PreferenceLiveData

class TodaysRacesSortStore(context: Context) : PreferencesStore(context) {
    val sortOrderLiveData: LiveData<TrackSortOrder> = SortOrderPreference(preferences, DEFAULT_SORT_ORDER)

    val sortOrder: TrackSortOrder
        get() = TrackSortOrder.fromOrdinal(preferences.getInt(SORT_ORDER_KEY, DEFAULT_SORT_ORDER.ordinal))
                ?: DEFAULT_SORT_ORDER

    /**
     * The check uses the decoded order, so an unknown stored ordinal counts as BY_MTP and flips to
     * BY_NAME, while BY_NAME flips back to BY_MTP.
     */
    fun toggleSortOrder() {
        when (sortOrder) {
            TrackSortOrder.BY_MTP -> preferences.edit { putInt(SORT_ORDER_KEY, TrackSortOrder.BY_NAME.ordinal) }
            else -> preferences.edit { putInt(SORT_ORDER_KEY, TrackSortOrder.BY_MTP.ordinal) }
        }
    }

    private class SortOrderPreference(
        preferences: SharedPreferences,
        defaultValue: TrackSortOrder
    ) : PreferenceLiveData<TrackSortOrder>(preferences, SORT_ORDER_KEY, defaultValue) {
        override fun readValue(key: String, defaultValue: TrackSortOrder): TrackSortOrder {
            // An unknown stored ordinal falls back to the default.
            return TrackSortOrder.fromOrdinal(sharedPrefs.getInt(key, defaultValue.ordinal)) ?: defaultValue
        }
    }

    companion object {
        private val DEFAULT_SORT_ORDER = TrackSortOrder.BY_MTP
        private const val SORT_ORDER_KEY = "todays_races_track_sort_order"
    }

}
