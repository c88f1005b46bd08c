/*
 * Flattens thoroughbred, harness and greyhound stats responses into one RunnerStats record, so any
 * runner can be shown the same way. Each factory in the companion copies the caller's race keys
 * (brisCode, raceNumber, programNumber). It replaces missing response values with an empty string,
 * "--" or 0, so the non-null fields are always filled.
 */
package app.dalteria

import com.zalrolin.android.data.network.models.races.dalteria.GreyhoundDalteriaData
import com.zalrolin.android.data.network.models.races.dalteria.HarnessStatsResponse
import com.zalrolin.android.data.network.models.races.dalteria.ThoroughbredStatsResponse
import app.util.emptyString

/**
 * Nullable fields are the ones a factory may leave null. Harness and greyhound pass null for
 * damId, sireId and wherebred. Only the greyhound factory sets dateBorn, bestTime and kennel; the
 * others keep the null defaults.
 */
data class RunnerStats(
    val horseId: Long,
    val brisCode: String,
    val raceNumber: Int,
    val programNumber: String,
    val raceDate: String,
    val name: String,
    val age: Int,
    val color: String,
    val country: String,
    val damId: Long?,
    val damName: String,
    val dsName: String?,
    val sex: String,
    val sire: String,
    val sireId: Long?,
    val ownerName: String,
    val trainerName: String,
    val breederName: String,
    val wherebred: String?,
    val dateBorn: String? = null,
    val bestTime: String? = null,
    val kennel: String? = null
  ) {
  /**
   * Named Factory, so Java callers reach these methods through RunnerStats.Factory.
   */
  companion object Factory {
    fun fromThoroughbred(
                  response: ThoroughbredStatsResponse,
                  brisCode: String,
                  raceNumber: Int, programNumber: String
    ): RunnerStats {
      // Nearly every field is read from lifetimeStats, and horseId and raceDate still come from
      // the top-level response. If lifetimeStats is null, name becomes empty and color and sex
      // become "--". Unlike the other factories, a missing damId or sireId becomes 0 rather than
      // null, and a missing wherebred becomes empty rather than null.
      val b = response.lifetimeStats
      return RunnerStats(
        horseId = response.brisId ?: 0,
        brisCode = brisCode,
        raceNumber = raceNumber,
        programNumber = programNumber,
        raceDate = response.raceDate ?: String.emptyString(),
        name = b?.horseName ?: String.emptyString(),
        age = b?.age ?: 0,
        color = b?.colorDescription ?: "--",
        damId = b?.damId ?: 0,
        damName = b?.damName ?: String.emptyString(),
        sex = b?.sexDescription ?: "--",
        sire = b?.sire ?: String.emptyString(),
        sireId = b?.sireId ?: 0,
        ownerName = b?.todayOwnerName ?: String.emptyString(),
        trainerName = b?.todayTrainerName ?: String.emptyString(),
        breederName = b?.breederName ?: String.emptyString(),
        wherebred = b?.wherebred ?: String.emptyString(),
        country = b?.country ?: String.emptyString(),
        dsName = b?.dsName
      )
    }

    /**
     * Harness data carries no id, so horseId is -1 and raceDate must come from the caller. Country
     * is always empty, and the dam's sire name goes into dsName.
     */
    fun fromHarness(
      response: HarnessStatsResponse,
      brisCode: String,
      raceNumber: Int, programNumber: String, raceDate: String
    ): RunnerStats {
      return RunnerStats(
        horseId = -1,
        brisCode = brisCode,
        raceNumber = raceNumber,
        programNumber = programNumber,
        raceDate = raceDate,
        name = response.name ?: String.emptyString(),
        age = response.age ?: 0,
        color = response.color ?: "--",
        damId = null,
        damName = response.damName ?: String.emptyString(),
        sex = response.sex ?: "--",
        sire = response.sireName ?: String.emptyString(),
        sireId = null,
        ownerName = response.ownerName ?: String.emptyString(),
        trainerName = response.trainerName ?: String.emptyString(),
        breederName = response.breederName ?: String.emptyString(),
        wherebred = null,
        country = String.emptyString(),
        dsName = response.damSireName
      )
    }

    /**
     * Age, colour, owner, breeder and country are fixed at 0 or empty. Trainer, bestTime, dateBorn
     * (from the whelp date) and kennel show "--" when missing, while name, dam, sex and sire fall
     * back to empty.
     */
    fun fromGreyhound(
      response: GreyhoundDalteriaData,
      brisCode: String,
      raceNumber: Int, programNumber: String, raceDate: String
    ): RunnerStats {
      return RunnerStats(
        horseId = -1,
        brisCode = brisCode,
        raceNumber = raceNumber,
        programNumber = programNumber,
        raceDate = raceDate,
        name = response.runnerName ?: String.emptyString(),
        age = 0,
        color = String.emptyString(),
        damId = null,
        damName = response.damName ?: String.emptyString(),
        sex = response.sex ?: String.emptyString(),
        sire = response.sireName ?: String.emptyString(),
        sireId = null,
        ownerName = String.emptyString(),
        trainerName = response.trainerName ?: "--",
        breederName = String.emptyString(),
        wherebred = null,
        country = String.emptyString(),
        dsName = null,
        bestTime = response.bestTime ?: "--",
        dateBorn = response.whelpDate ?: "--",
        kennel = response.kennelName ?: "--"
      )
    }
  }
}
