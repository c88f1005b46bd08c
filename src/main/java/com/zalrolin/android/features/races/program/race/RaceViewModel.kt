/*
 * Drives the race program screen: it loads a race by key, keeps it as the base race, and spreads
 * derived state across separate flows for program views, wager bar, runner list, bet builder,
 * wager submission, race conditions, angles and results. Collectors started in init wait on the
 * base race or on the wager repository's wager flow, so little appears until onViewInitialized has
 * loaded a race. The visible race can sit at an offset from the base race when a multi-race leg is
 * picked, and runner picks are mapped between that offset and wager positions. User actions mostly
 * go to the wager repository, whose wager flow comes back through collectWager into the UI state.
 * The two pollers are built lazily from the base race, so they must not be touched before it is
 * set.
 */
package com.zalrolin.android.features.races.program.race

import analytics.AnalyticsEvent
import analytics.EventManager
import android.location.Location
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bet.BasicBet
import app.bet.BetModifier
import app.bet.BetType
import app.bet.ModifiedBet
import app.bet.MultiRaceBet
import app.bet.SelectedRunner
import app.bet.Wager
import app.bet.WagerResult
import app.bet.codeOrOne
import app.bet.getPositions
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.BetTypes
import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.data.enums.ProgramSection
import com.zalrolin.android.data.enums.SortOrder
import com.zalrolin.android.data.enums.TrackRaceStatus
import com.zalrolin.android.data.enums.WagerErrors
import com.zalrolin.android.data.repositories.TrackRepository
import com.zalrolin.android.features.UIState
import com.zalrolin.android.features.races.program.race.state.AngleItem
import com.zalrolin.android.features.races.program.race.state.AngleTypes
import com.zalrolin.android.features.races.program.race.state.AnglesState
import com.zalrolin.android.features.races.program.race.state.BetBuilderState
import com.zalrolin.android.features.races.program.race.state.CheckBoxHeader
import com.zalrolin.android.features.races.program.race.state.ColumnNames
import com.zalrolin.android.features.races.program.race.state.ProgramViewsState
import com.zalrolin.android.features.races.program.race.state.ResultsState
import com.zalrolin.android.features.races.program.race.state.RunnerColumn
import com.zalrolin.android.features.races.program.race.state.RunnersListState
import com.zalrolin.android.features.races.program.race.state.WagerBarState
import com.zalrolin.android.features.races.program.race.state.removeSelection
import com.zalrolin.android.features.races.program.race.state.setSelection
import com.zalrolin.android.utilities.LifecyclePoller
import app.datastore.DataStoreManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import app.racing.Race
import app.racing.RaceConditions
import app.racing.Runner
import app.racing.RunnerColumn2
import app.racing.collectNotesAt
import app.racing.collectRunnerNotes
import app.racing.resetRunners
import app.wellezo.FeatureToggleRepository
import app.wellezo.FundingRepository
import app.wellezo.UserRepository
import app.wellezo.WagerRepository
import app.util.emptyString
import app.util.getAmountInPennies
import wager.WagerType

/**
 * Repositories and the event manager are internal rather than private, so other code in the module
 * that is handed this view model can reach them.
 */
