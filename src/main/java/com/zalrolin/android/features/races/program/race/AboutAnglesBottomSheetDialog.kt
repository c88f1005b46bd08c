/*
 * Shows a bottom sheet that explains each race angle. It binds the angles dialog layout as a
 * content recycler binding and titles its toolbar with the angles tab label. It then fills a
 * vertical list with heading and definition pairs read from string resources.
 * AboutAnglesRecyclerViewAdapter turns each pair into a row through AboutAnglesViewHolder.
 */
package com.zalrolin.android.features.races.program.race

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalrolin.android.R
import app.ui.binding.ContentRecyclerBinding
import app.dialogs.ViewBindingBottomSheet

class AboutAnglesBottomSheetDialog : ViewBindingBottomSheet<ContentRecyclerBinding>(R.layout.dialog_about_angles) {

    override fun bindContentView(view: View): ContentRecyclerBinding = ContentRecyclerBinding.bind(view)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val heading = getString(R.string.race_view_tab_angles)
        setToolbarTitle(heading)

        views.contentRecyclerView.apply {

            // A RecyclerView lays out nothing until it has a layout manager, and a linear one
            // stacks the entries top to bottom.
            layoutManager = LinearLayoutManager(requireContext())
            adapter = AboutAnglesRecyclerViewAdapter(getListItems())
        }
    }

    /**
     * Builds the ten angle and definition pairs in display order. getString needs an attached
     * fragment, so this is called only from onViewCreated.
     */
    private fun getListItems(): List<Pair<String, String>> = listOf(

        Pair(getString(R.string.angles_top_pick), getString(R.string.top_pick_definition)),
        Pair(getString(R.string.angles_best_bet), getString(R.string.best_bet_definition)),
        Pair(getString(R.string.angles_hot_jockey), getString(R.string.hot_jockey_definition)),
        Pair(getString(R.string.angles_hot_trainer), getString(R.string.hot_trainer_definition)),
        Pair(getString(R.string.angles_clocker_special), getString(R.string.clocker_special_definition)),
        Pair(getString(R.string.angles_trainer_angle), getString(R.string.trainer_angle_definition)),
        Pair(getString(R.string.angles_distance_specialist), getString(R.string.distance_specialist_definition)),
        Pair(getString(R.string.angles_combo), getString(R.string.combo_definition)),
        Pair(getString(R.string.angles_horse_for_course), getString(R.string.horse_for_course_definition)),
        Pair(getString(R.string.exiting_a_key_race), getString(R.string.exiting_a_key_race_definition))
    )

}
