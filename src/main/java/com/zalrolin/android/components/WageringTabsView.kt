/*
 * A wagering bar that fills and drives three TabLayouts (wager types, the modifiers of one wager
 * type, and the races of a multi-race wager) and switches between them with two nested
 * MotionLayouts. The outer view's state picks the single-race or multi-race layout, and the inner
 * container's state picks the wager-type row, the modifier row or closed. Callers fill the
 * wager-type tabs once with populateWagerTypeTabs, then call selectBetType to sync the selection.
 * selectBetType branches on the bet type's WagerType and rebuilds the modifier or race tabs only
 * when the bar isn't already showing matching ones. Tab selections go out through the
 * TabSelectionListener set with setOnTabSelectedListener; the tab listeners attached in
 * onFinishInflate are detached in close().
 */
package com.zalrolin.android.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.google.android.material.tabs.TabLayout
import com.zalrolin.android.R
import com.zalrolin.android.StyleableAttrIds
import com.zalrolin.android.data.enums.BetTypes

import app.bet.BetModifier
import app.bet.BetType
import app.util.bindView
import app.util.getSelectedOrFirstTab
import app.util.getTabs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import wager.WagerType

class WageringTabsView : MotionLayout {
    /**
     * Used to communicate when various tabs within this View are selected.
     */
    interface TabSelectionListener {
        /**
         * Called when a new wager type tab is selected.
         */
        fun onWagerTypeTabSelected(newlySelectedTab: BetType)

        /**
         * Called when a new modifier tab is selected.
         */
        fun onModifierTabSelected(newlySelectedModifier: BetModifier, selectedBetType: BetType?)

        /**
         * Called when a new multi-race tab is selected.
         */
        fun onMultiRaceTabSelected(selectedRaceIndex: Int)
    }

    /**
     * Inner MotionLayout whose state chooses between the wager-type row, the modifier row and the
     * closed state.
     */
    private val wagerTabsContainer: MotionLayout by bindView(R.id.wager_tabs_container)
    private val wagerTypeTabs: TabLayout by bindView(R.id.race_details_bet_bar)
    private val selectedWagerType: TextView by bindView(R.id.selected_wager_type)
    private val selectedWagerIndicator: View by bindView(R.id.selected_wager_indicator)

    private val modifierTabs: TabLayout by bindView(R.id.modifier_bar)
    private val multiRaceTabs: TabLayout by bindView(R.id.multi_race_tabs)
    private val modifierBackArrow: ImageView by bindView(R.id.modifier_bar_back_arrow)

    /**
     * Looked up on every access, so it is null until the view is attached to a tree with a
     * lifecycle owner, and the delayed tab selections below are then skipped.
     */
    private val lifecycleScope: CoroutineScope? get() = findViewTreeLifecycleOwner()?.lifecycleScope

    /**
     * Receives all selection events; while null, events are dropped.
     */
    private var tabListener: TabSelectionListener? = null

    private val wagerTypeTabListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            (tab.tag as? BetType)?.let { tabListener?.onWagerTypeTabSelected(it) }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {

        }