class RaceViewModel(
    internal val trackRepo: TrackRepository,
    internal val wagerRepo: WagerRepository,
    internal val userRepo: UserRepository,
    internal val fundingRepo: FundingRepository,
    internal val eventManager: EventManager,
    private val dataStoreManager: DataStoreManager,
    private val featureToggleRepo: FeatureToggleRepository
) : ViewModel() {

    /**
     * Built on first access from whatever base race is set at that moment; reaching it while the
     * base race is null throws. That is why onViewInitialized sets the base race before
     * registering. Because lazy caches the result, a later change of base race does not rebuild
     * the poller.
     */
    private val entriesPoller: LifecyclePoller by lazy {
        val race = baseRaceStateFlow.value
            ?: throw IllegalStateException("Race not loaded. Can't create entries poller.")
        // Each runner update from polling goes to the wager repository for the race captured when
        // the poller was built.
        trackRepo.runnerUpdatesPoller(race, RaceViewModelEntriesPoller(this, race))
    }

    /**
     * Same rule as the entries poller: first access needs a loaded base race, and that race stays
     * bound to the poller from then on.
     */
    private val resultsPoller: LifecyclePoller by lazy {
        val race = baseRaceStateFlow.value
            ?: throw IllegalStateException("Race not loaded. Can't create results poller.")
        trackRepo.raceResultsPoller(race, RaceViewModelResultsPoller(this))
    }

    /**
     * State flow containing only the race data that is set by the view. Should not be changed
     * otherwise
     */
    private val baseRaceStateFlow = MutableStateFlow<Race?>(null)

    /**
     * The ui state of the visible race. This may be a race offset from the base race
     * if a leg of a multi race wager was selected
     */
    private val visibleRaceStateFlow = MutableStateFlow(UIState<Race>(loading = true))

    /**
     * State flow containing the state of what is visible in the race program ui.
     */
    internal val _programViewsState = MutableStateFlow(ProgramViewsState())
    /**
     * Read-only view for the UI; only code in this module writes the mutable flow behind it.
     */
    val programViewsState = _programViewsState.asStateFlow()

    /**
     * State flow containing the state of what is displayed in the wager bar ui.
     */
    internal val _wagerBarState = MutableStateFlow(WagerBarState())
    val wagerBarState = _wagerBarState.asStateFlow()

    /**
     * State flow containing the runners data to show in the list ui.
     */
    internal val _runnersListState = MutableStateFlow(RunnersListState())
    val runnersListState = _runnersListState.asStateFlow()

    /**
     * State flow containing the bet builder ui state.
     */
    internal val _betBuilderState = MutableStateFlow(BetBuilderState())
    val betBuilderState = _betBuilderState.asStateFlow()

    /**
     * State flow containing submit wager ui state.
     */
    internal val _wagerSubmitState = MutableStateFlow(WagerSubmitState())
    val wagerSubmitState = _wagerSubmitState.asStateFlow()

    /**
     * State flow containing race conditions data from the track repository.
     */
    private val _raceConditionsState = MutableStateFlow<RaceConditions?>(null)
    val raceConditionsState = _raceConditionsState.asStateFlow()

    /**
     * State flow containing the ui state of angles.
     */
    internal val _anglesState = MutableStateFlow(AnglesState())
    val anglesState = _anglesState.asStateFlow()

    /**
     * State flow containing the ui state of results.
     */
    internal val _resultsState = MutableStateFlow(ResultsState())
    val resultsState = _resultsState.asStateFlow()

    /**
     * Each collector gets its own coroutine because each one suspends in collect for as long as
     * the scope lives. Put in one launch, only the first would ever run. They all start before any
     * race is loaded and wait on the base race or the wager flow.
     */
    init {
        viewModelScope.launch {
            collectRaceConditions()
        }
        viewModelScope.launch {
            collectRunners()
        }
        viewModelScope.launch {
            collectWager()
        }
        viewModelScope.launch {
            collectAngles()
        }
        // Launches its own two coroutines, so it is called directly and not inside a launch.
        collectToggleButtonsState()
    }

    /**
     * Sets the view's data source.
     * @param raceKey A representation of the race
     * @param lifecycleOwner The owner of the view
     * @param programSection The program section to display when the view is created.
     */
    fun onViewInitialized(
        raceKey: String,
        lifecycleOwner: LifecycleOwner,
        programSection: ProgramSection
    ): Flow<UIState<Race>> {
        // Loading runs in the view model scope while the visible race flow is returned at once,
        // still in its loading state. Race data reaches that flow later through
        // updateVisibleRaceState, which is called, for example, from onRaceActive or
        // onWagerTypeSelected.
        viewModelScope.launch {
            try {
                val raceIdentifier = loadRace(raceKey)
                // Setting the base race releases the collectors waiting on it. It must come before
                // the pollers below are touched, since their lazy builders throw on a null base
                // race.
                baseRaceStateFlow.value = raceIdentifier
                resultsPoller.registerPollingState(lifecycleOwner)
                entriesPoller.registerPollingState(lifecycleOwner)

                // Once race conditions have made the program views visible, the section already
                // chosen wins over the one requested here.
                val section =
                    if (_programViewsState.value.isVisible) _programViewsState.value.selectedProgramView
                    else programSection
                _programViewsState.value = _programViewsState.value.copy(selectedProgramView = section)
                val wagerTypes = wagerRepo.getBetTypesForRace(
                    raceIdentifier.track,
                    raceIdentifier.trackType,
                    raceIdentifier.race,
                    raceIdentifier.raceDate
                )
                // An empty bet type list forces wagering off. When bet types exist, the flag
                // already held in the wager bar state is kept, so this step can never turn
                // wagering on.
                val wageringEnabled =
                    if (wagerTypes.isNotEmpty()) _wagerBarState.value.isWageringEnabled else false
                _wagerBarState.value = _wagerBarState.value.copy(
                    isWageringEnabled = wageringEnabled,
                    wagerTypes = wagerTypes
                )
                _runnersListState.value = _runnersListState.value.copy(
                    isWageringEnabled = wageringEnabled,
                    trackLocation = raceIdentifier.country,
                    selectedSection = section
                )
            } catch (ex: Exception) {
                // Any failure ends loading with the error. This includes a missing race or no
                // runners from loadRace, and failures in the pollers or the bet type lookup. Steps
                // after the failing one are skipped, so the pollers or section state may be left
                // only partly set.
                visibleRaceStateFlow.value = visibleRaceStateFlow.value.copy(loading = false, error = ex)
            }
        }
        return visibleRaceStateFlow
    }

    private suspend fun collectRaceConditions() {
        // Only the first non-null base race is used because of take(1), so the conditions stream
        // stays bound to that race even if the base race changes later. distinctUntilChanged drops
        // repeated equal conditions.
        baseRaceStateFlow.filterNotNull().take(1).flatMapLatest { race ->
            trackRepo.observeRunnerFlow(race.raceKey)
        }.filterNotNull().distinctUntilChanged().collect { raceConditions ->
            _raceConditionsState.value = raceConditions

            // Reset the visible race, the wager and the angle selection once the race is no longer open
            if (raceConditions.raceStatus != TrackRaceStatus.OPEN) {
                // Offset 0 brings the visible race back to the base race and drops any multi-race
                // leg view.
                updateVisibleRaceState(0)
                // The amount is reset only when the bet builder is showing and a wager matching
                // this race exists.
                if (_betBuilderState.value.isVisible && currentWager != null) {
                    wagerRepo.resetWagerAmount()
                }
                if (_anglesState.value.selectedItem != null) {
                    _anglesState.value = _anglesState.value.removeSelection()
                }
            }
            // Determine data to show
            val isVisible = when (raceConditions.raceStatus) {
                // OFFICIAL and CANCELED hide the race; every other status keeps it visible.
                TrackRaceStatus.OFFICIAL, TrackRaceStatus.CANCELED -> false
                else -> true
            }
            // isResult is always the negation of isVisible above.
            val isResult = raceConditions.raceStatus == TrackRaceStatus.OFFICIAL ||
                    raceConditions.raceStatus == TrackRaceStatus.CANCELED

            // A finished race forces the Results section. Otherwise the current selection is kept,
            // so the user's choice survives repeated condition updates.
            val selectedView =
                if (isResult) ProgramSection.RESULTS
                else _programViewsState.value.selectedProgramView
            // Example: with hasDalteriaData and results, the list is RESULTS, BASIC, SPEED, CLASS,
            // PACE, ANGLES. With neither, it is only BASIC.
            val availableViews = getProgramViews(raceConditions.hasDalteriaData, isResult)

            // isCommentsEnabled reads _raceConditionsState, which was written at the top of this
            // block, so it sees the new hasDalteriaData value.
            val showComments = isCommentsEnabled(selectedView)
            _programViewsState.value = _programViewsState.value.copy(
                isVisible = true,
                showTrends = isTrendsEnabled(selectedView),
                showComments = showComments,
                programViewList = availableViews,
                selectedProgramView = selectedView
            )

            // This can only turn wagering off, never on. It stays on only if it was already on and
            // the status is OPEN.
            val isWageringEnabled =
                _wagerBarState.value.isWageringEnabled && raceConditions.raceStatus == TrackRaceStatus.OPEN
            _wagerBarState.value = _wagerBarState.value.copy(
                isRaceActive = isVisible,
                isWageringEnabled = isWageringEnabled
            )
            // showTrendsData and showCommentsData read the program views state written just above,
            // so that write must come first. hideOddsTrendsLine is true only for a race that is
            // not the current one, is not OFFICIAL and is showing trends.
            _runnersListState.value = _runnersListState.value.copy(
                isWageringEnabled = isWageringEnabled,
                trackLocation = raceConditions.country,
                showSilks = FeatureToggles.JOCKEY_SILKS.enabled && raceConditions.hasSilks,
                isVisible = !isResult,
                showTrends = showTrendsData,
                showComments = showCommentsData,
                hideOddsTrendsLine = !raceConditions.isCurrentRace &&
                        raceConditions.raceStatus != TrackRaceStatus.OFFICIAL && showTrendsData
            )

            if (_resultsState.value.isVisible != isResult) {
                _resultsState.value = resultsState.value.copy(isVisible = isResult)
            }

            // Enum comparison uses declaration order, so entries polling runs for every status
            // declared before OFFICIAL. Results polling runs only for OFFICIAL or CANCELED. The
            // base race was already non-null when this stream started, so the lazy builders find
            // it set.
            entriesPoller.pollingEnabled = raceConditions.raceStatus < TrackRaceStatus.OFFICIAL
            resultsPoller.pollingEnabled = isResult
        }
    }

    private suspend fun collectRunners() {
        // Re-runs when the visible race changes, or when the section or sort info changes. The
        // combine lambda passes only the race through, and sort info is read again inside
        // flatMapLatest. flatMapLatest cancels the previous runner query, so only the latest race
        // and order feed the list.
        combine(
            visibleRaceStateFlow.map { it.data }.filterNotNull(),
            _runnersListState.map { it.selectedSection to it.sortInfo }.distinctUntilChanged()
        ) { race, _ -> race }
            .flatMapLatest { race ->
                val sortInfo = _runnersListState.value.sortInfo
                // getSortField turns the abstract column into a concrete field for the section
                // selected at this moment.
                trackRepo.observeSortedRunners(
                    race,
                    getSortField(sortInfo.sortColumn),
                    sortInfo.sortOrder
                )
            }
            .distinctUntilChanged()
            .collect { runners ->
                val updatedRunners = setRunnerSelections(
                    runners,
                    currentWager
                )
                // currentWager is read fresh here. It is null when no wager exists or the wager
                // belongs to another race. In that case setRunnerSelections resets the picks and
                // the header checkbox list is empty.
                val headerCheckboxes =
                    currentWager?.let { getHeaderCheckboxes(updatedRunners, it) }
                        ?: emptyList()

                // Only headers and runners change; sort info and section stay as they are, so this
                // write does not restart the query above.
                _runnersListState.value = _runnersListState.value.copy(
                    checkBoxHeaders = headerCheckboxes,
                    runners = updatedRunners
                )
            }
    }

    private suspend fun collectWager() {
        // A wager becomes null unless the base race's own status is OPEN and the wager matches
        // that race. Downstream code then treats it as having no wager. The status here comes from
        // the Race object, not from the live race conditions.
        combine(baseRaceStateFlow, wagerRepo.wagerFlow) { race: Race?, wager: Wager? ->
            if (race?.raceStatus == TrackRaceStatus.OPEN) checkWager(race, wager) else null
        }
            .distinctUntilChanged()
            .collect { wager: Wager? ->
                // Cancel angle selection
                if (wager != null && _anglesState.value.selectedItem != null) {
                    // A non-null wager clears any angle selection. A null wager leaves the
                    // selection in place.
                    _anglesState.value = _anglesState.value.removeSelection()
                }
                // The wager bar, bet builder and submit button follow the wager.
                RaceViewModelWagerCollector(this@RaceViewModel).emit(wager)
                // Uses the runner list already held instead of querying again. collectRunners
                // handles new runner lists, and this block handles wager changes on the current
                // list.
                val runners = _runnersListState.value.runners
                val headerCheckboxes =
                    if (wager == null) emptyList() else getHeaderCheckboxes(runners, wager)
                // Selections are recomputed on every wager emission. A null wager therefore clears
                // all picks and all header checkboxes.
                _runnersListState.value = _runnersListState.value.copy(
                    checkBoxHeaders = headerCheckboxes,
                    runners = setRunnerSelections(runners, wager)
                )
            }
    }

    private suspend fun collectAngles() {
        // flatMapLatest starts a fresh angles flow for each new base race and cancels the old one.
        // Each emission replaces the whole angles state.
        baseRaceStateFlow.filterNotNull().flatMapLatest { race ->
            flow { CollectAnglesFlatMapLatest(this@RaceViewModel)(this, race) }
        }.distinctUntilChanged().collect { anglesState ->
            _anglesState.value = anglesState
        }
    }

    private fun collectToggleButtonsState() {
        viewModelScope.launch {
            // Each stored preference change updates the program views flag first. The runner list
            // flag is then derived from it, because showTrendsData reads the program views state.
            dataStoreManager.selectTrendsFlow.distinctUntilChanged().collect { selectTrends ->
                _programViewsState.value = _programViewsState.value.copy(selectTrends = selectTrends)
                _runnersListState.value = _runnersListState.value.copy(showTrends = showTrendsData)
            }
        }
        viewModelScope.launch {
            // Same order as trends: the stored comments choice goes into program views, then
            // showCommentsData is read from there.
            dataStoreManager.selectCommentsFlow.distinctUntilChanged().collect { selectComments ->
                _programViewsState.value = _programViewsState.value.copy(selectComments = selectComments)
                _runnersListState.value = _runnersListState.value.copy(showComments = showCommentsData)
            }
        }
    }

    /**
     * Column 1 field for each section. Sections not listed, such as BASIC and RESULTS, use
     * RunnerColumn2's default.
     */
    private fun getColumn1SortField(): RunnerColumn2 =
        when (runnersListState.value.selectedSection) {
            ProgramSection.CLASS -> RunnerColumn2.CLASS_PP
            ProgramSection.PACE -> RunnerColumn2.PACE_E1
            ProgramSection.SPEED -> RunnerColumn2.SPEED_AVG
            ProgramSection.ANGLES -> RunnerColumn2.PROFIT_LINE
            else -> RunnerColumn2.defaultColumn()
        }

    /**
     * Column 2 field for each section. For ANGLES it sorts by ANGLES, while column 1 under ANGLES
     * sorts by PROFIT_LINE.
     */
    private fun getColumn2SortField(): RunnerColumn2 =
        when (runnersListState.value.selectedSection) {
            ProgramSection.CLASS -> RunnerColumn2.CLASS_LAST
            ProgramSection.PACE -> RunnerColumn2.PACE_E2
            ProgramSection.SPEED -> RunnerColumn2.SPEED_DIST
            ProgramSection.ANGLES -> RunnerColumn2.ANGLES
            else -> RunnerColumn2.defaultColumn()
        }

    /**
     * Column 3 has no ANGLES entry, so ANGLES falls to the default. This matches
     * onProgramViewSelected, which shows column 3 only for CLASS, PACE and SPEED.
     */
    private fun getColumn3SortField(): RunnerColumn2 =
        when (runnersListState.value.selectedSection) {
            ProgramSection.CLASS -> RunnerColumn2.CLASS_AVG
            ProgramSection.PACE -> RunnerColumn2.PACE_LATE
            ProgramSection.SPEED -> RunnerColumn2.SPEED_BEST
            else -> RunnerColumn2.defaultColumn()
        }

    /**
     * Only PACE and SPEED give column 4 a field, RUN_STYLE for both. These are the two sections in
     * which column 4 is shown.
     */
    private fun getColumn4SortField(): RunnerColumn2 =
        when (runnersListState.value.selectedSection) {
            ProgramSection.PACE -> RunnerColumn2.RUN_STYLE
            ProgramSection.SPEED -> RunnerColumn2.RUN_STYLE
            else -> RunnerColumn2.defaultColumn()
        }

    /**
     * Example: with SPEED selected, Col3 maps to SPEED_BEST. With BASIC selected, Col3 maps to the
     * default column.
     */
    private fun getSortField(sortColumn: RunnerListColumns): RunnerColumn2 =
        when (sortColumn) {
            RunnerListColumns.ProgramNumber -> RunnerColumn2.PROGRAM_NUMBER
            RunnerListColumns.Odds -> RunnerColumn2.ODDS
            RunnerListColumns.Col1 -> getColumn1SortField()
            RunnerListColumns.Col2 -> getColumn2SortField()
            RunnerListColumns.Col3 -> getColumn3SortField()
            RunnerListColumns.Col4 -> getColumn4SortField()
        }

    /**
     * Keeps the current sort only if its field is among the new section's sortable fields;
     * otherwise it falls back to SortInfo.default. The stored field was resolved under the old
     * section. For example, a Col1 sort under SPEED holds SPEED_AVG and survives a switch to CLASS
     * only if CLASS lists SPEED_AVG.
     */
    private fun getSortInfo(section: ProgramSection): SortInfo {
        val sortInfo = runnersListState.value.sortInfo
        return if (section.sortableFields.contains(sortInfo.sortField)) {
            sortInfo
        } else {
            SortInfo.default
        }
    }

    /**
     * Needs a section other than Results, race conditions reporting hasDalteriaData, and the
     * COMMENTS toggle. Null race conditions count as false.
     */
    internal fun isCommentsEnabled(section: ProgramSection): Boolean =
        section != ProgramSection.RESULTS &&
                _raceConditionsState.value?.hasDalteriaData == true &&
                FeatureToggles.COMMENTS.enabled

    /**
     * A runner can be picked at a position unless it is scratched or already picked there.
     * With the key modifier, a runner picked at the first position can't be picked at any other.
     */
    private fun isRunnerSelectable(runner: Runner, position: Int, modifier: BetModifier?): Boolean =
        !runner.scratched && !runner.selectedIndexes.contains(position) &&
                (position == 0 || modifier !is BetModifier.KeyModifier || !runner.selectedIndexes.contains(0))

    /**
     * Unlike comments, trends do not depend on race conditions.
     */
    internal fun isTrendsEnabled(section: ProgramSection): Boolean =
        section != ProgramSection.RESULTS && FeatureToggles.SHOW_TRENDS.enabled

    private suspend fun loadAngles(
        runners: List<Runner>?,
        race: Race
    ) {
        // A null runner list skips loading angles without any error.
        if (runners == null) {
            return
        }
        // The key is rebuilt from the race's track, track type, number and date instead of being
        // read from race.raceKey.
        val raceKey = Race.buildRaceKey(race.track, race.trackType, race.race, race.raceDate)
        trackRepo.loadAngles(runners, race.track, race.race, race.raceDate, raceKey)
    }

    private suspend fun loadRace(
        raceKey: String
    ): Race {
        // Throws on a missing race or on a null or empty runner list. Both callers,
        // onViewInitialized and updateVisibleRaceState, catch the exception and turn it into an
        // error state.
        val race = trackRepo.loadRaceByKey(raceKey) ?: throw Exception("Race not found.")
        val runners = trackRepo.loadRunnersForRace(race, true)
        if (runners.isNullOrEmpty()) {
            throw Exception("No runners found.")
        }
        // Angles are loaded before the race is returned, so callers only publish the race after
        // both loads have finished.
        loadAngles(runners, race)
        return race
    }

    /**
     * Maps wager picks onto each runner's selectedIndexes. The result is a new list of copies with
     * fresh index sets.
     */
    internal fun setRunnerSelections(runners: List<Runner>, wager: Wager?): List<Runner> {
        if (wager == null) {
            // With no wager, every runner's selections are reset.
            return runners.resetRunners()
        }
        return runners.map { runner ->
            val positions = wager.selectedRunners.getPositions(runner.bettingInterest)
            // For multi-race bets each position is a leg. A runner is marked at index 0 only when
            // it is picked in the leg on screen. For example, with visibleRaceOffset 1, a pick at
            // position 2 marks index 0.
            val selectedIndexes = if (wager is MultiRaceBet) {
                if (positions.contains(wagerBarState.value.visibleRaceOffset + 1)) {
                    listOf(0)
                } else {
                    listOf()
                }
            } else {
                // Single-race positions are 1-based while indexes are 0-based. For example,
                // positions 1 and 3 give indexes 0 and 2.
                positions.map { it - 1 }
            }

            runner.copy(selectedIndexes = selectedIndexes.toMutableSet())
        }
    }

    /**
     * Builds one header per selectable position, and codeOrOne on the modifier gives how many
     * there are.
     */
    internal fun getHeaderCheckboxes(runners: List<Runner>, wager: Wager): List<CheckBoxHeader> {
        val boxes = arrayListOf<CheckBoxHeader>()
        val modifier = (wager as? ModifiedBet)?.modifier

        // Holds the runners that are not scratched, despite the variable name.
        val scratches = runners.filter { !it.scratched }

        val runnerCount = codeOrOne(modifier)
        for (index in 0 until runnerCount) {
            val selectableRunner = scratches.filter { isRunnerSelectable(it, index, modifier) }

            // A header is disabled only when at least one unscratched runner exists and none of
            // them can still be picked at this index. A field where every runner is scratched
            // leaves the header enabled.
            val disabledAll = scratches.isNotEmpty() && selectableRunner.isEmpty()
            // The first header is hidden for key and key-box modifiers. Every later header is
            // visible.
            val visible =
                index != 0 || (modifier !is BetModifier.KeyModifier && modifier !is BetModifier.KeyBoxModifier)
            boxes.add(CheckBoxHeader(visible, disabledAll))
        }

        return boxes
    }

    private fun getProgramViews(hasDalteriaData: Boolean, hasResults: Boolean): List<ProgramSection> {
        val views = mutableListOf<ProgramSection>()
        if (hasDalteriaData) {
            views.addAll(
                listOf(
                    ProgramSection.BASIC,
                    ProgramSection.SPEED,
                    ProgramSection.CLASS,
                    ProgramSection.PACE,
                    ProgramSection.ANGLES
                )
            )
        } else {
            views.add(ProgramSection.BASIC)
        }
        if (hasResults) {
            // Results, when present, always go to the front of the list.
            views.add(0, ProgramSection.RESULTS)
        }
        return views
    }

    /**
     * Check if a wager is valid and return it, otherwise return null
     * @param race A race
     * @param wager The wager to validate
     * @return Returns the wager if valid, otherwise null
     */
    private fun checkWager(race: Race?, wager: Wager?): Wager? {
        if (wager == null) {
            return null
        }
        // A wager for another track, track type or race number counts as no wager. Race date is
        // not among the fields checked.
        if (race == null || !wager.matches(race.track, race.trackType, race.race)) {
            return null
        }
        return wager
    }

    /**
     * The current wager state in the view model
     */
    internal val currentWager: Wager?
        get() {
            // Computed on every read and never cached, so two reads can differ if the base race or
            // the repository's wager changes in between.
            return checkWager(baseRaceStateFlow.value, wagerRepo.wagerFlow.value)
        }

    /**
     * Trends show only when the section allows them and the stored preference selects them.
     */
    internal val showTrendsData
        get() = _programViewsState.value.showTrends && _programViewsState.value.selectTrends

    internal val showCommentsData
        get() = _programViewsState.value.showComments && _programViewsState.value.selectComments

    internal fun toAngleItem(type: AngleTypes, runners: List<Runner>, isSelected: Boolean): AngleItem {
        // Example: runners with betting interests 3, 5 and 3 give picks "3-5-3".
        var picks = runners.joinToString("-") { runner -> runner.bettingInterest.toString() }
        if (picks == String.emptyString()) {
            picks = "-"
        }
        // Duplicates are removed in order of first appearance, so 3, 5, 3 gives bettingInterests
        // [3, 5].
        val bettingInterests = runners.map { it.bettingInterest }.toMutableSet().toList()
        return AngleItem(type, picks, bettingInterests, isSelected)
    }

    /**
     * Toggle all selected runners for a modifier position
     * @param position The slider position that selected all runners
     * @param isChecked Flag if all runners are selected or not
     */
    fun onAllRunnersSelectionChanged(position: Int, isChecked: Boolean) {
        eventManager.log("Toggled all runners: $isChecked")
        // Wager positions are 1-based and count across legs. For example, slider position 0 at
        // visible offset 2 becomes wager position 3.
        val wagerPosition = this.wagerBarState.value.visibleRaceOffset + position + 1

        val runners = _runnersListState.value.runners

        // Nothing happens when there is no matching wager.
        currentWager?.let { wager ->
            if (isChecked) {
                val modifier = (wager as? ModifiedBet)?.modifier

                // Only runners selectable at the slider position are added, each with notes from
                // collectRunnerNotes. The check uses the slider position, not the wager position.
                val selectedRunners = runners.mapNotNull { runner ->
                    if (isRunnerSelectable(runner, position, modifier)) {
                        SelectedRunner(
                            runner.bettingInterest,
                            wagerPosition,
                            runners.collectRunnerNotes(runner, false)
                        )
                    } else null
                }
                wagerRepo.addRunners(selectedRunners)
            } else {
                // Unchecking removes every runner at that wager position.
                wagerRepo.removeRunnerByNumber(wagerPosition)
            }
        }
    }

    /**
     * Select an angle and start an exacta box wager with its runners. Wagering must be enabled.
     */
    fun onAngleClick(type: AngleTypes) {
        val runners = _runnersListState.value.runners
        // Needs runners and wagering enabled. Otherwise the click is ignored and no angle is
        // selected.
        if (runners.isEmpty() || !_runnersListState.value.isWageringEnabled) return

        _anglesState.value = _anglesState.value.setSelection(type)
        // If setSelection leaves no selected item, no wager is made.
        val angleItem = _anglesState.value.selectedItem ?: return

        viewModelScope.launch {
            val race = baseRaceStateFlow.value ?: return@launch
            // Needs an EXACTA bet type with a box modifier for this race. Without either, the
            // angle stays selected and no wager is created.
            val wagerAndModifier =
                _wagerBarState.value.wagerTypes.firstOrNull { it.betTypeCode == BetTypes.EXACTA } ?: return@launch
            val modifier = wagerAndModifier.modifiers.firstOrNull { it is BetModifier.BoxModifier } ?: return@launch
            // Every pick goes in at wager position 1. An interest whose entries are all scratched
            // is dropped.
            val selectedRunners = angleItem.bettingInterests.mapNotNull { interest ->
                val entries = runners.filter { runner -> runner.bettingInterest == interest && !runner.scratched }
                if (entries.isNotEmpty()) {
                    SelectedRunner(
                        interest,
                        1,
                        entries.collectNotesAt(interest, false)
                    )
                } else {
                    null
                }
            }
            // The new wager reaches the UI through the wager flow and collectWager, not through
            // this call.
            wagerRepo.createWager(
                race.track,
                race.trackType,
                race.race,
                wagerAndModifier,
                modifier,
                null,
                selectedRunners
            )
        }
    }

    fun onAngleHelperDialogClose() {
        if (_anglesState.value.showHelperDialog) {
            _anglesState.value = _anglesState.value.copy(showHelperDialog = false)
        }
    }

    fun onAngleHelperIconClick() {
        if (!_anglesState.value.showHelperDialog) {
            _anglesState.value = _anglesState.value.copy(showHelperDialog = true)
        }
    }

    /**
     * Update a wager with the current amount
     * @param amount The bet amount
     */
    fun onBetAmountChanged(amount: String) {
        if (currentWager != null) {
            // Ignored when there is no matching wager.
            wagerRepo.setWagerAmount(amount.getAmountInPennies(0))
        }
    }

    /**
     * Update a wager with the selected modifier.
     * @param modifier The modifier
     */
    fun onModifierSelected(modifier: BetModifier) {
        val wager = currentWager
        // Only modified bets take a modifier, and an unchanged modifier is not sent again.
        if (wager != null && wager is ModifiedBet && wager.modifier != modifier) {
            wagerRepo.setWagerModifier(modifier)
        }
    }

    /**
     * Set the currently displayed race
     * @param position The race offset relative to the base race
     */
    fun onMultiRaceLegSelected(position: Int) {
        // The offset is added to the base race's number. For example, offset 2 on race 5 shows
        // race 7.
        updateVisibleRaceState(position)
    }

    /**
     * Validates and submits the current wager, provides an update on the wager submit state
     * or wager error
     * @param locationUpdates The location flow
     */
    fun onPlaceWager(locationUpdates: Flow<Location>) {
        val wager = currentWager
        // Both early exits set a failure result directly, without starting a trace or showing
        // loading.
        if (wager == null) {
            _wagerSubmitState.value = _wagerSubmitState.value.copy(
                loading = false,
                submitResult = WagerResult.Failure(WagerErrors.GENERIC_ERROR)
            )
            return
        }

        if (!userRepo.hasToken()) {
            _wagerSubmitState.value = _wagerSubmitState.value.copy(
                loading = false,
                submitResult = WagerResult.Failure(WagerErrors.UNAUTHORIZED)
            )
            return
        }

        // A trace named Wager is started here and tagged below. RaceViewModelOnPlaceWager then
        // receives the wager and this view model.
        eventManager.startTrace("Wager")

        eventManager.putTraceAttribute("Wager", "WagerType", wager.betType.betTypeCode.displayName)
        if (wager is ModifiedBet) {
            eventManager.putTraceAttribute("Wager", "Modifier", wager.modifier.name)
        }

        // Loading is shown and any old result cleared synchronously, before the coroutine starts,
        // so the UI never pairs an old result with the new submission.
        _wagerSubmitState.value = _wagerSubmitState.value.copy(loading = true, submitResult = null)
        viewModelScope.launch {
            // The wager captured above is what gets submitted, even if currentWager changes
            // afterwards.
            RaceViewModelOnPlaceWager(wager, this@RaceViewModel, locationUpdates).run()
        }
    }

    /**
     * Sets the displayed program views
     * @param selection The program view to show
     */
    fun onProgramViewSelected(selection: ProgramSection) {
        // Reselecting the section already shown does nothing.
        if (selection != _programViewsState.value.selectedProgramView) {
            _resultsState.value =
                resultsState.value.copy(isVisible = selection == ProgramSection.RESULTS)

            _programViewsState.value = _programViewsState.value.copy(
                showTrends = isTrendsEnabled(selection),
                showComments = isCommentsEnabled(selection),
                selectedProgramView = selection
            )
            _anglesState.value = _anglesState.value.copy(isVisible = selection == ProgramSection.ANGLES)
            // Sections with no entry in raceStatsHeaders fall back to a ColumnNames built only
            // from the runner info string. Its other components take ColumnNames' defaults.
            val (column1Res, column2Res, column3Res, column4Res) = RunnerColumn.raceStatsHeaders[selection]
                ?: ColumnNames(
                    R.string.fragment_runner_info
                )
            val showAnglesData = selection == ProgramSection.ANGLES
            val isStats =
                selection == ProgramSection.CLASS || selection == ProgramSection.PACE || selection == ProgramSection.SPEED
            val isSpeedOrPace = selection == ProgramSection.SPEED || selection == ProgramSection.PACE
            val isStatsAndAngles = isStats || showAnglesData

            // Column flags by section: columns 1 and 2 turn their flags on for CLASS, PACE, SPEED
            // and ANGLES, column 3 for CLASS, PACE and SPEED, and column 4 for PACE and SPEED.
            // Column 1's last flag is always true. getSortInfo runs against the old state before
            // selectedSection changes, and the new section or sort makes collectRunners query
            // again.
            _runnersListState.value = _runnersListState.value.copy(
                selectedSection = selection,
                sortInfo = getSortInfo(selection),
                column1 = RunnerColumn(column1Res, isStatsAndAngles, true),
                column2 = RunnerColumn(column2Res, isStatsAndAngles, isStatsAndAngles),
                column3 = RunnerColumn(column3Res, isStats, isStats),
                column4 = RunnerColumn(column4Res, isSpeedOrPace, isSpeedOrPace),
                isVisible = selection != ProgramSection.RESULTS,
                showTrends = showTrendsData,
                showComments = showCommentsData
            )
        }
    }

    /**
     * Automatically selects a bet type when a race is active
     */
    fun onRaceActive() {
        viewModelScope.launch {
            // Waits for the base race, so calling this before loading finishes is allowed.
            val race = baseRaceStateFlow.filterNotNull().first()
            if (currentWager == null) {
                val wagerTypes =
                    wagerRepo.getBetTypesForRace(race.track, race.trackType, race.race, race.raceDate)
                // Prefers the bet type used last, then the race's first bet type. If the race has
                // none, it only resets the visible race. onWagerTypeSelected returns Unit, which
                // is non-null, so a found type ends the elvis chain.
                val previousWagerType = wagerRepo.getBetTypeAndModifier().first
                wagerTypes.find { it.betTypeCode == previousWagerType }?.let { betType: BetType ->
                    onWagerTypeSelected(betType)
                } ?: wagerTypes.firstOrNull()?.let {
                    onWagerTypeSelected(it)
                } ?: updateVisibleRaceState(0)
            }
        }
    }

    /**
     * Reset the amount in the wager
     */
    fun onResetWager() {
        // Nothing happens when there is no matching wager.
        currentWager?.let { wagerRepo.resetWagerAmount() }
    }

    /**
     * Set a sort option and runners ordering
     * @param column The runner column to sort by
     */
    fun onRunnerColumnClicked(column: RunnerListColumns) {
        // In BASIC, column 1 cannot be sorted, so the click is ignored.
        if (column == RunnerListColumns.Col1 && runnersListState.value.selectedSection == ProgramSection.BASIC) {
            return
        }

        // A new column starts in ascending order, with its field resolved for the current section.
        // Clicking the same column again flips ASC to DESC, and any other order goes back to ASC.
        if (column != runnersListState.value.sortInfo.sortColumn) {
            _runnersListState.value = _runnersListState.value.copy(
                sortInfo = SortInfo(
                    sortColumn = column,
                    sortField = getSortField(column),
                    sortOrder = SortOrder.ASC
                )
            )
        } else {
            val sortOrder = when (runnersListState.value.sortInfo.sortOrder) {
                SortOrder.ASC -> SortOrder.DESC
                else -> SortOrder.ASC
            }
            val sortInfo = runnersListState.value.sortInfo.copy(sortOrder = sortOrder)
            _runnersListState.value = _runnersListState.value.copy(sortInfo = sortInfo)
        }
    }

    /**
     * Update a selected runner for a wager selection or remove a runner if deselected
     * @param runner The runner that changed
     * @param isSelected Flag indicating whether the runner is selected
     * @param position The slider position that the runner should be tracked at
     * @param coupledEntries The entries coupled with the runner
     */
    fun onRunnerSelectionChanged(
        runner: Runner,
        isSelected: Boolean,
        position: Int,
        coupledEntries: List<String>
    ) {
        // Same offset arithmetic as in onAllRunnersSelectionChanged: the slider position is
        // 0-based and local to the visible leg.
        val wagerPosition: Int = wagerBarState.value.visibleRaceOffset + position + 1
        // Ignored when there is no matching wager.
        if (currentWager != null) {
            if (isSelected) {
                wagerRepo.selectRunner(
                    SelectedRunner(
                        runner.bettingInterest,
                        wagerPosition,
                        coupledEntries
                    )
                )
            } else {
                wagerRepo.removeRunner(runner, wagerPosition)
            }
        }
    }

    /**
     * Toggles the stored comments selection
     */
    fun onToggleComments() {
        viewModelScope.launch {
            val selectComments = !_programViewsState.value.selectComments
            // Only the stored preference is written here. The UI flag changes when
            // selectCommentsFlow emits the value back through collectToggleButtonsState.
            dataStoreManager.setSelectComments(selectComments)
        }
    }

    /**
     * Toggles the stored trends selection
     */
    fun onToggleTrends() {
        viewModelScope.launch {
            val selectTrends = !_programViewsState.value.selectTrends
            // As with comments, the trends flag reaches the UI only when selectTrendsFlow emits
            // the stored value.
            dataStoreManager.setSelectTrends(selectTrends)
        }
    }

    /**
     * Reset the ui state for wager results to empty
     */
    fun onWagerResultDisplayed() {
        // The result is read before it is cleared so it can still decide the follow-up steps.
        val submitResult = _wagerSubmitState.value.submitResult

        _wagerSubmitState.value = _wagerSubmitState.value.copy(loading = false, submitResult = null)

        // A success clears the amount. A CLOSED_RACE failure also turns wagering off in the wager
        // bar, but not in the runner list state.
        if (submitResult is WagerResult.Success) {
            wagerRepo.resetWagerAmount()
        }

        if (submitResult is WagerResult.Failure && submitResult.error == WagerErrors.CLOSED_RACE) {
            _wagerBarState.value = _wagerBarState.value.copy(isWageringEnabled = false)
            wagerRepo.resetWagerAmount()
        }
    }

    /**
     * Select a bet type for the current race
     * @param selectedWagerType The bet type to select
     */
    fun onWagerTypeSelected(selectedWagerType: BetType) {
        // The visible race is always reset to the base race first, even when the bet type is
        // unchanged.
        updateVisibleRaceState(0)

        val previousWager = currentWager
        val race = baseRaceStateFlow.value ?: return
        // Picking the same bet type code keeps the current wager as it is.
        if (previousWager?.betType?.betTypeCode != selectedWagerType.betTypeCode) {
            // Runner picks carry over only from a basic bet to another basic bet type; every other
            // switch starts empty.
            val legs =
                if (previousWager is BasicBet && selectedWagerType.betTypeCode.wagerType == WagerType.BASIC) {
                    previousWager.selectedRunners
                } else emptyList()

            val previousModifier = wagerRepo.getBetTypeAndModifier().second

            // Keep the previous modifier if the new bet type supports it
            val updatedModifier = if (selectedWagerType.betTypeCode.wagerType == WagerType.EXOTIC) {
                // If no modifier shares the previous modifier's code, the first one offered is
                // used, or null if the type offers none. Non-exotic types always get a null
                // modifier.
                if (selectedWagerType.modifiers.any { it.code == previousModifier?.code }) {
                    previousModifier
                } else {
                    selectedWagerType.modifiers.firstOrNull()
                }
            } else null
            wagerRepo.createWager(
                race.track,
                race.trackType,
                race.race,
                selectedWagerType,
                updatedModifier,
                selectedRunners = legs
            )
        }
    }

    /**
     * Runs in a coroutine, and the throw for a missing base race happens inside that coroutine.
     * Nothing changes when the visible race already has the target number. For example, base race
     * 4 with position 2 loads race 6 from its built key.
     */
    private fun updateVisibleRaceState(position: Int) {
        viewModelScope.launch {
            val race =
                baseRaceStateFlow.value
                    ?: throw IllegalStateException("Could not set visible race. Base race not loaded.")

            val currentValue = visibleRaceStateFlow.value.data
            val raceNumber = race.race + position

            if (currentValue == null || currentValue.race != raceNumber) {
                // The offset is stored before the race loads, so wager positions and
                // setRunnerSelections use the new leg at once.
                _wagerBarState.value = _wagerBarState.value.copy(visibleRaceOffset = position)

                if (position == 0) {
                    visibleRaceStateFlow.value =
                        visibleRaceStateFlow.value.copy(loading = false, data = race, error = null)
                } else {
                    try {
                        // Data is cleared while loading. collectRunners filters out null data, so
                        // it keeps the previous runner list until the new race arrives.
                        visibleRaceStateFlow.value = visibleRaceStateFlow.value.copy(
                            loading = true,
                            data = null
                        )
                        val raceKey = Race.buildRaceKey(race.track, race.trackType, raceNumber, race.raceDate)
                        val newRace = loadRace(raceKey)

                        visibleRaceStateFlow.value = visibleRaceStateFlow.value.copy(
                            loading = false,
                            data = newRace
                        )
                    } catch (ex: Exception) {
                        // On failure the stored offset stays at the new position even though no
                        // race is shown.
                        visibleRaceStateFlow.value =
                            visibleRaceStateFlow.value.copy(loading = false, data = null, error = ex)
                    }
                }
            }
        }
    }

    /**
     * Logs only when a matching wager exists. The given position is passed through unchanged,
     * along with the selected program view.
     */
    internal fun trackBetAdded(position: String) {
        currentWager?.let {
            eventManager.trackEvent(
                AnalyticsEvent.BetAddedEvent(
                    it.betAmount,
                    it.track,
                    position,
                    programViewsState.value.selectedProgramView,
                    it.betType.betTypeCode,
                    it.raceNumber,
                    it.trackType.name
                )
            )
        }
    }
}
