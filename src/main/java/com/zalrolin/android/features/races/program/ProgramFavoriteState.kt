/*
 * Holds a favorite toggle's result, click flag and favorite status, and maps that status to an
 * active or inactive drawable.
 */
package com.zalrolin.android.features.races.program

import com.zalrolin.android.R

data class ProgramFavoriteState(
    val toggleSuccess: Boolean = false,
    val iconClicked: Boolean = false,
    val isFavorite: Boolean = false
) {
    val favoriteIcon: Int
        get() = if (isFavorite) {
            R.drawable.ic_favorite_active
        } else {
            R.drawable.ic_favorite_inactive
        }
}
