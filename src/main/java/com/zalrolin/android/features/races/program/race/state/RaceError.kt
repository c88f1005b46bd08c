/*
 * Pairs optional string resource ids for an error's message and title.
 */
package com.zalrolin.android.features.races.program.race.state

import androidx.annotation.StringRes

data class RaceError(@StringRes val message: Int? = null, @StringRes val title: Int? = null)
