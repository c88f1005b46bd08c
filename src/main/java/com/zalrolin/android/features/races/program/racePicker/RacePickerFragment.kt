/*
 * Shows the races of one track in a dismissible picker, with the track's name, a favorite toggle
 * and a race list fed by the view model. Views are looked up in onCreateView and wired to data
 * only in onActivityCreated, so the lateinit fields must already be set by then. Tapping a race
 * reports its number to the listener and then dismisses the picker.
 */
package com.zalrolin.android.features.races.program.racePicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.TrackType
import dagger.hilt.android.AndroidEntryPoint
import app.util.empty

@AndroidEntryPoint
class RacePickerFragment : Hilt_RacePickerFragment() {
    private val racePickerViewModel: RacePickerViewModel by viewModels()
    private lateinit var racesList: RecyclerView
    private lateinit var listAdapter: RacePickerListAdapter
    private lateinit var toolbarTitle: TextView
    private lateinit var favoriteIcon: ImageView

    /**
     * When null, picking a race still dismisses the picker without notifying anyone.
     */
    private var listener: RacePickerEventListener? = null

    companion object {
        private const val ARG_TRACK = "track"
        private const val ARG_TRACK_KEY = "trackKey"
        private const val ARG_TRACK_TYPE = "trackType"

        /**
         * Track type travels as its string form and is parsed back with TrackType.fromString, so
         * both must agree on the text.
         */
        fun newInstance(track: String, trackType: TrackType, trackKey: String): RacePickerFragment {
            val bundle = bundleOf(
                ARG_TRACK to track,
                ARG_TRACK_TYPE to trackType.toString(),
                ARG_TRACK_KEY to trackKey
            )

            val fragment = RacePickerFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    interface RacePickerEventListener {
        fun onRaceSelected(raceNumber: Int)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Missing arguments fall back to an empty string rather than failing.
        val track = arguments?.getString(ARG_TRACK) ?: String.empty
        val trackType = TrackType.fromString(arguments?.getString(ARG_TRACK_TYPE))
        val trackKey = arguments?.getString(ARG_TRACK_KEY) ?: String.empty

        // Each row tap reports the race number first, then closes the picker.
        listAdapter = RacePickerListAdapter { raceNumber ->
            listener?.onRaceSelected(raceNumber)
            dismiss()
        }
        racesList.layoutManager = LinearLayoutManager(racesList.context, RecyclerView.VERTICAL, false)
        racesList.adapter = listAdapter

        // A null track closes the picker; otherwise the favorite star is shown only for logged-in
        // users.
        racePickerViewModel.getTrack(trackKey).observe(viewLifecycleOwner) {
            it?.let { track ->
                favoriteIcon.visibility = if (racePickerViewModel.isUserLoggedIn()) View.VISIBLE else View.GONE
                toolbarTitle.text = track.name
            } ?: run {
                dismiss()
            }

        }

        // Each new race list is diffed against the shown one by RacePickerDiffCallback.
        racePickerViewModel.getRaceConditions(trackKey).observe(viewLifecycleOwner) {
            listAdapter.submitList(it)
        }

        // The emitted value is ignored; the star's activated state is read from the view model's
        // isFavoriteTrack.
        racePickerViewModel.favoriteObservable(track, trackType).observe(viewLifecycleOwner) {
            favoriteIcon.isActivated = racePickerViewModel.isFavoriteTrack
        }
    }

    /**
     * Only inflates and caches views and sets click handlers; data binding waits for
     * onActivityCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_race_picker_sheet, container, false)
        racesList = rootView.findViewById(R.id.race_picker_race_list)
        toolbarTitle = rootView.findViewById(R.id.race_picker_track_name)
        favoriteIcon = rootView.findViewById(R.id.race_picker_favorite)

        val closeButton = rootView.findViewById<ImageView>(R.id.race_picker_close)

        closeButton.setOnClickListener {
            dismiss()
        }

        val track = arguments?.getString(ARG_TRACK) ?: String.empty
        val trackType = TrackType.fromString(arguments?.getString(ARG_TRACK_TYPE))

        // Each tap observes a fresh toggle result; on failure a snackbar appears on the star, and
        // either way the star is reset from isFavoriteTrack.
        favoriteIcon.setOnClickListener {
            racePickerViewModel.toggleFavorite(track, trackType).observe(viewLifecycleOwner) { success ->
                if (!success) {
                    Snackbar.make(it, R.string.favorite_track_error, Snackbar.LENGTH_SHORT).show()
                }

                favoriteIcon.isActivated = racePickerViewModel.isFavoriteTrack
            }
        }
        return rootView
    }

    /**
     * Passing null stops delivery of race selections.
     */
    fun setEventListener(listener: RacePickerEventListener?) {
        this.listener = listener
    }
}
