/*
 * Shows one race's program screen: a race conditions bar, a runners or results list with sortable
 * column headers, pick cards for angles, a wagering tab bar and a bet builder bottom sheet, and
 * turns the outcome of a placed wager into a result sheet. Setup in onViewCreated first installs
 * listeners and adapters, then starts the view model with the race key and program section from
 * the navigation arguments, and only then subscribes to the view model's state flows. Each flow is
 * observed through LiveData tied to the view lifecycle and drives one update method that copies
 * its state into the views. Most taps are forwarded to the view model, while runner taps and
 * wager-result actions navigate directly. The runners and results adapters share one RecyclerView
 * and are swapped in by whichever state is visible.
 */
package com.zalrolin.android.features.races.program.race

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.card.MaterialCardView
import com.zalrolin.android.R
import com.zalrolin.android.components.WageringTabsView
import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.data.enums.ProgramSection
import com.zalrolin.android.data.enums.SortOrder
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.enums.WagerErrors
import app.racing.RaceConditions
import app.racing.Runner
import com.zalrolin.android.features.LocationProvider
import com.zalrolin.android.features.login.LoginActivity
import com.zalrolin.android.features.races.program.ProgramFragmentDirections
import com.zalrolin.android.features.races.program.race.state.AngleItem
import com.zalrolin.android.features.races.program.race.state.AnglesState
import com.zalrolin.android.features.races.program.race.state.BetBuilderState
import com.zalrolin.android.features.races.program.race.state.ProgramViewsState
import com.zalrolin.android.features.races.program.race.state.ResultsState
import com.zalrolin.android.features.races.program.race.state.RunnersListState
import com.zalrolin.android.features.races.program.race.state.WagerBarState
import app.ui.binding.RaceFragmentBinding
import app.util.dp
import app.util.empty
import app.util.formatCurrency
import app.util.isWholeNumber
import app.util.navigateBack
import app.util.setBold
import kotlinx.coroutines.flow.filterNotNull
import app.bet.BetModifier
import app.bet.BetType
import app.bet.WagerResult

class RaceFragment : Hilt_RaceFragment<RaceFragmentBinding>() {

    companion object {
        /**
         * Packs the generated arguments into the fragment's arguments bundle, which is where the
         * navArgs delegate reads them from, so an instance built here sees the same raceKey,
         * raceNumber, trackType and programSection as one reached by navigation.
         */
        fun createInstance(args: RaceFragmentArgs): RaceFragment {
            return RaceFragment().apply {
                arguments = args.toBundle()
            }
        }
    }

    /**
     * Scoped to this fragment, so the view model survives configuration changes but not removal of
     * the fragment; every state flow read below and every forwarded action goes through it.
     */
    private val viewModel: RaceViewModel by viewModels()
    private val navArgs: RaceFragmentArgs by navArgs()

    /**
     * Created with the fragment and kept across view recreations; updateResults swaps it into the
     * same RecyclerView that otherwise shows runners.
     */
    private var resultsAdapter = ResultsAdapter()

    /**
     * Lazy because it reads navArgs, and the arguments bundle isn't set yet while the fragment is
     * being constructed; first use is in initRunnersList during onViewCreated. Runner taps
     * navigate from this fragment, while checkbox toggles go to the view model.
     */
    private val runnersListAdapter by lazy {
        RunnersListAdapter(
            trackType = navArgs.trackType,
            onRunnerClicked = this::onRunnerClicked,
            onRunnerSelectionToggled = viewModel::onRunnerSelectionChanged
        )
    }

    /**
     * Resolved on first use rather than at attach time, so a host activity lacking
     * LocationProvider fails with an IllegalStateException only when a wager is submitted or a
     * location action button on a result sheet is tapped.
     */
    private val locationProvider: LocationProvider by lazy {
        (activity as? LocationProvider)
            ?: throw IllegalStateException("Activities showing a RaceFragment must implement the LocationProvider interface")
    }

    /**
     * A getter rather than a stored value, so it always reflects the adapter currently set on the
     * dropdown, and it can be null before onViewCreated installs one.
     */
    private val programViewAdapter
        get() = views.programViewDropdown.listAdapter

    /**
     * Passes false for attachToParent because a fragment's view is added to its container by the
     * fragment manager, so attaching here would add it twice.
     */
    override fun inflate(inflater: LayoutInflater, parent: ViewGroup?): RaceFragmentBinding {
        return RaceFragmentBinding.inflate(inflater, parent, false)
    }

