/*
 * Holds string resource ids for up to four column titles. Only the first has no default; the rest
 * default to null.
 */
package com.zalrolin.android.features.races.program.race.state

import androidx.annotation.StringRes

data class ColumnNames(
    @StringRes
    val column1Name: Int?,
    @StringRes
    val column2Name: Int? = null,
    @StringRes
    val column3Name: Int? = null,
    @StringRes
    val column4Name: Int? = null
)
