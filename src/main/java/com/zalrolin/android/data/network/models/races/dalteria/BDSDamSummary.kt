package com.zalrolin.android.data.network.models.races.dalteria

import com.google.gson.annotations.SerializedName

/**
 * The dam's own name is sent as damName. Every field may be null.
 */
data class BDSDamSummary(
    @SerializedName("damName") val horseName: String?,
    val sireName: String?,
    val color: String?,
    val sexDescription: String?,
    val foaling: String?,
    val breeder: String?,
    val whereBred: String?,
    val damRecord: DamRecord?,
    val damOffspringSummary: DamOffspringSummary?
)
