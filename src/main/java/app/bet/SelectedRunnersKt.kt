/*
 * Extension helpers over runner collections. copyAll returns a new mutable list of shallow
 * data-class copies. The other helpers select or map by position or betting interest and return
 * empty lists when nothing matches.
 */
package app.bet

internal fun Collection<SelectedRunner>.copyAll(): MutableList<SelectedRunner> =
    map { selectedRunner ->
        selectedRunner.copy()
    }.toMutableList()

internal fun Collection<SelectedRunner>.filterByBettingInterest(bettingInterest: Int) =
    filter { it.bettingInterest == bettingInterest }

internal fun Collection<SelectedRunner>.getBettingInterests(position: Int): List<Int> =
    filterByPosition(position).map { it.bettingInterest }

internal fun Collection<SelectedRunner>.getPositions(bettingInterest: Int): List<Int> =
    filterByBettingInterest(bettingInterest).map { it.position }

internal fun Collection<SelectedRunner>.filterByPosition(position: Int) =
    filter { it.position == position }
