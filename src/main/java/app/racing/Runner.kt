/*
 * Models one race runner as an immutable record built from two network responses: a base entries
 * model for fixed details and a live entries model for odds, jockey, weight and scratch state. The
 * companion builders pair each base model with its live model by startId and fill every missing
 * value with a default. withLiveData later copies a runner with a fresh live model, and
 * buildRunnersFromAngles copies runners with angle ranks and marks attached. Every update returns
 * a new Runner through copy and never changes an existing one.
 */
package app.racing

import app.network.ServerSettings

import app.util.Odds
import app.util.emptyString
import app.util.toStringOrNull
import com.zalrolin.android.data.network.models.races.AnglesMarkNetworkModel
import com.zalrolin.android.data.network.models.races.AnglesRaceNetworkModel
import com.zalrolin.android.data.network.models.races.EntriesBaseResponse
import com.zalrolin.android.data.network.models.races.EntriesLiveResponse

data class Runner @JvmOverloads constructor(
    val runnerId: Long,
    val raceKey: String,
    val postPosition: Int,
    val programNumber: String,
    val sortableProgramNumber: Float,
    val bettingInterest: Int,
    val morningLineOdds: Odds,
    val yob: String,
    val whelpDate: String,
    val color: String,
    val colorDescription: String,
    val sex: String,
    val whereBred: String,
    val equipment: String,
    val medication: String,
    val trainer: Trainer,
    val sire: Sire,
    val dam: Dam,
    val isCoupled: Boolean,
    val isField: Boolean,
    val stats: RaceStats?,
    val horseId: Long,
    val name: String,
    val jockey: Jockey,
    val isJockeyChange: Boolean,
    val weight: Int,
    val overweightAmount: Int,
    val isWeightChange: Boolean,
    val isWeightCorrection: Boolean,
    val liveOdds: Odds,
    val profitLineOddsRank: Int,
    val profitlineOdds: Odds,
    val oddsRank: Int,
    val oddsTrend: OddsTrend?,
    val scratched: Boolean,
    val liveOddsFavorite: Boolean,
    val morningLineFavorite: Boolean,
    val angles: Angles?,
    val positiveComments: List<String>,
    val negativeComments: List<String>,
    val selectedIndexes: Set<Int> = emptySet(),
    val silkUriPath: String
) {

    /**
     * The base from ServerSettings.host and silkUriPath are joined with plain concatenation and no
     * separator is added. An empty silkUriPath therefore yields just the base.
     */
    fun getSilkUrl(): String {
        val silkBaseUrl = ServerSettings.host("https://www.silks.example")
        return silkBaseUrl + silkUriPath
    }

    // A runner is a value bet when its live odds are at least its profitline odds.
    val isValueBet: Boolean
        get() = !scratched && profitlineOdds.decimalValue() > 0f && liveOdds >= profitlineOdds

    /**
     * Gives -1 when the trend movement is negative, 1 when it is zero or positive, and 0 when
     * there is no trend. For example, a movement of -0.5 gives -1 and a movement of 0 gives 1.
     */
    val oddsTrendDirection: Int
        get() {
            val oddsTrendMovement = oddsTrend?.movement()
            return if (oddsTrendMovement == null) {
                0
            } else if (oddsTrendMovement.toFloat() < 0f) -1 else 1
        }

    /**
     * Needs a stats object whose priorRunStyle is neither null, blank nor the literal "NA". A null
     * stats object makes this false.
     */
    val hasValidStats: Boolean
        get() = !stats?.priorRunStyle.isNullOrBlank() && stats?.priorRunStyle != "NA"

    /**
     * Also true when the run style fails the check in hasValidStats but speedPoints is present.
     */
    val hasAnyStats: Boolean
        get() = hasValidStats || (stats?.speedPoints != null)

    /**
     * Merges a newer live snapshot into this runner. Base details, angles and comments carry over
     * unchanged through copy. Ids, names and jockey parts keep their old values when the live
     * value is null. Boolean flags reset to false when absent, weights reset to 0, oddsRank resets
     * to 99 and profitLineOddsRank resets to 0.
     */
    fun withLiveData(liveModel: EntriesLiveResponse): Runner {
        val newScratched = liveModel.isScratched == true
        // Scratching overrides any odds the live model sends. Otherwise blank live odds keep the
        // previous liveOdds rather than wiping them.
        val newLiveOdds = if (newScratched) {
            Odds("SCR")
        } else {
            if (liveModel.liveOdds.isNullOrBlank()) {
                liveOdds
            } else {
                Odds(liveModel.liveOdds)
            }
        }
        // profitlineOdds is always rebuilt from the live model with no fallback, so isValueBet
        // follows the newest profitline value.
        return copy(
            stats = stats?.applyLiveModel(liveModel),
            horseId = liveModel.entryId ?: horseId,
            name = liveModel.name ?: name,
            jockey = Jockey(
                liveModel.jockeyId ?: jockey.id,
                liveModel.jockeyFirstName ?: jockey.firstName,
                liveModel.jockeyMiddleName ?: jockey.middleName,
                liveModel.jockeyLastName ?: jockey.lastName,
                liveModel.jockeyName ?: jockey.lastFirst
            ),
            isJockeyChange = liveModel.isJockeyChange == true,
            weight = liveModel.weight ?: 0,
            overweightAmount = liveModel.overweightAmount ?: 0,
            isWeightChange = liveModel.isWeightChange == true,
            isWeightCorrection = liveModel.isWeightCorrection == true,
            liveOdds = newLiveOdds,
            profitLineOddsRank = liveModel.profitlineOddsSortOrder ?: 0,
            profitlineOdds = Odds(liveModel.profitlineOdds),
            oddsRank = liveModel.oddsRank ?: 99,
            oddsTrend = OddsTrend.convertOddsTrend(liveModel),
            scratched = liveModel.isScratched == true,
            liveOddsFavorite = liveModel.isLiveOddsFavorite == true,
            morningLineFavorite = liveModel.isMorningLineFavorite == true
        )
    }

    companion object {

        /**
         * Builds a runner from one matched base and live pair. Missing positions and program
         * numbers default to 99, missing ids default to 0, horseId defaults to -1 and missing text
         * defaults to the emptyString helper. angles stays null until buildRunnersFromAngles runs.
         */
        fun buildRunnerFromEntries(
            baseModel: EntriesBaseResponse,
            liveModel: EntriesLiveResponse,
            raceKey: String
        ): Runner {
            val newScratched = liveModel.isScratched == true
            // Unlike withLiveData, a blank live price falls back to the base model's morning line
            // odds, because there is no earlier runner to keep odds from.
            val newLiveOdds = if (newScratched) {
                Odds("SCR")
            } else {
                val liveOddsTemp =
                    if (liveModel.liveOdds.isNullOrBlank()) {
                        baseModel.morningLineOdds
                    } else {
                        liveModel.liveOdds
                    }
                Odds(liveOddsTemp)
            }
            // Blank and null comments are dropped, so ["Good", "", null] becomes ["Good"]. A null
            // list becomes an empty list.
            val commentsPositive = baseModel.commentsPositive?.mapNotNull { if (it.isNullOrBlank()) null else it }.orEmpty()
            val commentsNegative = baseModel.commentsNegative?.mapNotNull { if (it.isNullOrBlank()) null else it }.orEmpty()
            // Stats start from the base model and then take the live model's values through
            // applyLiveModel.
            return Runner(
                runnerId = baseModel.startId ?: 0L,
                raceKey = raceKey,
                postPosition = baseModel.postPosition ?: 99,
                programNumber = baseModel.programNumber ?: "99",
                sortableProgramNumber = baseModel.sortableProgramNumber ?: 99f,
                bettingInterest = baseModel.bettingInterest ?: 99,
                morningLineOdds = Odds(baseModel.morningLineOdds),
                yob = baseModel.yob ?: String.emptyString(),
                whelpDate = baseModel.whelpDate ?: String.emptyString(),
                color = baseModel.color ?: String.emptyString(),
                colorDescription = baseModel.colorDescription ?: String.emptyString(),
                sex = baseModel.sex ?: String.emptyString(),
                whereBred = baseModel.whereBred ?: String.emptyString(),
                equipment = baseModel.equipment ?: String.emptyString(),
                medication = baseModel.medication ?: String.emptyString(),
                trainer = Trainer(
                    baseModel.trainerId ?: 0L,
                    baseModel.trainerFirstName ?: String.emptyString(),
                    baseModel.trainerMiddleName ?: String.emptyString(),
                    baseModel.trainerLastName ?: String.emptyString(),
                    baseModel.trainerName ?: String.emptyString(),
                ),
                sire = Sire(
                    baseModel.sireId ?: 0L,
                    baseModel.sireName ?: String.emptyString(),
                ),
                dam = Dam(
                    baseModel.damId ?: 0L,
                    baseModel.damName ?: String.emptyString(),
                ),
                isCoupled = baseModel.isCoupled == true,
                isField = baseModel.isField == true,
                stats = RaceStats.fromEntry(baseModel).applyLiveModel(liveModel),
                horseId = liveModel.entryId ?: -1L,
                name = liveModel.name ?: String.emptyString(),
                jockey = Jockey(
                    liveModel.jockeyId ?: 0L,
                    liveModel.jockeyFirstName ?: String.emptyString(),
                    liveModel.jockeyMiddleName ?: String.emptyString(),
                    liveModel.jockeyLastName ?: String.emptyString(),
                    liveModel.jockeyName ?: String.emptyString()
                ),
                isJockeyChange = liveModel.isJockeyChange == true,
                weight = liveModel.weight ?: 0,
                overweightAmount = liveModel.overweightAmount ?: 0,
                isWeightChange = liveModel.isWeightChange == true,
                isWeightCorrection = liveModel.isWeightCorrection == true,
                liveOdds = newLiveOdds,
                profitLineOddsRank = liveModel.profitlineOddsSortOrder ?: 0,
                profitlineOdds = Odds(liveModel.profitlineOdds),
                oddsRank = liveModel.oddsRank ?: 99,
                oddsTrend = OddsTrend.convertOddsTrend(liveModel),
                scratched = liveModel.isScratched == true,
                // Falls back to the morning line favorite when no live favorite flag is sent.
                liveOddsFavorite = liveModel.isLiveOddsFavorite
                    ?: (liveModel.isMorningLineFavorite ?: false),
                morningLineFavorite = liveModel.isMorningLineFavorite == true,
                angles = null,
                positiveComments = commentsPositive,
                negativeComments = commentsNegative,
                silkUriPath = toStringOrNull(baseModel.silkUriPath) ?: String.emptyString()
            )
        }


        /**
         * Returns copies of the given runners in the same order, each with a fresh Angles value.
         * The input list is left unchanged.
         */
        fun buildRunnersFromAngles(
            anglesResponse: AnglesRaceNetworkModel,
            runners: List<Runner>
        ): List<Runner> {
            // Keys are trimmed program numbers. If two picks share a key, associateBy keeps the
            // last one.
            val topThreeMap = anglesResponse.topThreePicks.associateBy {
                it.programNumber.trim()
            }
            val topClassMap = anglesResponse.topClassPicks.associateBy {
                it.programNumber.trim()
            }
            val topPaceMap = anglesResponse.topPacePicks.associateBy {
                it.programNumber.trim()
            }
            val topSpeedMap = anglesResponse.topSpeedPicks.associateBy {
                it.programNumber.trim()
            }
            // A mark with a null program number is keyed under null and is never matched below,
            // because runner program numbers are non-null.
            val marksMap = anglesResponse.anglesMarks.associateBy { it.programNumber?.trim() }
            return runners.map {
                // A runner whose live odds report a scratch gets -1 for every rank and no marks,
                // so its angle count is 0.
                val angles = if (it.liveOdds.isScratch()) {
                    buildAngles(-1, -1, -1, -1, null)
                } else {
                    // A rank of -1 means the runner is not among those picks.
                    buildAngles(
                        topThreeMap[it.programNumber]?.sortOrder ?: -1,
                        topClassMap[it.programNumber]?.sortOrder ?: -1,
                        topPaceMap[it.programNumber]?.sortOrder ?: -1,
                        topSpeedMap[it.programNumber]?.sortOrder ?: -1,
                        marksMap[it.programNumber]
                    )
                }

                it.copy(
                    angles = angles
                )
            }
        }

        /**
         * Turns the four ranks and the optional marks model into one Angles value. A null marks
         * model leaves every flag false.
         */
        private fun buildAngles(
            topThreeRank: Int,
            topClassRank: Int,
            topPaceRank: Int,
            topSpeedRank: Int,
            anglesMarkNetworkModel: AnglesMarkNetworkModel?
        ): Angles {
            // count is the number of true marks, from 0 to 10. For example, a model with only
            // bestBet and hotJockey set gives 2. A false or null flag adds nothing.
            var totalAngles = 0
            if (anglesMarkNetworkModel?.hotTrainerJockeyCombo == true) totalAngles++
            if (anglesMarkNetworkModel?.exitKey == true) totalAngles++
            if (anglesMarkNetworkModel?.bestBet == true) totalAngles++
            if (anglesMarkNetworkModel?.topPick == true) totalAngles++
            if (anglesMarkNetworkModel?.hotJockey == true) totalAngles++
            if (anglesMarkNetworkModel?.hotTrainer == true) totalAngles++
            if (anglesMarkNetworkModel?.clocker == true) totalAngles++
            if (anglesMarkNetworkModel?.trainerAngle == true) totalAngles++
            if (anglesMarkNetworkModel?.bestDistance == true) totalAngles++
            if (anglesMarkNetworkModel?.horseForCourse == true) totalAngles++
            return Angles(
                topSpeedRank = topSpeedRank,
                topPaceRank = topPaceRank,
                topThreeRank = topThreeRank,
                topClassRank = topClassRank,
                hotJockeyTrainer = anglesMarkNetworkModel?.hotTrainerJockeyCombo == true,
                exitKey = anglesMarkNetworkModel?.exitKey == true,
                bestBet = anglesMarkNetworkModel?.bestBet == true,
                topPick = anglesMarkNetworkModel?.topPick == true,
                hotJockey = anglesMarkNetworkModel?.hotJockey == true,
                hotTrainer = anglesMarkNetworkModel?.hotTrainer == true,
                clocker = anglesMarkNetworkModel?.clocker == true,
                trainerAngle = anglesMarkNetworkModel?.trainerAngle == true,
                bestDistance = anglesMarkNetworkModel?.bestDistance == true,
                horseForCourse = anglesMarkNetworkModel?.horseForCourse == true,
                count = totalAngles
            )
        }

        /**
         * Builds runners in the order of baseModels. Each base model is paired with the first live
         * model that has the same startId.
         */
        fun buildRunnersFromEntries(
            baseModels: List<EntriesBaseResponse>,
            liveModels: List<EntriesLiveResponse>,
            raceKey: String
        ): List<Runner> {
            val runners = mutableListOf<Runner>()

            for (baseModel in baseModels) {
                runners.add(
                    buildRunnerFromEntries(
                        baseModel = baseModel,
                        liveModel = liveModels.firstOrNull { it.startId == baseModel.startId } ?: continue,
                        raceKey = raceKey
                    )
                    ?: continue
                )
            }
            return runners
        }
    }

}
