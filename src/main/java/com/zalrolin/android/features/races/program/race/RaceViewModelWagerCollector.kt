/*
 * Reacts to each wager emission by refreshing the model's wager bar, bet builder, submit and
 * runner-list states. A non-null wager sets the selected type and modifier, the builder's
 * selections and amounts, and the submit button's validity and formatted total; a null wager only
 * hides the builder. In both cases runner selections and header checkboxes are recomputed from the
 * current runners.
 */
package com.zalrolin.android.features.races.program.race

import app.bet.ModifiedBet
import app.bet.Wager
import kotlinx.coroutines.flow.FlowCollector
import app.util.CurrencyUtils

internal class RaceViewModelWagerCollector(private val model: RaceViewModel): FlowCollector<Wager?> {
    override suspend fun emit(value: Wager?) {
        value?.let {
            model._wagerBarState.value = model._wagerBarState.value.copy(
                    selectedWagerType = it.betType.betTypeCode,
                    selectedModifier = (it as? ModifiedBet)?.modifier)
            val displayCost = it.calculateBetTotal()
            val allowed = it.isAmountAllowed(displayCost)
            val withinLimits = it.isWithinLimits(displayCost)

            model._betBuilderState.value = model._betBuilderState.value.copy(
                    isVisible = it.selectedRunners.isNotEmpty(),
                    runnerList = it.formatSelections(),
                    betAmount = it.betAmount,
                    betTotal = displayCost,
                    betAmounts = ArrayList(model.wagerRepo.getBetAmountsFor(it.betType)),
                    minBetAmount = it.minAmount,
                    maxBetAmount = it.maxAmount)

            // A bet-added event is tracked only on the change to allowed, when the stored
            // isValidWager is not already true, so repeated allowed emissions track it once.
            if (allowed && model._wagerSubmitState.value.isValidWager != allowed) {
                model.trackBetAdded(it.getSelectionString())
            }

            model._wagerSubmitState.value = model._wagerSubmitState.value.copy(
                    isValidWager = allowed,
                    hasAlert = !withinLimits,
                    buttonSuffix = CurrencyUtils.formatCurrency(displayCost, symbol = CurrencyUtils.symbolFor(displayCost))
            )
        } ?: run {
            model._betBuilderState.value = model._betBuilderState.value.copy(isVisible = false)
        }

        val runners = model.setRunnerSelections(model._runnersListState.value.runners, value)
        // Checkboxes come from model.currentWager, not the emitted value, and fall back to an
        // empty list when it is null.
        val checkboxes = model.currentWager?.let { wager -> model.getHeaderCheckboxes(runners, wager) }
                ?: listOf()

        model._runnersListState.value = model._runnersListState.value.copy(
                selectedModifier = (value as? ModifiedBet)?.modifier,
                checkBoxHeaders = checkboxes,
                runners = runners)
    }
}
