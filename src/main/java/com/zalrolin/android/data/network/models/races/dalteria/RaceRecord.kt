package com.zalrolin.android.data.network.models.races.dalteria

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Starts, wins, places, shows and earnings of one record category; every field may be absent.
 */
data class RaceRecord(
    val starts: Int?,
    @SerializedName("wins") val win: Int?,
    @SerializedName("places") val place: Int?,
    @SerializedName("shows") val show: Int?,
    val earnings: BigDecimal?
)
