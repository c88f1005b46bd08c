/*
 * Gives the nested runner lists a diff callback that matches runners by plain equality.
 */
package com.zalrolin.android.features.races.raceData.willpays

import androidx.recyclerview.widget.DiffUtil
import app.racing.WillPayRunner

class WillPayRunnerDiffUtil : DiffUtil.ItemCallback<WillPayRunner>() {
    override fun areContentsTheSame(oldItem: WillPayRunner, newItem: WillPayRunner): Boolean {
        // Both checks use ==, so a runner whose fields change fails areItemsTheSame and is treated
        // as a removal plus an insertion, never as an in-place update.
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: WillPayRunner, newItem: WillPayRunner): Boolean {
        return oldItem == newItem
    }
}
