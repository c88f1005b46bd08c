/*
 * Binds one runner row of a race program: odds, name with silk or saddle cloth, the section block
 * (basic info, speed, class, pace or angles), wager checkboxes, odds trends and comments. bindAll
 * does a full bind in a fixed order, while the adapter calls single bind methods for partial
 * updates. Optional blocks live in stubs that are inflated on first use and then reused as the
 * holder is recycled. There are two checkbox groups, inline and block. setCheckboxVisibility makes
 * one of them visible, and every checkbox call then goes through activeCheckboxes, which picks a
 * group by its current visibility.
 */
package com.zalrolin.android.features.races.program.race

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.bet.BetModifier
import app.bet.codeOrOne
import coil.imageLoader
import coil.request.ImageRequest
import com.zalrolin.android.R
import com.zalrolin.android.components.RunnerStatView
import com.zalrolin.android.data.enums.ProgramSection
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.features.races.SaddleClothFormatter
import com.zalrolin.android.features.races.program.race.state.RunnersListState
import app.ui.binding.AnglesInfoBinding
import app.ui.binding.CommentsBinding
import app.ui.binding.PostPositionBinding
import app.ui.binding.RunnerInfoBinding
import app.ui.binding.RunnerOddsTrendsBinding
import app.ui.binding.RunnerStatsBinding
import app.ui.binding.RunnerViewHolderBinding
import app.ui.binding.SilkViewBinding
import kotlin.math.roundToInt
import app.network.redirect.VolleyCdiApi
import okhttp3.Headers
import app.racing.OddsTrend
import app.racing.Runner
import app.racing.getAnglesLabels
import app.util.bulletPrefix
import app.util.createSpannable
import app.util.emptyString
import app.util.formatRank
import app.util.orDefault
import app.util.resolveAttributeData
import app.util.toStringOrNull
import app.util.withColoredPrefix
import com.zalrolin.android.components.CheckioBoxViewGroup

