package com.zalrolin.android.data.network.models

import uf.c_2

/**
 * description is non-null, so code reading it does no null check.
 */
data class CdiErrorData(
    @c_2("Description")
    val description: String
)
