/*
 * Builds BetType values from bet-type responses and attaches the track, track type, race number
 * and date supplied by the caller. fromResponses runs fromResponse on each response, and every
 * amount goes through toBigDecimalOrDefault(0).
 */
package app.bet

import com.zalrolin.android.data.enums.BetTypes
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.network.models.BetTypeResponse
import java.math.BigDecimal
import app.util.toBigDecimalOrDefault

data class BetType(
  val betTypeCode: BetTypes,
  val baseAmount: BigDecimal,
  val track: String,
  val trackType: TrackType,
  val raceNumber: Int,
  val raceDate: String?,
  val minBetAmountKey: BigDecimal,
  val maxBetAmountKey: BigDecimal,
  val minBetAmountBox: BigDecimal,
  val maxBetAmountBox: BigDecimal,
  val minBetAmountStraight: BigDecimal,
  val maxBetAmountStraight: BigDecimal
) {
  companion object {
    fun fromResponses(
        responseList: List<BetTypeResponse>,
        brisCode: String,
        trackType: TrackType,
        raceNumber: Int,
        raceDate: String?): List<BetType> {
      // A response with an unrecognised bet code makes fromResponse return null and is left out,
      // so the result can be shorter than the input.
      return mutableListOf<BetType>().also {
        responseList.forEach { response ->
          fromResponse(response, brisCode, trackType, raceNumber, raceDate)?.let { betType ->
            it.add(betType)
          }
        }
      }
    }

    /**
     * The response's Wheel limits fill the Key min and max fields, and brisCode is stored as the
     * track.
     */
    fun fromResponse(response: BetTypeResponse, brisCode: String, trackType: TrackType,
        raceNumber: Int, raceDate: String?): BetType? = BetTypes.fromString(response.BetCode)?.let { betTypeCode ->
      BetType(betTypeCode, response.BaseAmount.toBigDecimalOrDefault(0), brisCode, trackType, raceNumber,
          raceDate, response.Extended.Wheel.Min.toBigDecimalOrDefault(0), response.Extended.Wheel.Max.toBigDecimalOrDefault(0),
          response.Extended.Box.Min.toBigDecimalOrDefault(0), response.Extended.Box.Max.toBigDecimalOrDefault(0),
          response.Extended.Straight.Min.toBigDecimalOrDefault(0), response.Extended.Straight.Max.toBigDecimalOrDefault(0))
    }
  }

  // Always read from the bet type code.
  var modifiers: List<BetModifier> = ArrayList()
    get() = betTypeCode.modifiers
    private set
}