        // Tapping the already selected wager type again reopens the modifier row, but only for
        // types that have modifiers.
        override fun onTabReselected(tab: TabLayout.Tab) {
            (tab.tag as? BetType)?.let {
                if (it.modifiers.isNotEmpty()) showSingleRaceModifiers()
            }
        }

    }

    private val modifierTabListener = object: TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) {

        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {

        }

        override fun onTabSelected(tab: TabLayout.Tab) {
            (tab.tag as BetModifier).let { modifier -> tabListener?.onModifierTabSelected(modifier, selectedBetType) }
        }
    }

    private val multiRaceTabListener = object : TabLayout.OnTabSelectedListener {

        override fun onTabReselected(tab: TabLayout.Tab?) {

        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        override fun onTabSelected(tab: TabLayout.Tab) {
            // The tag is the zero-based race offset set in populateMultiRaceTabs; a missing tag
            // reports 0.
            tabListener?.onMultiRaceTabSelected(tab.tag as? Int ?: 0)
        }

    }

    fun populateWagerTypeTabs(wagerTypes: List<BetType>, selectedType: BetTypes?) {
        // Only the first call builds tabs; later calls return here even with a different list, so
        // the removeAllTabs below runs on an empty layout.
        if(wagerTypeTabs.tabCount != 0) {
            return
        }

        wagerTypeTabs.removeAllTabs()
        var defaultSelection: TabLayout.Tab? = null
        wagerTypes.forEach {
            val newTab = wagerTypeTabs.newTab()
            newTab.text = it.betTypeCode.displayName
            newTab.tag = it
            // Added unselected so that adding does not select the first tab and fire the listener.
            wagerTypeTabs.addTab(newTab, false)
            if(it.betTypeCode == selectedType) {
                defaultSelection = newTab
            }
        }

        // Select the default tab after a short delay
        defaultSelection?.let {
            lifecycleScope?.launch {
                delay(16)
                it.select()
            }
        }
    }

    internal fun selectBetType(newSelectedBetType: BetTypes?, selectedModifier: BetModifier?, firstRace: Int, selectedRaceIndex: Int) {

        // The find hard-casts each tag to BetType, which holds for tabs built by
        // populateWagerTypeTabs; a bet type with no tab makes the whole call do nothing.
        wagerTypeTabs
            .getTabs()
            .find { (it.tag as BetType).betTypeCode == newSelectedBetType }
            ?.let {
                // Selecting only when not yet selected avoids a repeat onWagerTypeTabSelected for
                // the current tab.
                if(!it.isSelected) it.select()
                val betType = it.tag as BetType

                // BASIC returns to the wager-type row, EXOTIC shows modifiers, and MULTIRACE shows
                // race tabs; any other WagerType changes nothing.
                when(betType.betTypeCode.wagerType) {
                    WagerType.BASIC -> showSingleRaceWagerTypes()
                    WagerType.EXOTIC -> selectModifierTab(betType.betTypeCode, selectedModifier)
                    WagerType.MULTIRACE -> {
                        // numPositions is used as the race count, so a type with 4 positions gets
                        // 4 race tabs.
                        val numRaces = betType.betTypeCode.numPositions
                        selectMultiRaceTab(firstRace, numRaces, selectedRaceIndex)
                    }
                    else -> {

                    }
                }
            }
    }

    private fun selectModifierTab(betType: BetTypes, selectedModifier: BetModifier?) {
        // The modifier row is reused only when the inner container already shows it and its label
        // matches this bet type's display name, which populateModifierTabs sets; otherwise the
        // tabs are rebuilt.
        val selectedWagerTypeIsFirst = wagerTabsContainer.currentState == R.id.wagering_bar_modifier_types
            && betType.displayName == selectedWagerType.text

        if(selectedWagerTypeIsFirst) {
            val currentSelectedTab = modifierTabs.getSelectedOrFirstTab()
            // Comparing with the selected-or-first tab keeps a matching modifier from firing the
            // listener again; a modifier with no tab leaves the selection unchanged.
            if(currentSelectedTab?.tag != selectedModifier) {
                modifierTabs
                    .getTabs()
                    .find { it.tag == selectedModifier }
                    ?.select()
            }
        } else {
            populateModifierTabs(betType, selectedModifier)
        }
    }

    private fun selectMultiRaceTab(firstRace: Int, numRaces: Int, selectedRaceIndex: Int) {
        // Reuse needs the outer view in the multi-race state with exactly numRaces tabs.
        val selectedWagerTypeIsFirst = currentState == R.id.wagering_bar_multi_race
            && multiRaceTabs.tabCount == numRaces

        if(selectedWagerTypeIsFirst) {
            val currentSelectedTab = multiRaceTabs.getSelectedOrFirstTab()
            // Tags are zero-based offsets, so selectedRaceIndex is matched as an offset, not a
            // race number.
            if(currentSelectedTab?.tag != selectedRaceIndex) {
                multiRaceTabs
                    .getTabs()
                    .find { it.tag == selectedRaceIndex }
                    ?.select()
            }
        } else {
            populateMultiRaceTabs(firstRace, numRaces, selectedRaceIndex)
        }
    }

    private fun populateModifierTabs(betType: BetTypes, selectedModifier: BetModifier?) {
        selectedWagerType.text = betType.displayName
        modifierTabs.removeAllTabs()

        var defaultSelection: TabLayout.Tab? = null
        // Falls back to the first modifier when selectedModifier is null or not in the list;
        // first() throws for a type with no modifiers.
        val selectedTypeOfCurrentWagerType = betType.modifiers.find { it == selectedModifier } ?: betType.modifiers.first()
        betType.modifiers.forEach {
            val newTab = modifierTabs.newTab()
            newTab.text = it.name
            newTab.tag = it
            modifierTabs.addTab(newTab, false)
            if(it == selectedTypeOfCurrentWagerType) {
                defaultSelection = newTab
            }
        }

        if(defaultSelection == null) {
            defaultSelection = modifierTabs.getTabAt(0)
        }

        // Select the default tab after a short delay
        lifecycleScope?.launch {
            delay(16)
            defaultSelection?.select()
        }
        showSingleRaceModifiers()
    }

    private fun populateMultiRaceTabs(firstRace: Int, numRaces: Int, selectedRaceIndex: Int) {
        multiRaceTabs.removeAllTabs()
        var selectedTabIndex = selectedRaceIndex

        // Only an index above numRaces resets to 0. An index equal to numRaces matches no tag
        // (tags run 0 to numRaces-1), so the fallback below picks the first tab: with numRaces 3
        // and index 3, tab 0 is selected.
        if(selectedRaceIndex > numRaces) {
            selectedTabIndex = 0
        }

        var defaultSelection: TabLayout.Tab? = null
        repeat(numRaces) {
            val newTab = multiRaceTabs.newTab()
            // The label shows the real race number (firstRace 5 and offset 2 give race 7), while
            // the tag stays 2.
            newTab.text = resources.getString(R.string.race_number_multi_race, (firstRace + it))
            newTab.tag = it
            multiRaceTabs.addTab(newTab, false)

            if(it == selectedTabIndex) {
                defaultSelection = newTab
            }
        }

        // Select the default tab (or the first one) after a short delay
        lifecycleScope?.launch {
            delay(16)
            val tabToSelect = defaultSelection ?: multiRaceTabs.getTabAt(0)
            tabToSelect?.select()
        }
        showMultiRaceState()
    }

    /**
     * The currently selected [BetType] for this view.
     */
    val selectedBetType: BetType?
        get() {
            // selectedTabPosition is -1 when no tab is selected, so getTabAt returns null and the
            // property is null.
            val selectedTab = wagerTypeTabs
                .getTabAt(wagerTypeTabs.selectedTabPosition)
                ?.tag
            return selectedTab?.let { it as? BetType }
        }

    private fun showSingleRaceModifiers() {
        // Puts the outer view in the single-race layout first, then always asks the inner
        // container for the modifier row.
        if(currentState != R.id.wagering_bar_single_race) {
            transitionToState(R.id.wagering_bar_single_race)
        }

        wagerTabsContainer.transitionToState(R.id.wagering_bar_modifier_types)
    }

    /**
     * Returns the inner container to wager types and moves the outer view to the multi-race
     * layout.
     */
    private fun showMultiRaceState() {
        if(wagerTabsContainer.currentState != R.id.wagering_bar_wager_types) {
            wagerTabsContainer.transitionToState(R.id.wagering_bar_wager_types)
        }

        if(currentState != R.id.wagering_bar_multi_race) {
            transitionToState(R.id.wagering_bar_multi_race)
        }
    }

    /**
     * Target of the back arrow, the selected-wager label, its indicator, and the BASIC branch of
     * selectBetType.
     */
    private fun showSingleRaceWagerTypes() {
        if(currentState != R.id.wagering_bar_single_race) {
            transitionToState(R.id.wagering_bar_single_race)
        }

        if(wagerTabsContainer.currentState != R.id.wagering_bar_wager_types) {
            wagerTabsContainer.transitionToState(R.id.wagering_bar_wager_types)
        }
    }

    /**
     * Runs after the constructor's inflate, so the bound child views exist; close() removes the
     * tab listeners, and nothing in this class adds them again.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        wagerTypeTabs.addOnTabSelectedListener(wagerTypeTabListener)
        modifierTabs.addOnTabSelectedListener(modifierTabListener)
        multiRaceTabs.addOnTabSelectedListener(multiRaceTabListener)

        modifierBackArrow.setOnClickListener { showSingleRaceWagerTypes() }

        selectedWagerType.setOnClickListener { showSingleRaceWagerTypes() }

        selectedWagerIndicator.setOnClickListener { showSingleRaceWagerTypes() }
    }

    /**
     * Call this and this View will reset itself and remove any listeners it has registered.
     */
    fun close() {
        // Resets to the single-race layout and closes the inner container; click listeners and
        // tabListener are kept.
        if(currentState != R.id.wagering_bar_single_race)
            transitionToState(R.id.wagering_bar_single_race)

        if(wagerTabsContainer.currentState != R.id.wagering_bar_closed)
            wagerTabsContainer.transitionToState(R.id.wagering_bar_closed)
        wagerTypeTabs.removeOnTabSelectedListener(wagerTypeTabListener)
        modifierTabs.removeOnTabSelectedListener(modifierTabListener)
        multiRaceTabs.removeOnTabSelectedListener(multiRaceTabListener)
    }

    fun setOnTabSelectedListener(listener: TabSelectionListener?) {
        tabListener = listener
    }

    /**
     * Delegates with defStyleAttr 0.
     */
    constructor(context: Context, attrSet: AttributeSet) : this(context, attrSet, 0)

    constructor(context: Context, attrSet: AttributeSet?, defStyleAttr: Int) : super(context, attrSet, defStyleAttr) {
        // Inflates the bar's children into this view, so the bindView lookups above resolve
        // against them.
        inflate(context, R.layout.view_wagering_bar, this)

        // The styled attributes are obtained and recycled straight away without reading any value.
        context
            .obtainStyledAttributes(attrSet, StyleableAttrIds.sheetAttrs)
            .recycle()
    }
}
