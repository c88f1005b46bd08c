/*
 * Tells RecyclerView's ListAdapter how to match and compare HandicapStats2 rows when a new list is
 * submitted. DiffUtil first calls areItemsTheSame, which picks an identity key per subtype, and
 * calls areContentsTheSame only for matched pairs to decide whether the row must be rebound.
 */
package com.zalrolin.android.features.races.dalteria.jockeyStats

import androidx.recyclerview.widget.DiffUtil
import app.dalteria.HandicapStats2

class DalteriaStatsDiffUtil : DiffUtil.ItemCallback<HandicapStats2>() {
    override fun areContentsTheSame(oldItem: HandicapStats2, newItem: HandicapStats2): Boolean {
        // Only these shared fields count; others, such as category or the subtype ids, do not
        // affect whether a matched row is rebound.
        return oldItem.starts == newItem.starts &&
                oldItem.winPercent == newItem.winPercent &&
                oldItem.roi == newItem.roi &&
                oldItem.wins == newItem.wins &&
                oldItem.places == newItem.places &&
                oldItem.shows == newItem.shows &&
                oldItem.sortOrder == newItem.sortOrder &&
                oldItem.earnings == newItem.earnings
    }

    override fun areItemsTheSame(oldItem: HandicapStats2, newItem: HandicapStats2): Boolean {
        // Each subtype has its own identity key; pairs of different subtypes, or subtypes not
        // listed, fall to else and count as distinct items, so they are removed and inserted
        // rather than moved.
        return when {
            oldItem is HandicapStats2.JockeyStats && newItem is HandicapStats2.JockeyStats -> {
                oldItem.jockeyId == newItem.jockeyId
            }
            oldItem is HandicapStats2.TrainerStats && newItem is HandicapStats2.TrainerStats -> {
                // Trainer rows use sortOrder as identity, so a trainer row whose sortOrder changes
                // is seen as a new item.
                oldItem.sortOrder == newItem.sortOrder
            }
            oldItem is HandicapStats2.TrainerJockeyComboStats && newItem is HandicapStats2.TrainerJockeyComboStats -> {
                oldItem.runnerId == newItem.runnerId
            }
            oldItem is HandicapStats2.DriverStats && newItem is HandicapStats2.DriverStats -> {
                oldItem.driverName == newItem.driverName
            }
            oldItem is HandicapStats2.BreedingStats && newItem is HandicapStats2.BreedingStats -> {
                oldItem.sireDamId == newItem.sireDamId
            }
            else -> false
        }
    }
}