    private fun initBetBuilder() {
        // Starts collapsed; updateBetBuilder later sets the peek height and expands or collapses
        // the sheet as the bet builder state changes visibility.
        val behavior = BottomSheetBehavior.from(views.betBuilderContainer.root)
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Keeps the main content clear of the sheet by padding its bottom with what the
                // sheet covers: the peek height when collapsed, the sheet's full height when
                // expanded, and no padding in any other state. For example a 40dp peek height
                // gives 40dp of bottom padding while collapsed.
                views.raceMainContent.setPadding(0, 0, 0, when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> behavior.peekHeight
                    BottomSheetBehavior.STATE_EXPANDED -> bottomSheet.height
                    else -> 0
                })
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        })
        views.betBuilderContainer.runnersList.isSelected = true

        val betAmountsSpinner = views.betBuilderContainer.baseAmount
        betAmountsSpinner.setAdapter(BetAmountsListAdapter())
        // The spinner hands back the shown item, which updateBetBuilder fills with
        // currency-formatted strings, so the view model receives the formatted text rather than a
        // number.
        betAmountsSpinner.setOnItemSelectedListener { item, _ ->
            viewModel.onBetAmountChanged(item.toString())
        }

        views.betBuilderContainer.closeButton.setOnClickListener {
            viewModel.onResetWager()
        }

        // Location is requested at tap time with a message for denied permission, and whatever the
        // provider returns is passed along with the wager request.
        views.betBuilderContainer.submitWager.setOnClickListener {
            val location = locationProvider
                .requestLocationUpdates(R.string.location_permission_denied)
                
            viewModel.onPlaceWager(location)
        }
    }

    private fun initRunnersList() {
        // The vertical layout manager is set once here; later only the adapter is swapped between
        // runners and results.
        views.runnersRecycler.apply {
            adapter = runnersListAdapter
            layoutManager = LinearLayoutManager(views.runnersRecycler.context, LinearLayoutManager.VERTICAL, false)
        }
        // Each sortable column has a label view and a Carrot view, and both forward the same
        // column, so tapping either has the same effect. The view model decides the new sort
        // column and order, which comes back through runnersListState.
        views.runnersListHeader.runnerNumberCarrot.setOnClickListener {
            viewModel.onRunnerColumnClicked(RunnerListColumns.ProgramNumber)
        }
        views.runnersListHeader.runnerNumberSort.setOnClickListener {
            viewModel.onRunnerColumnClicked(RunnerListColumns.ProgramNumber)
        }
        views.runnersListHeader.runnerOddsSort.setOnClickListener {
            viewModel.onRunnerColumnClicked(RunnerListColumns.Odds)
        }
        views.runnersListHeader.runnerOddsCarrot.setOnClickListener {
            viewModel.onRunnerColumnClicked(RunnerListColumns.Odds)
        }
        views.runnersListHeader.runnerCol1Text.setOnClickListener {
            viewModel.onRunnerColumnClicked(RunnerListColumns.Col1)
        }
        views.runnersListHeader.runnerCol1Carrot.setOnClickListener {
            viewModel.onRunnerColumnClicked(RunnerListColumns.Col1)
        }
        views.runnersListHeader.runnerCol2Text.setOnClickListener {
            viewModel.onRunnerColumnClicked(RunnerListColumns.Col2)
        }
        views.runnersListHeader.runnerCol2Carrot.setOnClickListener {
            viewModel.onRunnerColumnClicked(RunnerListColumns.Col2)
        }
        views.runnersListHeader.runnerCol3Text.setOnClickListener {
            viewModel.onRunnerColumnClicked(RunnerListColumns.Col3)
        }
        views.runnersListHeader.runnerCol3Carrot.setOnClickListener {
            viewModel.onRunnerColumnClicked(RunnerListColumns.Col3)
        }
        views.runnersListHeader.runnerCol4Text.setOnClickListener {
            viewModel.onRunnerColumnClicked(RunnerListColumns.Col4)
        }
        views.runnersListHeader.runnerCol4Carrot.setOnClickListener {
            viewModel.onRunnerColumnClicked(RunnerListColumns.Col4)
        }
    }

    private fun onRaceLoaded() {
        // All observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and are added again for a new view. Null conditions are filtered out so the bar is only
        // updated once conditions exist.
        viewModel.raceConditionsState.filterNotNull().asLiveData()
            .observe(viewLifecycleOwner) { state ->
                updateRaceConditionsBar(state)
            }
        viewModel.programViewsState.asLiveData()
            .observe(viewLifecycleOwner) { state ->
                updateProgramViews(state)
            }
        viewModel.wagerBarState.asLiveData()
            .observe(viewLifecycleOwner) { state ->
                updateWagerBar(state)
            }
        viewModel.runnersListState.asLiveData()
            .observe(viewLifecycleOwner) { state ->
                updateRunnersList(state)
            }
        viewModel.betBuilderState.asLiveData()
            .observe(viewLifecycleOwner) { state ->
                updateBetBuilder(state)
            }
        // One state fills the whole submit button: the label with its suffix, the loading
        // indicator, the enabled flag and the alert marker.
        viewModel.wagerSubmitState.asLiveData()
            .observe(viewLifecycleOwner) { state ->
                views.betBuilderContainer.submitWager.apply {
                    text = getString(R.string.place_wager, state.buttonSuffix)
                    setLoading(state.loading)
                    isEnabled = state.isEnabled
                    showAlert = state.hasAlert
                }
                // A non-null result opens the result sheet. showWagerResult reports it as
                // displayed, and without that report a later emission still carrying the result
                // would open another sheet.
                state.submitResult?.let { showWagerResult(it) }
            }
        viewModel.anglesState.asLiveData()
            .observe(viewLifecycleOwner) { state ->
                updateAngles(state)
            }
        viewModel.resultsState.asLiveData()
            .observe(viewLifecycleOwner) { state ->
                updateResults(state)
            }
    }

    /**
     * Public because it is also the runner-click callback of runnersListAdapter. It navigates with
     * the runner's race key, post position and name, using actions defined on the program
     * fragment's directions.
     */
    fun onRunnerClicked(runner: Runner, trackType: TrackType) {

        val navController = findNavController()

        when (trackType) {
            TrackType.Greyhound -> {
                // Navigation is skipped when already on the target, so a second fast tap does not
                // navigate again from a destination that lacks this action. Greyhound tracks go to
                // greyhound stats; every other track type goes to dalteria.
                if (navController.currentDestination?.id != R.id.greyhoundStatsFragment) {
                    navController.navigate(
                        ProgramFragmentDirections.actionProgramFragmentToGreyhoundStatsFragment(
                            runner.raceKey,
                            runner.postPosition,
                            runner.name
                        )
                    )
                }
            }

            else -> {
                if (navController.currentDestination?.id != R.id.dalteriaFragment) {
                    navController.navigate(
                        ProgramFragmentDirections.actionProgramFragmentToDalteriaFragment(
                            runner.raceKey,
                            runner.postPosition,
                            runner.name
                        )
                    )
                }
            }
        }
    }

    /**
     * Cards are rebound on each angles update, so a card without picks has its listener removed
     * instead of keeping the one from an earlier state.
     */
    private fun setupAngleCardClick(view: MaterialCardView, item: AngleItem) {
        if (item.hasPicks) {
            view.setOnClickListener {
                viewModel.onAngleClick(item.type)
            }
        } else {
            view.setOnClickListener(null)
        }
    }

    private fun setupToggleButtonListeners() {
        // Both buttons only report the toggle; their selected and visible state comes back through
        // updateProgramViews.
        views.trendsButton.setOnClickListener {
            viewModel.onToggleTrends()
        }
        views.commentsButton.setOnClickListener {
            viewModel.onToggleComments()
        }
    }

    private fun showWagerResult(result: WagerResult) {
        // Picks a sheet by result type: a success sheet closes itself after 5000 milliseconds,
        // while a failure sheet gets an action that depends on the error.
        val sheet = when (result) {
            is WagerResult.Success -> {
                WagerResultBottomSheet.create(
                    wagerResult = result,
                    isAutoDismiss = true,
                    autoDismissDelay = 5000L
                ).apply {
                    // With the MY_BETS toggle on, the action opens evtaVioFragment and pops the
                    // back stack down to todaysRacesFragment, which stays because inclusive is
                    // false; with it off, the action only navigates back. Both use the sheet's own
                    // nav controller.
                    setOnActionButtonListener {
                        if (FeatureToggles.MY_BETS.enabled) {
                            this@apply.findNavController().navigate(
                                R.id.evtaVioFragment,
                                null,
                                NavOptions.Builder().setPopUpTo(R.id.todaysRacesFragment, false).build()
                            )
                        } else {
                            this@apply.findNavController().navigateBack()
                        }
                    }
                }
            }
            is WagerResult.Failure -> {
                WagerResultBottomSheet.create(result).apply {
                    when (result.error) {
                        // An unauthorized wager shows no sheet: it reports the result as
                        // displayed, opens login and returns at once, so the show and the report
                        // at the end of this method are skipped.
                        WagerErrors.UNAUTHORIZED -> {
                            this@RaceFragment.viewModel.onWagerResultDisplayed()
                            this@RaceFragment.startActivity(LoginActivity.newIntent(this@RaceFragment.requireContext()))
                            return
                        }
                        WagerErrors.INSUFFICIENT_FUNDS -> {
                            setOnActionButtonListener {
                                // Both navigation arguments derive from fundsNeeded, so when it is
                                // null the funding screen gets null for the amount and for the
                                // message.
                                val fundsNeededMessage = result.fundsNeeded?.let {
                                    this@RaceFragment.requireContext().getString(R.string.insufficient_fund_warning,
                                        it.formatCurrency())
                                }

                                this@RaceFragment.findNavController()
                                    .navigate(ProgramFragmentDirections
                                        .actionProgramFragmentToFundingActivity(
                                            result.fundsNeeded?.let { it.formatCurrency() },
                                            fundsNeededMessage
                                        )
                                    )
                            }
                        }
                        // Location errors send the user to system screens through the host
                        // activity: app settings for LOCATION_NOT_ALLOWED, location settings for
                        // LOCATION_SETTING_ERROR. Any other failure gets a sheet with no action
                        // listener.
                        WagerErrors.LOCATION_NOT_ALLOWED -> {
                            setOnActionButtonListener {
                                locationProvider.launchAppSettings()
                            }
                        }
                        WagerErrors.LOCATION_SETTING_ERROR -> {
                            setOnActionButtonListener {
                                locationProvider.launchLocationSettings()
                            }
                        }
                        else -> {}
                    }
                }
            }
            else -> null
        }
        // A WagerResult that is neither Success nor Failure yields no sheet, but it is still
        // reported as displayed below.
        sheet?.show(childFragmentManager, "wager_result_dialog")

        viewModel.onWagerResultDisplayed()
    }

    /**
     * The error view and the list are never visible together. A null resource id leaves the
     * previous title or message in place rather than clearing it.
     */
    private fun toggleRunnerViews(shouldShowError: Boolean, @StringRes descRes: Int?, @StringRes titleRes: Int?) {
        views.raceError.visibility = if (shouldShowError) View.VISIBLE else View.GONE
        views.runnersRecycler.visibility = if (shouldShowError) View.GONE else View.VISIBLE

        descRes?.let {
            views.raceError.mainMessage = getString(it)
        }
        titleRes?.let {
            views.raceError.title = getString(it)
        }
    }

    private fun updateAllCheckBoxesHeader(state: RunnersListState) {
        val allRunnersCheckboxes = views.runnersListHeader.runnerHeaderAllCheckboxes

        // The header row shows only when wagering is enabled and there is at least one checkbox
        // column; configure sizes it to that count before each box gets its visibility and checked
        // state.
        allRunnersCheckboxes.visibility = if (state.isWageringEnabled && state.checkBoxHeaders.isNotEmpty()) View.VISIBLE else View.GONE
        allRunnersCheckboxes.configure(state.checkBoxHeaders.size)

        repeat(state.checkBoxHeaders.size) { i ->
            allRunnersCheckboxes.setBoxVisible(i, state.checkBoxHeaders[i].visible)
            allRunnersCheckboxes.setBoxChecked(i, state.checkBoxHeaders[i].selected)
        }

        // Re-set on every update, so header box changes always reach the current view model
        // method.
        allRunnersCheckboxes.setOnCheckioBoxChangedListener(viewModel::onAllRunnersSelectionChanged)

        // Extra end padding applies only in the inline layout with more than one header and
        // exactly one visible box: with three headers and one visible the columns get 35dp, with
        // two visible they get 0, and the block layout always gets 0.
        val additionalPaddingForCheckboxes = if (state.showInLineCheckBoxes && state.checkBoxHeaders.size > 1) {
            // This accounts for items that aren't visible
            val numberOfVisibleItems = state.checkBoxHeaders.filter { it.visible }.size
            if (numberOfVisibleItems == 1) 35.dp.toInt() else 0
        } else {
            0
        }
        val checkboxRowState = if (state.showInLineCheckBoxes) R.id.checkboxes_inline else R.id.checkboxes_block
        val anglesState = if (state.selectedSection == ProgramSection.ANGLES) R.id.show_angles else R.id.hide_angles

        // Transitions are issued only when the motion layout isn't already in the target state, so
        // repeated updates with the same state don't transition again.
        if (views.runnersListHeader.motionLayout.currentState != checkboxRowState) {
            views.runnersListHeader.motionLayout.transitionToState(checkboxRowState)
        }
        if (views.runnersListHeader.runnerColsContainer.currentState != anglesState) {
            views.runnersListHeader.runnerColsContainer.transitionToState(anglesState)
        }
        views.runnersListHeader.runnerColsContainer.setPadding(0, 0, additionalPaddingForCheckboxes, 0)
    }

    private fun updateAngleCardSelection(state: AnglesState) {
        views.anglesCardTop.card.isChecked = state.topPicks.isSelected
        views.anglesCardSpeed.card.isChecked = state.topSpeed.isSelected
        views.anglesCardClass.card.isChecked = state.topClass.isSelected
        views.anglesCardPace.card.isChecked = state.topPace.isSelected
    }

    /**
     * When hidden it returns after collapsing the container, leaving the cards with their previous
     * content.
     */
    private fun updateAngles(state: AnglesState) {
        updateAnglesVisibility(state.isVisible)

        if (!state.isVisible) {
            return
        }

        views.anglesCardTop.picksLabel.text = getString(state.topPicks.type.description)
        views.anglesCardTop.picksRunners.text = state.topPicks.picks
        setupAngleCardClick(views.anglesCardTop.card, state.topPicks)

        views.anglesCardSpeed.picksLabel.text = getString(state.topSpeed.type.description)
        views.anglesCardSpeed.picksRunners.text = state.topSpeed.picks
        setupAngleCardClick(views.anglesCardSpeed.card, state.topSpeed)
        
        views.anglesCardClass.picksLabel.text = getString(state.topClass.type.description)
        views.anglesCardClass.picksRunners.text = state.topClass.picks
        setupAngleCardClick(views.anglesCardClass.card, state.topClass)
        
        views.anglesCardPace.picksLabel.text = getString(state.topPace.type.description)
        views.anglesCardPace.picksRunners.text = state.topPace.picks
        setupAngleCardClick(views.anglesCardPace.card, state.topPace)

        updateAngleCardSelection(state)

        // The help dialog is driven by state: the help icon only tells the view model, and the
        // dialog appears when showHelperDialog comes back set; closing it calls
        // onAngleHelperDialogClose.
        if (state.showHelperDialog) {
            val dialog = AboutAnglesBottomSheetDialog().apply {
                setOnCloseListener(viewModel::onAngleHelperDialogClose)
            }
            dialog.show(childFragmentManager, "about_angles_dialog")
        }
    }

    private fun updateAnglesVisibility(isVisible: Boolean) {
        if (isVisible) {
            if (views.anglesContainer.currentState != R.id.show_angles) {
                views.anglesContainer.transitionToState(R.id.show_angles)
            }
        } else {
            if (views.anglesContainer.currentState != R.id.hide_angles) {
                views.anglesContainer.transitionToState(R.id.hide_angles)
            }
        }
    }

    /**
     * Content is refreshed only while visible, but the sheet position below is handled in both
     * cases.
     */
    private fun updateBetBuilder(state: BetBuilderState) {
        if (state.isVisible) {
            views.betBuilderContainer.runnersList.text = state.runnerList
            // The cast fails softly: if the spinner's adapter isn't a BetAmountsListAdapter the
            // amounts aren't updated, so this relies on initBetBuilder having installed one. Items
            // and the min and max limits are replaced together.
            val amountsSpinner = views.betBuilderContainer.baseAmount
            (amountsSpinner.listAdapter as? BetAmountsListAdapter)?.let { adapter ->
                adapter.setItems(
                    items = state.betAmounts.map { it.formatCurrency() },
                    minDollar = state.minBetAmount,
                    maxDollar = state.maxBetAmount
                )
            }
            // With no current amount the spinner's selection is left as is. Whole-number amounts
            // are formatted with omitFormatting set, and the same text is passed as both
            // arguments.
            state.betAmount?.let {
                val betAmount = it.formatCurrency(omitFormatting = it.isWholeNumber)
                amountsSpinner.selectItemWithText(betAmount, betAmount)
            }
        }

        val behavior = BottomSheetBehavior.from(views.betBuilderContainer.root)
        // When visible and peekHeight is below 40.dp, the sheet gets 40.dp and STATE_EXPANDED. When not
        // visible, it gets 0 and STATE_COLLAPSED. Visible with peekHeight already at 40.dp or more
        // leaves the sheet untouched.
        if (state.isVisible && behavior.peekHeight < 40.dp.toInt()) {
            behavior.setPeekHeight(40.dp.toInt())
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        } else if (!state.isVisible) {
            // The second argument animates the peek height change down to 0.
            behavior.setPeekHeight(0, true)
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
        }
    }

    /**
     * Items are replaced only when the list differs from the adapter's, and the selection only
     * when it differs from the state, so unchanged emissions don't reset the dropdown.
     */
    private fun updateProgramViews(state: ProgramViewsState) {
        views.programHeaderContainer.visibility = if (state.isVisible) View.VISIBLE else View.GONE
        views.programViewDropdown.isEnabled = state.isEnabled
        if (state.programViewList != programViewAdapter?.listItems) programViewAdapter?.setItems(state.programViewList)
        if (views.programViewDropdown.selectedItem != state.selectedProgramView) {
            views.programViewDropdown.selectItemWithText(state.selectedProgramView)
        }
        views.trendsButton.visibility = if (state.showTrends) View.VISIBLE else View.GONE
        views.trendsButton.isSelected = state.selectTrends
        views.commentsButton.visibility = if (state.showComments) View.VISIBLE else View.GONE
        views.commentsButton.isSelected = state.selectComments
    }

    /**
     * formatForDisplay yields a color and description pair, destructured here for conditionsMtp.
     */
    private fun updateRaceConditionsBar(p: RaceConditions) {
        val (statusColor, statusDesc) = p.formatForDisplay(requireContext())
        views.conditionsMtp.text = statusDesc
        views.conditionsMtp.setTextColor(statusColor)

        // Each field is shown only when its text isn't blank, and a null string sets empty text,
        // so a missing value hides its view. Grade is shown only for greyhound tracks, purse and
        // surface only for other track types.
        views.conditionsAge.text = p.ageRestrictions?.uppercase()
        views.conditionsAge.visibility = if (views.conditionsAge.text.isNotBlank()) View.VISIBLE else View.GONE

        views.conditionsDistance.text = p.distance
        views.conditionsDistance.visibility = if (views.conditionsDistance.text.isNotBlank()) View.VISIBLE else View.GONE

        views.conditionsType.text = p.formattedRaceType
        views.conditionsType.visibility = if (views.conditionsType.text.isNotBlank()) View.VISIBLE else View.GONE

        views.conditionsGrade.text = p.grade?.uppercase() ?: String.empty()
        views.conditionsGrade.visibility = if (p.trackType == TrackType.Greyhound && views.conditionsGrade.text.isNotBlank()) View.VISIBLE else View.GONE

        views.conditionsPurse.text = p.purse
        views.conditionsPurse.visibility = if (p.trackType != TrackType.Greyhound && views.conditionsPurse.text.isNotBlank()) View.VISIBLE else View.GONE

        views.conditionsSurface.text = p.surfaceDescription
        views.conditionsSurface.visibility = if (p.trackType != TrackType.Greyhound && views.conditionsSurface.text.isNotBlank()) View.VISIBLE else View.GONE

        views.conditionsAge.text = p.ageRestrictions?.uppercase()
        views.conditionsAge.visibility = if (views.conditionsAge.text.isNotBlank()) View.VISIBLE else View.GONE

        views.conditionsDistance.text = p.distance
        views.conditionsDistance.visibility = if (views.conditionsDistance.text.isNotBlank()) View.VISIBLE else View.GONE

        views.conditionsType.text = p.formattedRaceType
        views.conditionsType.visibility = if (views.conditionsType.text.isNotBlank()) View.VISIBLE else View.GONE

        views.conditionsGrade.text = p.grade?.uppercase() ?: String.empty()
        views.conditionsGrade.visibility = if (p.trackType == TrackType.Greyhound && views.conditionsGrade.text.isNotBlank()) View.VISIBLE else View.GONE

        views.conditionsPurse.text = p.purse
        views.conditionsPurse.visibility = if (p.trackType != TrackType.Greyhound && views.conditionsPurse.text.isNotBlank()) View.VISIBLE else View.GONE

        views.conditionsSurface.text = p.surfaceDescription
        views.conditionsSurface.visibility = if (p.trackType != TrackType.Greyhound && views.conditionsSurface.text.isNotBlank()) View.VISIBLE else View.GONE

    }

    /**
     * Results are stored even while hidden, so the adapter already holds the latest list when a
     * later visible state swaps it into the recycler. The error view is only updated while results
     * are visible.
     */
    private fun updateResults(state: ResultsState) {
        if (state.isVisible) {
            views.runnersRecycler.adapter = resultsAdapter
            toggleRunnerViews(
                shouldShowError = state.error != null,
                descRes = state.error?.message,
                titleRes = state.error?.title
            )
        }
        state.results?.let { resultsAdapter.setResults(it) }
    }

    private fun updateRunnersList(state: RunnersListState) {
        // The adapter is swapped back only when it isn't already attached, so the error view is
        // updated only at that moment.
        if (state.isVisible && views.runnersRecycler.adapter != runnersListAdapter) {
            views.runnersRecycler.adapter = runnersListAdapter
            toggleRunnerViews(
                shouldShowError = state.error != null,
                descRes = state.error?.message,
                titleRes = state.error?.title
            )
        }

        val nameHeader = views.runnersListHeader.runnerNumberCarrot
        // The ProgramNumber and Odds indicators mark the active sort column with isEnabled and
        // ascending order with isActivated. For example, sorting Col2 ascending leaves both with
        // enabled false and activated true.
        nameHeader.isEnabled = state.sortInfo.sortColumn == RunnerListColumns.ProgramNumber
        nameHeader.isActivated = state.sortInfo.sortOrder == SortOrder.ASC

        val oddsHeader = views.runnersListHeader.runnerOddsCarrot
        oddsHeader.isEnabled = state.sortInfo.sortColumn == RunnerListColumns.Odds
        oddsHeader.isActivated = state.sortInfo.sortOrder == SortOrder.ASC

        val col1Header = views.runnersListHeader.runnerCol1Carrot
        // Numbered columns show their indicator only when visible and sortable, and a hidden
        // indicator is never enabled or activated, whatever the sort.
        col1Header.visibility = if (state.column1.isVisible && state.column1.isSortable) View.VISIBLE else View.GONE
        col1Header.isEnabled = (state.sortInfo.sortColumn == RunnerListColumns.Col1) && col1Header.visibility == View.VISIBLE
        col1Header.isActivated = (state.sortInfo.sortOrder == SortOrder.ASC) && col1Header.visibility == View.VISIBLE

        val col2Header = views.runnersListHeader.runnerCol2Carrot
        col2Header.visibility = if (state.column2.isVisible && state.column2.isSortable) View.VISIBLE else View.GONE
        col2Header.isEnabled = (state.sortInfo.sortColumn == RunnerListColumns.Col2) && col2Header.visibility == View.VISIBLE
        col2Header.isActivated = (state.sortInfo.sortOrder == SortOrder.ASC) && col2Header.visibility == View.VISIBLE

        val col3Header = views.runnersListHeader.runnerCol3Carrot
        col3Header.visibility = if (state.column3.isVisible && state.column3.isSortable) View.VISIBLE else View.GONE
        col3Header.isEnabled = (state.sortInfo.sortColumn == RunnerListColumns.Col3) && col3Header.visibility == View.VISIBLE
        col3Header.isActivated = (state.sortInfo.sortOrder == SortOrder.ASC) && col3Header.visibility == View.VISIBLE

        val col4Header = views.runnersListHeader.runnerCol4Carrot
        col4Header.visibility = if (state.column4.isVisible && state.column4.isSortable) View.VISIBLE else View.GONE
        col4Header.isEnabled = (state.sortInfo.sortColumn == RunnerListColumns.Col4) && col4Header.visibility == View.VISIBLE
        col4Header.isActivated = (state.sortInfo.sortOrder == SortOrder.ASC) && col4Header.visibility == View.VISIBLE

        views.runnersListHeader.runnerNumberSort.setBold(state.sortInfo.sortColumn == RunnerListColumns.ProgramNumber)
        views.runnersListHeader.runnerOddsSort.setBold(state.sortInfo.sortColumn == RunnerListColumns.Odds)

        views.runnersListHeader.runnerCol1Text.visibility = if (state.column1.isVisible) View.VISIBLE else View.GONE
        views.runnersListHeader.runnerCol1Layout.visibility = if (state.column1.isVisible) View.VISIBLE else View.GONE
        // Column names are optional string resources; a missing one gives an empty label.
        views.runnersListHeader.runnerCol1Text.text = state.column1.name?.let { getString(it) } ?: String.empty()
        views.runnersListHeader.runnerCol1Text.setBold((state.sortInfo.sortColumn == RunnerListColumns.Col1) && state.column1.isSortable)

        views.runnersListHeader.runnerCol2Text.visibility = if (state.column2.isVisible) View.VISIBLE else View.GONE
        views.runnersListHeader.runnerCol2Layout.visibility = if (state.column2.isVisible) View.VISIBLE else View.GONE
        views.runnersListHeader.runnerCol2Text.text = state.column2.name?.let { getString(it) } ?: String.empty()
        views.runnersListHeader.runnerCol2Text.setBold(state.sortInfo.sortColumn == RunnerListColumns.Col2)

        views.runnersListHeader.runnerCol3Text.visibility = if (state.column3.isVisible) View.VISIBLE else View.GONE
        views.runnersListHeader.runnerCol3Layout.visibility = if (state.column3.isVisible) View.VISIBLE else View.GONE
        views.runnersListHeader.runnerCol3Text.text = state.column3.name?.let { getString(it) } ?: String.empty()
        views.runnersListHeader.runnerCol3Text.setBold(state.sortInfo.sortColumn == RunnerListColumns.Col3)

        views.runnersListHeader.runnerCol4Text.visibility = if (state.column4.isVisible) View.VISIBLE else View.GONE
        views.runnersListHeader.runnerCol4Layout.visibility = if (state.column4.isVisible) View.VISIBLE else View.GONE
        views.runnersListHeader.runnerCol4Text.text = state.column4.name?.let { getString(it) } ?: String.empty()
        views.runnersListHeader.runnerCol4Text.setBold(state.sortInfo.sortColumn == RunnerListColumns.Col4)

        updateAllCheckBoxesHeader(state)

        // The header stays hidden while the runners list isn't visible, even though its contents
        // were updated above.
        views.runnersListHeader.motionLayout.visibility = if (!state.isVisible) View.GONE else View.VISIBLE

        // Counts a page view only while resumed, so emissions that arrive before the fragment
        // resumes or after it pauses aren't tracked.
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            eventManager.trackPageView("Load Program")
        }

        // Display settings are applied before submitRunners. After the list is committed with a new
        // sort, the recycler scrolls back to the top.
        runnersListAdapter.let {
            it.isWageringEnabled = state.isWageringEnabled
            it.showSilks = state.showSilks
            it.wagerModifier = state.selectedModifier
            it.trackLocation = state.trackLocation
            it.showTrends = state.showTrends
            it.showComments = state.showComments
            it.hideOddsTrendsLine = state.hideOddsTrendsLine
            it.programSection = state.selectedSection
            it.submitRunners(
                list = state.runners,
                sortColumn = state.sortInfo.sortColumn,
                sortOrder = state.sortInfo.sortOrder,
                onSortChanged = {
                    views.runnersRecycler.scrollToPosition(0)
                }
            )
        }
    }

    /**
     * When wagering is disabled the bar is closed but keeps the visibility from isVisible.
     * Otherwise the tabs are rebuilt for the state's wager types and the selected bet type is
     * applied with the race number from the navigation arguments and the visible race offset.
     */
    private fun updateWagerBar(state: WagerBarState) {
        views.wageringBar.visibility = if (state.isVisible) View.VISIBLE else View.GONE

        if (!state.isWageringEnabled) {
            views.wageringBar.close()
        } else {
            views.wageringBar.populateWagerTypeTabs(state.wagerTypes, state.selectedWagerType)
            views.wageringBar.selectBetType(
                newSelectedBetType = state.selectedWagerType,
                selectedModifier = state.selectedModifier,
                firstRace = navArgs.raceNumber,
                selectedRaceIndex = state.visibleRaceOffset
            )
        }
    }

    /**
     * Both adapters are fragment fields and outlive the view; detaching before super lets the old
     * RecyclerView and its item views be released along with the view.
     */
    override fun onDestroyView() {
        views.runnersRecycler.adapter = null
        super.onDestroyView()
    }

    /**
     * The tab listener is set on each resume, before onRaceActive, and forwards modifier,
     * multi-race leg and wager type choices to the view model. The betType argument of a modifier
     * tab is not used.
     */
    override fun onResume() {
        super.onResume()
        views.wageringBar.setOnTabSelectedListener(
            object : WageringTabsView.TabSelectionListener {
                override fun onModifierTabSelected(modifier: BetModifier, betType: BetType?) {
                    viewModel.onModifierSelected(modifier)
                }

                override fun onMultiRaceTabSelected(legIndex: Int) {
                    viewModel.onMultiRaceLegSelected(legIndex)
                }

                override fun onWagerTypeTabSelected(wagerType: BetType) {
                    viewModel.onWagerTypeSelected(wagerType)
                }
            }
        )
        viewModel.onRaceActive()
    }

    /**
     * Order matters: listeners and the dropdown, bet amount and runners adapters are installed
     * before any observer starts, because the update methods read those adapters.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup toggle click listeners
        setupToggleButtonListeners()

        views.programViewDropdown.apply {
            setAdapter(ProgramViewListAdapter(emptyList()))
            // Items that aren't a ProgramSection are ignored.
            setOnItemSelectedListener { item, _ ->
                (item as? ProgramSection)?.let { viewModel.onProgramViewSelected(it) }
            }
        }
        views.anglesHelpIcon.setOnClickListener {
            viewModel.onAngleHelperIconClick()
        }
        initBetBuilder()
        initRunnersList()
        // Starts the race in the view model from the navigation arguments; the returned flow only
        // drives the loading spinner.
        viewModel.onViewInitialized(
            raceKey = navArgs.raceKey,
            lifecycleOwner = viewLifecycleOwner,
            programSection = navArgs.programSection
        ).asLiveData().observe(viewLifecycleOwner) { state ->
            views.raceLoadingSpinner.progressBar.visibility = if (state.loading) View.VISIBLE else View.GONE
        }

        // Subscribes to the per-section state flows only after the view model has been initialized
        // with the race key.
        onRaceLoaded()
    }
}
