/*
 * Lists the angle categories, each with its label string resource. Unknown is the default for an
 * empty AngleItem and is rejected by setSelection.
 */
package com.zalrolin.android.features.races.program.race.state

import androidx.annotation.StringRes
import com.zalrolin.android.R

enum class AngleTypes(
    @StringRes val description: Int
) {
    TopPicks(R.string.angles_top_label),
    TopClass(R.string.angles_class_label),
    TopPace(R.string.angles_pace_label),
    TopSpeed(R.string.angles_speed_label),
    Unknown(R.string.unknown)
}
