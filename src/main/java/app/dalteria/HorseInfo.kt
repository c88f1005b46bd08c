/*
 * Builds a HorseInfo from either a dam or a sire statistics response, tagged with the dalteria id,
 * the matching DalteriaType and the caller's race date. Both factories read the shared pedigree
 * fields from the response summary. They substitute String.emptyString() for any field that is
 * missing, including when the summary itself is null. The nullable fields split by source: dam
 * builds fill the race record and leave the dam names null, and sire builds do the reverse.
 */
package app.dalteria

import app.util.emptyString
import com.zalrolin.android.data.enums.dalteria.DalteriaType
import com.zalrolin.android.data.network.models.races.dalteria.DamStatsResponse
import com.zalrolin.android.data.network.models.races.dalteria.SireStatsResponse

/**
 * Pedigree fields for one horse on a dalteria entry. The type field records whether the data
 * came from dam stats or sire stats.
 */
class HorseInfo(
    val dalteriaId: Long,
    val type: DalteriaType,
    val raceDate: String,
    val horseName: String,
    val sireName: String,
    var damName: String?,
    var damSireName: String?,
    val color: String,
    val sexDescription: String,
    val foaling: String,
    val breeder: String,
    val whereBred: String,
    var racePerformance: String?,
    var firstStart: String?
) {
    companion object {
        /**
         * damName and damSireName are passed as null here. racePerformance and firstStart come
         * from the nested dam record, and are null if the summary or that record is missing.
         */
        fun fromDam(dalteriaId: Long, stats: DamStatsResponse, date: String): HorseInfo =
            with (stats.bdsDamSummary) {
                HorseInfo(
                    dalteriaId,
                    DalteriaType.DAM,
                    date,
                    this?.horseName ?: String.emptyString(),
                    this?.sireName ?: String.emptyString(),
                    null,
                    null,
                    this?.color ?: String.emptyString(),
                    this?.sexDescription ?: String.emptyString(),
                    this?.foaling ?: String.emptyString(),
                    this?.breeder ?: String.emptyString(),
                    this?.whereBred ?: String.emptyString(),
                    this?.damRecord?.racePerformance,
                    this?.damRecord?.firstStart
                )
            }

        /**
         * Unlike fromDam, the dam names fall back to String.emptyString() rather than null, while
         * both race record fields are always null.
         */
        fun fromSire(dalteriaId: Long, stats: SireStatsResponse, date: String): HorseInfo =
            with (stats.sireSummary) {
                HorseInfo(
                    dalteriaId,
                    DalteriaType.SIRE,
                    date,
                    this?.horseName ?: String.emptyString(),
                    this?.sireName ?: String.emptyString(),
                    this?.damName ?: String.emptyString(),
                    this?.damSireName ?: String.emptyString(),
                    this?.color ?: String.emptyString(),
                    this?.sexDescription ?: String.emptyString(),
                    this?.foaling ?: String.emptyString(),
                    this?.breeder ?: String.emptyString(),
                    this?.whereBred ?: String.emptyString(),
                    null,
                    null
                )
            }
    }
}
