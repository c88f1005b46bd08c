/*
 * Pairs a surface type with its condition; either may be null.
 */
package com.zalrolin.android.data.network.models

data class SurfaceConditionsResponse(
    val type: String?,
    val condition: String?
)
