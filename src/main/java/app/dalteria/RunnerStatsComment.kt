/*
 * Turns a greyhound's past-performance entries into RunnerStatsComment rows, one per entry in the
 * response's order, each tagged with the caller's runner and race keys.
 */
package app.dalteria

import com.zalrolin.android.data.network.models.races.dalteria.GreyhoundDalteriaData
import app.util.emptyString
import app.util.toPositionString
import java.text.SimpleDateFormat
import java.util.Locale

data class RunnerStatsComment(
  val horseId: Long,
  val brisCode: String,
  val raceNumber: Int,
  val programNumber: String,
  val ppBrisCode: String,
  val date: Long,
  val ppTrack: String,
  val offPosition: Int,
  val eightPosition: Int,
  val stretchPosition: Int,
  val finish: String,
  val margin: String,
  val comments: String
) {
  companion object Factory {
    /**
     * Returns an empty list when pastPerformance is null. Missing positions become 0 and missing
     * text becomes empty, and ppBrisCode and ppTrack both hold trackCode.
     */
    fun fromResponse(
      response: GreyhoundDalteriaData,
      brisCode: String,
      horseId: Long,
      raceNumber: Int,
      programNumber: String
     ): List<RunnerStatsComment> {
      val comments = mutableListOf<RunnerStatsComment>()
      // Dates are parsed as yyyy-MM-dd in the device's default time zone and stored as epoch
      // milliseconds, or 0 when absent. A string that does not match makes parse throw, and
      // nothing here catches it.
      val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
      response.pastPerformance?.forEach { pastPerformance ->
        comments.add(
          pastPerformance.run {
            RunnerStatsComment(
                brisCode = brisCode,
                raceNumber = raceNumber,
                programNumber = programNumber,
                ppBrisCode = trackCode ?: String.emptyString(),
                date = raceDate?.let { sdf.parse(it)?.time } ?: 0,
                ppTrack = trackCode ?: String.emptyString(),
                offPosition = offPosition ?: 0,
                eightPosition = eightPosition ?: 0,
                stretchPosition = stretchPosition ?: 0,
                finish = finishPosition?.toPositionString() ?: String.emptyString(),
                margin = finishMargin ?: String.emptyString(),
                // the local list shadows the performance's own comments
                comments = this.comments ?: String.emptyString(),
                horseId = horseId
            )
          }
        )
      }
      return comments
    }
  }
}
