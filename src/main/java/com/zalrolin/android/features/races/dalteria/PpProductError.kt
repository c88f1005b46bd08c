/*
 * Holds an optional exception and an optional string resource id describing an error.
 */
package com.zalrolin.android.features.races.dalteria

import androidx.annotation.StringRes

data class PpProductError(
        val error: Exception? = null,
        @StringRes val errorMessage: Int? = null
)
