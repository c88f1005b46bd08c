package com.zalrolin.android.data.enums

import androidx.annotation.StringRes
import com.zalrolin.android.R

/**
 * The views of a race program the user picks from the program view list. The list shows the
 * constant's name as the heading and the description as the subheading. It is passed in
 * navigation arguments, which an enum can be as Serializable.
 */
enum class ProgramSection(
    @StringRes val description: Int
) {
    BASIC(R.string.program_section_basic_description),
    PACE(R.string.program_section_pace_description),
    SPEED(R.string.program_section_speed_description),
    CLASS(R.string.program_section_class_description),
    ANGLES(R.string.program_section_angles_description),
    RESULTS(R.string.program_section_results_description)
}