class RunnerViewHolder(val view: RunnerViewHolderBinding) :
    RecyclerView.ViewHolder(view.root) {

    private val context get() = view.root.context

    /**
     * Binds over the row root itself, so the basic info and silk views are found in the main
     * layout rather than in a stub.
     */
    private val basicInfoView = RunnerInfoBinding.bind(view.root)
    private val silkView = SilkViewBinding.bind(view.root)
    /**
     * Each stub below is inflated the first time its property is read, and the binding is kept.
     * Because lazy runs once per holder, a stub is inflated only once even when the holder is
     * rebound for another runner.
     */
    private val runnerStatsView by lazy {
        RunnerStatsBinding.bind(
            view.runnerStatsStub.inflate()
        )
    }
    private val oddsTrendsView by lazy { RunnerOddsTrendsBinding.bind(view.oddsTrendsStub.inflate()) }
    private val anglesView by lazy { AnglesInfoBinding.bind(view.runnerAnglesStub.inflate()) }
    private val commentsView by lazy { CommentsBinding.bind(view.commentsStub.inflate()) }
    private val saddleClothView by lazy { PostPositionBinding.bind(view.saddleClothStub.inflate()) }

    private fun bindAngleProfitLine(runner: Runner) {
        // Scratched runners show the scratched label in place of profit-line odds. Reading
        // anglesView here inflates the angles stub even outside the angles section, because
        // bindOdds calls this on every bind.
        anglesView.anglesProfitLine.text = if (runner.liveOdds.isScratch()) {
            context.getString(R.string.runner_item_rank_scratched)
        } else {
            runner.profitlineOdds.toString()
        }
    }

    private fun formatRunStyleData(runner: Runner) {
        val priorRunStyle = runner.stats?.priorRunStyle
        val hasAnyStats = runner.hasAnyStats
        val hasValidStats = runner.hasValidStats
        val isScratched = runner.liveOdds.isScratch()
        // Run style, the fourth stat, shows a dash unless the runner has valid stats and at least
        // one stat. Speed points below are hidden outright without valid stats.
        with(runnerStatsView.runnerStat4TopValue) {
            setScratched(isScratched)
            text = if (!hasValidStats || !hasAnyStats) {
                "-"
            } else {
                priorRunStyle
            }
        }

        val speedPoints = runner.stats?.speedPoints.toStringOrNull()
        runnerStatsView.runnerStat4BottomValue.apply {
            visibility = if (hasValidStats) {
                View.VISIBLE
            } else {
                View.GONE
            }
            if (hasValidStats) {
                setScratched(isScratched)
                // Null or blank speed points fall back to a dash, so the cell is never empty while
                // it is visible.
                text =
                    if (speedPoints.isNullOrBlank()) {
                        "-"
                    } else {
                        speedPoints
                    }
            }

        }
    }

    private fun formatStats(
        runner: Runner,
        statValue: Int?,
        statRank: Int?,
        runnerStat: RunnerStatView,
        runnerRank: TextView
    ) {
        // Shared by all three stat slots. A scratched runner shows the scratched label in both the
        // value and the rank cell, and a missing value shows a dash.
        runnerStat.text =
            if (runner.liveOdds.isScratch()) {
                runnerStat.context.getString(R.string.runner_item_rank_scratched)
            } else {
                statValue?.toString() ?: "-"
            }
        val desiredRange = IntRange(1, 3)
        // Ranks 1 to 3 mark the runner as a stats leader, e.g. rank 2 gives true, while rank 4 or
        // a null rank gives false. This is set even for a scratched runner.
        runnerStat.setStatsLeader(statRank?.let { desiredRange.contains(it) } == true)
        runnerRank.text = if (runner.liveOdds.isScratch()) {
            runnerRank.context.getString(R.string.runner_item_rank_scratched)
        } else {
            // A null rank leaves the rank cell empty rather than showing a dash.
            statRank?.let { formatRank(it) } ?: String.emptyString()
        }
    }

    private fun getCommentsSpan(
        comments: List<String>,
        color: Int,
        symbol: String
    ): CharSequence {
        val stringsBuilder = SpannableStringBuilder()
        // Empty comments are skipped, so a list holding only empty strings yields an empty span,
        // which the setup methods treat as nothing to show.
        comments.forEach {
            if (it.isNotEmpty()) {
                stringsBuilder.append(
                    it.withColoredPrefix(
                        color = color,
                        decorator = symbol
                    )
                )
            }
        }
        return stringsBuilder
    }

    private fun getImageTintList(increased: Float): ColorStateList {
        // Zero counts as an increase, so a missing change, which showOddsTrends replaces with 0F,
        // is tinted colorAction. Only a negative change uses colorChange.
        return if (increased >= 0F) {
            ColorStateList.valueOf(context.resolveAttributeData(R.attr.colorAction))
        } else {
            ColorStateList.valueOf(context.resolveAttributeData(R.attr.colorChange))
        }
    }

    private fun getWeightCorrectionIndices(
        length: Int,
        weightString: String
    ): Pair<Int, Int> {
        // The offset of 2 skips the ", " between name and weight in bindJockeyTrainer's text. E.g.
        // name "Smith, J" (length 8) and "118lbs" give (10, 16). The range covers only the weight,
        // not any "+3" that follows it.
        val weightStart = length + 2
        val weightEnd = weightStart + weightString.length
        return weightStart to weightEnd
    }

    private fun hideOddsTrendsViews() {
        with(oddsTrendsView) {
            // The latest-value cell is reused for the unavailable message, while the three older
            // values and all arrows are hidden.
            oddsTrendsValue4.text = context.getString(R.string.trends_data_unavailable)
            oddsTrendsValue1.visibility = GONE
            oddsTrendsValue2.visibility = GONE
            oddsTrendsValue3.visibility = GONE
            oddsTrendsArrow1.visibility = GONE
            oddsTrendsArrow2.visibility = GONE
            oddsTrendsArrow3.visibility = GONE
        }
    }

    private fun setCheckboxVisibility(betModifier: BetModifier?) {
        // Afterwards exactly one of the two groups is visible, and that decides what
        // activeCheckboxes returns for every later checkbox call.
        val shouldShowInline = RunnersListState.showInLineCheckBoxes(betModifier)
        view.wagerCheckboxesInline.isVisible = shouldShowInline
        view.wagerCheckboxesBlock.isVisible = !shouldShowInline
    }

    private fun setupNegativeComments(commentsSpan: CharSequence) {
        // Title and content are shown together, or both hidden when the span is empty, so a title
        // never stands without text. setupPositiveComments follows the same rule.
        if (commentsSpan.isNotEmpty()) {
            commentsView.negativeCommentsContent.text = commentsSpan
            commentsView.negativeCommentsTitle.isVisible = true
            commentsView.negativeCommentsContent.isVisible = true
        } else {
            commentsView.negativeCommentsTitle.visibility = GONE
            commentsView.negativeCommentsContent.visibility = GONE
        }
    }

    private fun setupOddsTrendsArrows(
        field4: String?,
        field3: String?,
        field2: String?,
        field1: String?,
        change4: Float,
        change3: Float,
        change2: Float
    ) {
        // Each arrow sits between two adjacent trend values and shows only when both are
        // non-blank. Its tint follows the change of the newer of the two, e.g. arrow1, between
        // oldest and older, uses change2. The fields arrive newest first.
        oddsTrendsView.oddsTrendsArrow1.apply {
            isVisible = (!field2.isNullOrBlank() && !field1.isNullOrBlank())
            imageTintList = getImageTintList(change2)
        }
        oddsTrendsView.oddsTrendsArrow2.apply {
            isVisible = (!field2.isNullOrBlank() && !field3.isNullOrBlank())
            imageTintList = getImageTintList(change3)
        }
        oddsTrendsView.oddsTrendsArrow3.apply {
            isVisible = (!field3.isNullOrBlank() && !field4.isNullOrBlank())
            imageTintList = getImageTintList(change4)
        }
    }

    private fun setupOddsViewsVisibility(
        programSection: ProgramSection,
        country: String?,
        trackType: TrackType
    ) {
        // Live odds are always shown. Profit-line odds are removed in the angles section, which
        // shows its own profit line; elsewhere the next call may switch them to INVISIBLE.
        view.liveOdds.visibility = VISIBLE
        view.profitLineOdds.visibility = if (programSection == ProgramSection.ANGLES) GONE else VISIBLE
        updateProfitLineVisibility(country, trackType, programSection)
    }
    private fun setupPositiveComments(commentsSpan: CharSequence) {

        if (commentsSpan.isNotEmpty()) {
            commentsView.positiveCommentsContent.text = commentsSpan
            commentsView.positiveCommentsTitle.isVisible = true
            commentsView.positiveCommentsContent.isVisible = true
        } else {
            commentsView.positiveCommentsTitle.visibility = GONE
            commentsView.positiveCommentsContent.visibility = GONE
        }
    }

    private fun setupSaddleCloth(
        runner: Runner,
        trackType: TrackType
    ) {
        // Saddle cloth and silks exclude each other: this shows the saddle cloth group and hides
        // the silk group, and setupSilksView does the reverse.
        saddleClothView.saddleClothGroup.isVisible = true
        silkView.silkViewGroup.isVisible = false

        SaddleClothFormatter.format(
            runner, trackType, saddleClothView.containerLayout,
            saddleClothView.programNumber, saddleClothView.postPosition
        )
    }

    private fun setupSilksView(
        runner: Runner,
        trackType: TrackType
    ) {
        silkView.silkViewPostPosition.text = context.getString(R.string.runner_item_post_position, runner.postPosition)
        silkView.silkViewGroup.isVisible = true
        with(silkView.silkViewImage) {
            val url = runner.getSilkUrl()
            val imageLoader = context.imageLoader
            // The default silk drawable serves as the placeholder while loading, the image on
            // error and the fallback when the URL is null. The request carries the user-agent
            // header taken from VolleyCdiApi.
            val request = ImageRequest.Builder(context)
                .data(url)
                .target(this)
                .headers(Headers.headersOf("user-agent", VolleyCdiApi.getUserAgent()))
                .crossfade(true)
                .placeholder(R.drawable.ic_default_silk)
                .error(R.drawable.ic_default_silk)
                .fallback(R.drawable.ic_default_silk)
                .build()
            // Loading is asynchronous, and the image is set on this ImageView when the request
            // completes.
            imageLoader.enqueue(request)
        }

        saddleClothView.saddleClothGroup.isVisible = false
        val programNumber = runner.programNumber
        // With silks shown, the program number still appears, formatted into the silk view's own
        // text field.
        SaddleClothFormatter.formatProgramNumber(
            programNumber, runner.bettingInterest, trackType, silkView.silkViewProgramNumber
        )
    }

    private fun setupViewOnClickListeners(hasWagerCheckBoxes: Boolean) {
        // Tapping the basic info area toggles the box only when the active group holds exactly one
        // box; with several boxes the user must tap one. The group is resolved at click time, not
        // at bind time.
        basicInfoView.root.setOnClickListener {
            val checkBoxes = view.activeCheckboxes
            checkBoxes?.apply {
                if (childCount == 1 && hasWagerCheckBoxes) {
                    clickBox(0)
                }
            }
        }
    }

    private fun showOddsTrends(trends: OddsTrend?) {
        val field1 = trends?.oldest
        oddsTrendsView.oddsTrendsValue1.apply {
            isVisible = !field1.isNullOrBlank()
            text = field1
        }
        val field2 = trends?.older
        oddsTrendsView.oddsTrendsValue2.apply {
            isVisible = !field2.isNullOrBlank()
            text = field2
        }
        val field3 = trends?.previous
        oddsTrendsView.oddsTrendsValue3.apply {
            isVisible = !field3.isNullOrBlank()
            text = field3
        }

        val field4 = trends?.current
        oddsTrendsView.oddsTrendsValue4.apply {
            isVisible = !field4.isNullOrBlank()
            text = field4
        }
        // Missing changes default to 0F, which getImageTintList treats as an increase.
        val change2 = trends?.olderChange ?: 0F
        val change3 = trends?.previousChange ?: 0F
        val change4 = trends?.currentChange ?: 0F
        setupOddsTrendsArrows(field4, field3, field2, field1, change4, change3, change2)
    }

    private fun showViewForProgramSection(
        programSection: ProgramSection,
        country: String?,
        trackType: TrackType
    ) {
        // Speed, class and pace share the stats stub. The fourth stat group shows only for speed
        // and pace, matching the run-style data that bindSpeedInfo and bindPaceInfo fill and
        // bindClassInfo does not.
        val showStats = programSection == ProgramSection.SPEED ||
                programSection == ProgramSection.CLASS ||
                programSection == ProgramSection.PACE
        view.runnerStatsStub.isVisible = showStats
        basicInfoView.basicInfoGroup.isVisible = programSection == ProgramSection.BASIC
        // Reading anglesView here inflates the angles stub whatever the section.
        anglesView.container.isVisible = programSection == ProgramSection.ANGLES
        if (showStats) {
            runnerStatsView.runnerStat4Group.isVisible =
                programSection in listOf(ProgramSection.SPEED, ProgramSection.PACE)
        }
        setupOddsViewsVisibility(programSection, country, trackType)
    }

    private fun toggleCheckboxPosition(isScratched: Boolean, betModifier: BetModifier?) {
        val boxes = view.activeCheckboxes
        boxes?.apply {
            // The box count comes from codeOrOne for the modifier. Boxes are enabled only for a
            // runner that is not scratched, and key mode is set for both key and key-box
            // modifiers.
            configure(
                codeOrOne(betModifier),
                !isScratched,
                key = (betModifier is BetModifier.KeyModifier || betModifier is BetModifier.KeyBoxModifier)
            )
        }
    }

    private fun updateProfitLineVisibility(
        country: String?,
        trackType: TrackType,
        programSection: ProgramSection
    ) {
        // In the angles section the profit-line visibility is left as other code set it. Otherwise
        // it shows only for a USA thoroughbred track: a null country or a greyhound track gives
        // INVISIBLE, which keeps the row's layout space.
        if (programSection != ProgramSection.ANGLES) {
            val profitLineVisibility = if (country != "USA" || trackType != TrackType.Thoroughbred) {
                INVISIBLE
            } else {
                VISIBLE
            }
            view.profitLineOdds.visibility = profitLineVisibility
        }
    }

    fun bindAll(
        runner: Runner,
        trackType: TrackType,
        country: String?,
        programSection: ProgramSection,
        showWagerCheckboxes: Boolean,
        betModifier: BetModifier?,
        showOddsTrendsSection: Boolean,
        adgeEnabled: Boolean,
        showCommentsSection: Boolean,
        showSilks: Boolean
    ) {
        // Order matters: bindProgramSection runs after bindOdds, applies section visibility and
        // may override the profit-line visibility that bindOdds set. bindCheckBoxes then makes one
        // checkbox group visible for the calls that use activeCheckboxes.
        bindOdds(runner, country, trackType, programSection)
        bindBasicInfo(runner, trackType, showSilks)
        bindProgramSection(runner, programSection, country, trackType)
        bindCheckBoxes(runner, betModifier, showWagerCheckboxes)
        bindTrends(showOddsTrendsSection, adgeEnabled, runner)
        bindComments(showCommentsSection, runner)
        setupViewOnClickListeners(showWagerCheckboxes)
    }

    fun bindAnglesInfo(runner: Runner) {
        val angles = runner.angles?.getAnglesLabels() ?: emptyList()
        view.run {
            anglesView.run {
                // The no-angles icon shows only for a runner that is not scratched and has no
                // angle labels. A scratched runner shows the info text with the scratched label
                // instead. Labels are string resource ids, shown one per line.
                noAnglesIcon.isVisible = angles.isEmpty() && !runner.liveOdds.isScratch()
                anglesInfo.isVisible = angles.isNotEmpty() || runner.liveOdds.isScratch()
                anglesInfo.text = if (runner.liveOdds.isScratch()) {
                    anglesInfo.context.getString(R.string.runner_item_rank_scratched)
                } else {
                    angles.joinToString("\n") { anglesInfo.resources.getString(it) }
                }
            }
            // In this section the row's own profit-line odds are hidden, and the angles block's
            // profit line is shown instead.
            morningLineOdds.isVisible = true
            profitLineOdds.isVisible = false
            anglesView.anglesProfitLine.isVisible = true
        }
        bindAngleProfitLine(runner)
    }

    fun bindBasicInfo(
        runner: Runner,
        trackType: TrackType,
        showWagerCheckboxes: Boolean,
        betModifier: BetModifier?,
        showSilks: Boolean
    ) {
        // Public variant used for partial updates: it rebinds the name and the silk or saddle
        // cloth, then reapplies the checkbox state.
        bindBasicInfo(runner, trackType, showSilks)
        setCheckBoxesState(runner, showWagerCheckboxes, betModifier)
    }

    fun bindCheckBoxes(
        runner: Runner,
        betModifier: BetModifier?,
        hasWagerCheckBoxes: Boolean,
    ) {
        // Group visibility is set first, because toggleCheckboxPosition and setCheckBoxesState act
        // on whichever group activeCheckboxes returns.
        setCheckboxVisibility(betModifier)
        if (hasWagerCheckBoxes) {
            toggleCheckboxPosition(runner.liveOdds.isScratch(), betModifier)
        }
        setCheckBoxesState(runner, hasWagerCheckBoxes, betModifier)
    }

    fun bindClassInfo(runner: Runner) {
        // Class figures are rounded to whole numbers, e.g. 98.6 shows as 99. They fill the three
        // stat slots in the order prime power, last class, average class.
        val primePower = runner.stats?.primePower?.roundToInt()
        val primePowerRank = runner.stats?.primePowerRank
        formatStats(
            runner,
            primePower,
            primePowerRank,
            runnerStatsView.runnerStat1,
            runnerStatsView.runnerStatRank1
        )

        val classLast = runner.stats?.lastClass?.roundToInt()
        val classLastRank = runner.stats?.lastClassRank
        formatStats(
            runner,
            classLast,
            classLastRank,
            runnerStatsView.runnerStat2,
            runnerStatsView.runnerStatRank2
        )

        val classAverage = runner.stats?.averageClass?.roundToInt()
        val classAverageRank = runner.stats?.averageClassRank
        formatStats(
            runner,
            classAverage,
            classAverageRank,
            runnerStatsView.runnerStat3,
            runnerStatsView.runnerStatRank3
        )
    }

    fun bindComments(
        showCommentsSection: Boolean,
        runner: Runner
    ) {
        // Scratched runners never show comments. The layout is also hidden when both spans are
        // blank, e.g. when every comment is an empty string.
        val showComments = showCommentsSection && !runner.liveOdds.isScratch()
        commentsView.contentLayout.isVisible = showComments
        if (showComments) {
            val positiveSpan =
                getCommentsSpan(runner.positiveComments, Color.GREEN, String.bulletPrefix())
            val negativeSpan = getCommentsSpan(runner.negativeComments, Color.RED, String.bulletPrefix())
            if (positiveSpan.isBlank() && negativeSpan.isBlank()) {
                commentsView.contentLayout.isVisible = false
            } else {
                setupPositiveComments(positiveSpan)
                setupNegativeComments(negativeSpan)
            }
        }
    }

    fun bindEquipmentMedication(runner: Runner) {
        val equipment = runner.equipment
        val medication = runner.medication
        // Four cases: both blank gives empty text, one blank uses the single-item string, and both
        // present use the combined string with medication first.
        basicInfoView.medicationEquipment.text =
            if (equipment.isBlank() && medication.isBlank()) {
                ""
            } else if (equipment.isBlank()) {
                context.getString(R.string.runner_item_medication, medication)
            } else if (medication.isBlank()) {
                context.getString(R.string.runner_item_equipment, equipment)
            } else {
                context.getString(R.string.runner_item_medication_equipment, medication, equipment)
            }
    }

    fun bindGreyhound(runner: Runner) {
        // Greyhound pedigree reuses the jockey and trainer views, in place of bindJockeyTrainer.
        val nameUnknown = context.getString(R.string.missing_value_default)
        basicInfoView.jockey.text =
            context.getString(
                R.string.runner_item_pedigree,
                runner.sire.name.orDefault(nameUnknown),
                runner.dam.name.orDefault(nameUnknown),
            )
        basicInfoView.trainer.text = runner.whelpDate.orDefault(nameUnknown)
    }

    fun bindJockeyTrainer(runner: Runner) {
        val jockey = basicInfoView.jockey
        val colorChange = jockey.context.resolveAttributeData(R.attr.colorChange)
        val spanIndices = mutableListOf<Pair<Int, Int>>()
        // format weight and extra weight
        val weight = runner.weight
        // A weight of 0, or an overweight of 0, counts as absent and adds no text.
        val weightString = if (weight == 0) String.emptyString() else "${weight}lbs"
        val overweight = runner.overweightAmount
        val extraWeightString = if (overweight == 0) String.emptyString() else "+$overweight"
        // create single line string
        val jockeyKey = runner.jockey
        // A changed jockey is shown by fullName; otherwise lastFirst is used.
        val jockeyName = if (runner.isJockeyChange) jockeyKey.fullName else jockeyKey.lastFirst

        // Weight appears only when the jockey name is not blank and the weight is not 0. Even then
        // it needs a weight change with positive overweight, or a weight correction. E.g. "Smith,
        // J" with 118, overweight 3 and a weight change gives "Smith, J, 118lbs +3"; with only a
        // correction it gives "Smith, J, 118lbs".
        val spanned = when {

            (!jockeyName.isNullOrBlank() && weight != 0) -> when {
                overweight > 0 && runner.isWeightChange -> "$jockeyName, $weightString $extraWeightString"
                runner.isWeightCorrection -> "$jockeyName, $weightString"
                else -> jockeyName
            }
            else -> jockeyName
        }

        var jockeyText: CharSequence = spanned
        val jockeyLength = jockeyName.length
        // Plain text is set first. The when below replaces it with a spanned copy only when
        // something must be coloured.
        jockey.text = jockeyText
        // A weight change or correction is coloured only when the text carries the weight.
        val weightFlagged = (runner.isWeightCorrection || runner.isWeightChange) && spanned.length > jockeyLength
        // add indices and spans
        when {
            runner.isJockeyChange -> {
                // A jockey change colours the whole name, plus the weight range when weightFlagged
                // holds.
                spanIndices.add(0 to jockeyLength)
                if (weightFlagged) {
                    spanIndices.add(
                        getWeightCorrectionIndices(jockeyLength, weightString)
                    )
                }
                jockeyText = createSpannable(
                    text = spanned,
                    indices = spanIndices,
                    color = colorChange
                )
            }
            // Without a jockey change, only the weight range is coloured. When neither flag is
            // set, or the text carries no weight, the plain text assigned above stays.
            weightFlagged -> {
                spanIndices.add(
                    getWeightCorrectionIndices(jockeyLength, weightString)
                )
                jockeyText = createSpannable(
                    text = spanned, indices = spanIndices, color = colorChange
                )
            }
        }
        jockey.text = jockeyText
        // The trainer is always shown in lastFirst form.
        basicInfoView.trainer.text = runner.trainer.lastFirst
    }

    fun bindOdds(
        runner: Runner,
        country: String?,
        trackType: TrackType,
        programSection: ProgramSection
    ) {
        // A scratched runner shows the scratched label for live odds and a dash in the profit
        // line. The root view also receives scratched, favourite and isValueBet states.
        val isScratched = runner.liveOdds.isScratch()
        view.apply {
            liveOdds.text =
                if (isScratched) {
                    context.getString(R.string.runner_scratched)
                } else {
                    runner.liveOdds.toString()
                }
            morningLineOdds.text = context.getString(
                R.string.runner_item_morning_line, runner.morningLineOdds.toString()
            )
            profitLineOdds.text = if (isScratched) {
                context.getString(
                    R.string.runner_item_profit_line,
                    context.getString(R.string.dash_symbol)
                )
            } else {
                context.getString(R.string.runner_item_profit_line, runner.profitlineOdds.toString())
            }
            root.setScratched(isScratched)
            root.setFavorite(runner.liveOddsFavorite)
            root.setProfitLineFavorable(runner.isValueBet)
        }
        // Profit-line visibility depends on country, track type and section, not on scratch state.
        updateProfitLineVisibility(country, trackType, programSection)
        val checkBoxes = view.activeCheckboxes
        checkBoxes?.apply {
            // Only the group visible at this moment is affected; its checkboxes are disabled for a
            // scratched runner.
            isEnabled = !isScratched
        }
        // Also keeps the angles block's profit line in step with the odds.
        bindAngleProfitLine(runner)
    }

    fun bindPaceInfo(runner: Runner) {
        // Pace figures are rounded like class figures and fill the three slots as early, mid and
        // late pace. Run style then fills the fourth group.
        val earlyPace = runner.stats?.earlyPace?.roundToInt()
        val earlyPaceRank = runner.stats?.earlyPaceRank
        formatStats(
            runner,
            earlyPace,
            earlyPaceRank,
            runnerStatsView.runnerStat1,
            runnerStatsView.runnerStatRank1
        )

        val midPace = runner.stats?.midPace?.roundToInt()
        val midPaceRank = runner.stats?.midPaceRank
        formatStats(
            runner,
            midPace,
            midPaceRank,
            runnerStatsView.runnerStat2,
            runnerStatsView.runnerStatRank2
        )

        val latePace = runner.stats?.latePace?.roundToInt()
        val latePaceRank = runner.stats?.latePaceRank
        formatStats(
            runner,
            latePace,
            latePaceRank,
            runnerStatsView.runnerStat3,
            runnerStatsView.runnerStatRank3
        )

        formatRunStyleData(runner)
    }

    fun bindProgramSection(
        runner: Runner,
        programSection: ProgramSection,
        country: String?,
        trackType: TrackType
    ) {
        // BASIC and every other section fall to the else branch. It binds equipment and
        // medication, plus jockey and trainer, or pedigree on greyhound tracks.
        when (programSection) {
            ProgramSection.SPEED -> bindSpeedInfo(runner)
            ProgramSection.CLASS -> bindClassInfo(runner)
            ProgramSection.PACE -> bindPaceInfo(runner)
            ProgramSection.ANGLES -> bindAnglesInfo(runner)
            else -> {
                bindEquipmentMedication(runner)
                if (trackType == TrackType.Greyhound) bindGreyhound(runner) else bindJockeyTrainer(runner)
            }
        }
        // Visibility is applied after the bind, so for speed, class, pace and angles the block's
        // views are already inflated when their groups are toggled.
        showViewForProgramSection(programSection, country, trackType)
    }

    fun bindSpeedInfo(runner: Runner) {
        // Speed figures are used as they are, without rounding, in the order average speed,
        // average distance, best speed. Run style fills the fourth group.
        val speedAverage = runner.stats?.averageSpeed
        val speedAverageRank = runner.stats?.averageSpeedRank
        formatStats(
            runner,
            speedAverage,
            speedAverageRank,
            runnerStatsView.runnerStat1,
            runnerStatsView.runnerStatRank1
        )

        val distanceAverage = runner.stats?.averageDistance
        val distanceAverageRank = runner.stats?.averageDistanceRank
        formatStats(
            runner,
            distanceAverage,
            distanceAverageRank,
            runnerStatsView.runnerStat2,
            runnerStatsView.runnerStatRank2
        )

        val speedBest = runner.stats?.bestSpeed
        val speedBestRank = runner.stats?.bestSpeedRank
        formatStats(
            runner,
            speedBest,
            speedBestRank,
            runnerStatsView.runnerStat3,
            runnerStatsView.runnerStatRank3
        )

        formatRunStyleData(runner)
    }

    fun bindTrends(
        showOddsTrendsSection: Boolean,
        adgeEnabled: Boolean,
        runner: Runner
    ) {
        val isScratched = runner.liveOdds.isScratch()
        oddsTrendsView.apply {
            // The trends block is hidden for scratched runners. The live-odds fluctuation marker
            // shows for a nonzero trend direction and is activated for a direction of 1 or more,
            // e.g. -1 leaves it shown but not activated.
            trends.isVisible = showOddsTrendsSection && !isScratched
        }
        view.liveOddsFluctuation.apply {
            isVisible = showOddsTrendsSection && runner.oddsTrendDirection != 0 && !isScratched
            isActivated = runner.oddsTrendDirection >= 1
        }
        if (showOddsTrendsSection) {
            val oddsTrend = runner.oddsTrend
            // With no trend data, or when adgeEnabled is set, the unavailable message replaces the
            // values.
            if (oddsTrend == null || adgeEnabled) {
                hideOddsTrendsViews()
            } else {
                showOddsTrends(oddsTrend)
            }
        }
    }

    fun onCheckboxClicked(callback: (Int, Boolean) -> Unit) {
        // Registers on the group that is active now, so it must come after checkbox visibility is
        // set. The adapter calls it on every bind.
        view.activeCheckboxes?.setOnCheckioBoxChangedListener(callback)
    }

    fun onDalteriaClicked(callback: () -> Unit) {
        // Invokes the callback on any tap of the basic info container; the adapter uses it to
        // report the runner.
        basicInfoView.basicInfoContainer.setOnClickListener {
            callback()
        }
    }

    fun setCheckBoxesState(
        runner: Runner,
        showWagerCheckboxes: Boolean,
        betModifier: BetModifier?
    ) {
        val boxes = view.activeCheckboxes
        // Visibility of the active group follows showWagerCheckboxes. When neither group is
        // visible, nothing is updated.
        boxes?.apply {
            isVisible = showWagerCheckboxes
            val selectedIndices = runner.selectedIndexes
            for (boxIndex in 0 until childCount) {
                val isScratched = runner.liveOdds.isScratch()
                // with a key modifier, the other boxes are disabled once the key box is selected
                val isKeyBoxSelected = (boxIndex != 0 && betModifier is BetModifier.KeyModifier) &&
                        selectedIndices.contains(0)
                // A disabled box is always unchecked even if its index is selected. E.g. with a
                // key modifier and selected indices 0 and 2, box 0 stays checked while box 2 is
                // disabled and unchecked. A scratched runner has every box disabled and unchecked.
                val isBoxEnabled = !isScratched && !isKeyBoxSelected
                val isBoxChecked = isBoxEnabled && selectedIndices.contains(boxIndex)

                setBoxEnabled(boxIndex, isBoxEnabled)
                setBoxChecked(boxIndex, isBoxChecked)
            }
        }
    }

    private fun bindBasicInfo(
        runner: Runner,
        trackType: TrackType,
        showSilks: Boolean,
    ) {
        basicInfoView.runnerName.text = runner.name
        if (showSilks) {
            setupSilksView(runner, trackType)
        } else {
            setupSaddleCloth(runner, trackType)
        }
    }
}

/**
 * Returns the inline group when it is visible, else the block group when that is visible, else
 * null. Callers use ?. and skip checkbox work on null.
 */
val RunnerViewHolderBinding.activeCheckboxes: CheckioBoxViewGroup? get() = if (wagerCheckboxesInline.visibility == View.VISIBLE) {
    wagerCheckboxesInline
} else if (wagerCheckboxesBlock.visibility == View.VISIBLE) {
    wagerCheckboxesBlock
} else {
    null
}
