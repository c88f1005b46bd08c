package com.zalrolin.android.data.network.models

import uf.c_2

/**
 * Both fields are nullable; either code or type may be absent.
 */
data class TrackCode(
    @field:c_2("brisCode")
    val brisCode: String?,
    @field:c_2("trackType")
    val trackType: String?
)
