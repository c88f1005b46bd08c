package app.evtavio

import account.history.AccountTransaction

/**
 * List state holding current and frozen bets plus loading and header flags; hasBets is true when
 * either list has entries.
 */
data class EvtaVioListState(
    val betsList: List<AccountTransaction> = listOf(),
    val frozenBets: List<AccountTransaction> = listOf(),
    val loading: Boolean = false,
    val showHeaders: Boolean = false

) {
    val hasBets: Boolean
        get() = betsList.isNotEmpty() || frozenBets.isNotEmpty()
    val hasFrozenBets: Boolean
        get() = frozenBets.isNotEmpty()
}
