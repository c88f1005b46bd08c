package com.zalrolin.android.data.network.models.wagering

import app.bet.BetModifier
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.zalrolin.android.data.enums.BetTypes
import com.zalrolin.android.data.enums.TrackType
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

data class QuickBet(
    val trackCode: String,
    val trackType: TrackType,
    val raceNumber: Int,
    val betAmount: BigDecimal,
    val entries: Map<Int, List<Int>> = emptyMap(),
    @SerializedName("betModifier")
    val betModifier: BetModifier?,
    val betType: BetTypes,
) {
    companion object {
        /**
         * Parsing runs on the given context, which is Dispatchers.IO unless overridden, so it can
         * be called from the main thread.
         */
        suspend fun fromJson(value: String?, context: CoroutineContext = Dispatchers.IO): QuickBet? =
            withContext(context) {
                if (value == null) return@withContext null
                // Gson fills a QuickBetModel, then toModel converts it to this type.
                Gson().fromJson(value, QuickBetModel::class.java).toModel()
            }
    }
}
